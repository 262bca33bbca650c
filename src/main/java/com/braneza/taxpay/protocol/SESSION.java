/*
 * Holds the signed-in user's uid and sid in one lazily made instance, which the models attach to
 * each request they build. fromJson fills the instance from an answer, and toJson writes it back.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's session: one instance for the whole app, filled at sign-in.
 */
@Table(name = "SESSION")
public class SESSION extends Model {
    private static SESSION instance;

    public static SESSION getInstance() {
        if (instance == null) {
            instance = new SESSION();
        }
        return instance;
    }

    @Column(name = "uid")
    public String uid;

    @Column(name = "sid")
    public String sid;

    /**
     * Null input leaves both fields unchanged.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;
        // optString gives "" for a missing key, so a session answer without uid sets uid to "".
        this.uid = jsonObject.optString("uid");
        this.sid = jsonObject.optString("sid");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // org.json drops a key that is put with a null value, so a session that was never filled
        // sends neither field.
        localItemObject.put("uid", uid);
        localItemObject.put("sid", sid);
        return localItemObject;
    }
}
