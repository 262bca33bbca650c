/*
 * Builds a request from nine strings (ywtype, jkrmc, sxbm, sflx, zje, jkbh, pay_id, phone and ids)
 * plus a nested session, stored in the flowdoneRequest table. fromJson and toJson use the same key
 * names, so the string fields written by toJson load back through fromJson.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "flowdoneRequest")
public class flowdoneRequest extends Model {

    public flowdoneRequest() {
        super();
    }

    @Column(name = "ywtype")
    public String ywtype;

    @Column(name = "jkrmc")
    public String jkrmc;

    @Column(name = "sxbm")
    public String sxbm;

    @Column(name = "sflx")
    public String sflx;

    @Column(name = "session")
    public SESSION session;

    /**
     * zje is kept as a string, so its value goes out as JSON text. On read, optString turns a
     * numeric zje into its text form.
     */
    @Column(name = "zje")
    public String zje;

    @Column(name = "jkbh")
    public String jkbh;

    @Column(name = "pay_id")
    public String pay_id;

    @Column(name = "phone")
    public String phone;

    @Column(name = "ids")
    public String ids;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        this.ywtype = jsonObject.optString("ywtype");
        this.jkrmc = jsonObject.optString("jkrmc");
        this.sxbm = jsonObject.optString("sxbm");
        this.sflx = jsonObject.optString("sflx");
        // A missing session key still yields a new, non-null SESSION here, so toJson then always
        // writes a session entry.
        SESSION session = new SESSION();
        session.fromJson(jsonObject.optJSONObject("session"));
        this.session = session;
        this.zje = jsonObject.optString("zje");
        this.jkbh = jsonObject.optString("jkbh");
        this.pay_id = jsonObject.optString("pay_id");
        this.phone = jsonObject.optString("phone");
        this.ids = jsonObject.optString("ids");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // Null fields, as on a request built by hand and left partly unset, are dropped from the
        // output, because put with a null value stores nothing.
        localItemObject.put("ywtype", ywtype);
        localItemObject.put("jkrmc", jkrmc);
        localItemObject.put("sxbm", sxbm);
        localItemObject.put("sflx", sflx);
        if (session != null)
            localItemObject.put("session", session.toJson());
        localItemObject.put("zje", zje);
        localItemObject.put("jkbh", jkbh);
        localItemObject.put("pay_id", pay_id);
        localItemObject.put("phone", phone);
        localItemObject.put("ids", ids);


        return localItemObject;
    }
}
