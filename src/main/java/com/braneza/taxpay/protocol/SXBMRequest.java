/*
 * Builds a request carrying the strings sxbm, dwbm and flag plus a nested session, persisted in
 * the sxbmRequest table and sent as JSON under the same key names it reads. The session is written
 * as its own object rather than flattened into the request.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "sxbmRequest")
public class SXBMRequest extends Model {

    public SXBMRequest() {
        super();
    }


    @Column(name = "sxbm")
    public String sxbm;

    @Column(name = "dwbm")
    public String dwbm;

    @Column(name = "flag")
    public String flag;

    @Column(name = "session")
    public SESSION session;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        this.sxbm = jsonObject.optString("sxbm");
        this.dwbm = jsonObject.optString("dwbm");
        this.flag = jsonObject.optString("flag");

        // A SESSION is created and assigned even when the session key is missing, so after
        // fromJson the field is non-null. The null check in toJson only skips a session that was
        // never set, as on a request built by hand.
        SESSION session = new SESSION();
        session.fromJson(jsonObject.optJSONObject("session"));
        this.session = session;
    }


    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("sxbm", sxbm);
        localItemObject.put("dwbm", dwbm);
        localItemObject.put("flag", flag);
        if (session != null)
            localItemObject.put("session", session.toJson());

        return localItemObject;
    }
}
