/*
 * Parses the data part of a sign-in answer into a session and a name, and the data part of an
 * offence answer into WFDM and WFMC. toJson writes the same keys back.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data part of a sign-in answer (session and user name), and of a traffic item's offence
 * answer (WFDM, WFMC).
 */
@Table(name = "SIGNIN_DATA")
public class SIGNIN_DATA extends Model {

    @Column(name = "session")
    public SESSION session;

    @Column(name = "name")
    public String name;

    @Column(name = "WFDM")
    public String wfdm;

    @Column(name = "WFMC")
    public String wfmc;

    /**
     * Null input leaves the fields unchanged.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;
        // This is a new SESSION, not SESSION.getInstance(), so parsing leaves the app's session
        // unchanged.
        SESSION session = new SESSION();
        // Without a session object in the answer, this session's uid and sid stay null, since
        // SESSION.fromJson returns on null.
        session.fromJson(jsonObject.optJSONObject("session"));
        this.session = session;
        this.name = jsonObject.optString("name");
        this.wfdm = jsonObject.optString("WFDM");
        this.wfmc = jsonObject.optString("WFMC");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // The session is omitted when null, while the three strings are put even when null, and
        // org.json then leaves those keys out.
        if (session != null) localItemObject.put("session", session.toJson());
        localItemObject.put("name", name);
        localItemObject.put("WFDM", wfdm);
        localItemObject.put("WFMC", wfmc);
        return localItemObject;
    }
}
