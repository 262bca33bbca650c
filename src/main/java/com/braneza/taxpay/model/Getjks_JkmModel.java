package com.braneza.taxpay.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.taxpay.protocol.JKS_JKM;
import com.braneza.taxpay.protocol.JKS_JKMRequest;
import com.braneza.taxpay.protocol.SESSION;
import com.braneza.taxpay.protocol.SXBMRequest;
import com.braneza.taxpay.protocol.SXBM_DWSX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up payment notices (jks), payment codes (jkm), student fees, matters (sxjf) and the units
 * with their matters.
 */
public class Getjks_JkmModel extends BaseModel {
    public String jkbh = "";
    public String flag = "";
    public String dwbm = "";
    public String sxbm = "";
    public JKS_JKM JKMDetail = new JKS_JKM();
    public SXBM_DWSX SXBMDetail = new SXBM_DWSX();

    public Getjks_JkmModel(Context context) {
        super(context);
    }

    /** Flag "1" asks for a payment code, "0" for a notice. */
    public void checkExistsJKM(String jkbh, String flag) {
        ask("1".equals(flag) ? "/jkm_info_exists.jspx" : "/jks_info_exists.jspx", jkbh, "", "", "");
    }

    /** jkbh is the student's payment code, or the student or ID number within schoolId. */
    public void checkExistsXXJKM(String jkbh, String schoolId) {
        ask("/xx_jkm_info_exists.jspx", jkbh, "", "", schoolId);
    }

    /** Flag "0" reads a notice, "1" a payment code, "2" the matter sxbm of unit dwbm. */
    public void getJKMDetail(String jkbh, String dwbm, String sxbm, String flag) {
        String path = "0".equals(flag) ? "/jks_info.jspx" : "1".equals(flag) ? "/jkm_info.jspx" : "/sxjf_info.jspx";
        ask(path, jkbh, dwbm, sxbm, "");
    }

    public void getXXJKMDetail(String jkbh, String dwbm, String sxbm, String flag, String school) {
        ask("/xx_jkm_info.jspx", jkbh, dwbm, sxbm, school);
    }

    /** The units, and the matters of unit dwbm ("" for every unit's). */
    public void getsxbm_dwxx(String dwbm) {
        askSxbm("/sxbm_dwxx.jspx", dwbm, "", "");
    }

    /** Stores ("1") or removes ("0") the signed-in user's choice of a matter. */
    public void setsxbm(String dwbm, String sxbm, String flag) {
        askSxbm("/sxbm_set.jspx", dwbm, sxbm, flag);
    }

    private void askSxbm(String path, String dwbm, String sxbm, String flag) {
        SXBMRequest request = new SXBMRequest();
        request.dwbm = dwbm;
        request.sxbm = sxbm;
        request.flag = flag;
        request.session = SESSION.getInstance();
        try {
            ajax(path, request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void ask(String path, String jkbh, String dwbm, String sxbm, String school) {
        JKS_JKMRequest request = new JKS_JKMRequest();
        request.jkbh = jkbh;
        request.dwbm = dwbm;
        request.sxbm = sxbm;
        request.school = school;
        request.session = SESSION.getInstance();
        try {
            ajax(path, request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each detail answer gives a fresh JKMDetail, since JKS_JKM.fromJson appends to item_list.
     */
    @Override
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
        JSONObject data = jo == null ? null : jo.optJSONObject("data");
        if (data == null) {
            return;
        }
        if (url.endsWith("_info.jspx")) {
            JKS_JKM detail = new JKS_JKM();
            detail.fromJson(data);
            JKMDetail = detail;
        } else if (url.endsWith("/sxbm_dwxx.jspx")) {
            SXBM_DWSX detail = new SXBM_DWSX();
            detail.fromJson(data);
            SXBMDetail = detail;
        }
    }
}
