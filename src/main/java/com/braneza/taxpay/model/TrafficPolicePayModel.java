package com.braneza.taxpay.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.taxpay.protocol.JKS_JKM;
import com.braneza.taxpay.protocol.JKS_JKMRequest;
import com.braneza.taxpay.protocol.SESSION;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up traffic fines by plate number (payment type "0") or ID number ("1"), and an item's
 * offence.
 */
public class TrafficPolicePayModel extends BaseModel {
    public JKS_JKM JKMDetail = new JKS_JKM();

    public TrafficPolicePayModel(Context context) {
        super(context);
    }

    public void checkCardExist(String condition, String paymentTypeId) {
        ask("/jj_jkm_info_exists.jspx", condition, paymentTypeId, "");
    }

    /** flag is the business type of the screen asking ("4": traffic fines). */
    public void getJJPayDetail(String condition, String flag, String paymentId) {
        ask("/jj_jkm_info.jspx", condition, paymentId, "");
    }

    public void getItemWFDetail(String fid) {
        ask("/jj_wf_info.jspx", "", "", fid);
    }

    private void ask(String path, String jkbh, String sflx, String fid) {
        JKS_JKMRequest request = new JKS_JKMRequest();
        request.jkbh = jkbh;
        request.sflx = sflx;
        request.fid = fid;
        request.session = SESSION.getInstance();
        try {
            ajax(path, request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Each detail answer gives a fresh JKMDetail, since JKS_JKM.fromJson appends to item_list. */
    @Override
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
        JSONObject data = jo == null ? null : jo.optJSONObject("data");
        if (data != null && url.endsWith("/jj_jkm_info.jspx")) {
            JKS_JKM detail = new JKS_JKM();
            detail.fromJson(data);
            JKMDetail = detail;
        }
    }
}
