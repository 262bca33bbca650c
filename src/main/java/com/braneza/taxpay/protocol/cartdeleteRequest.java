/*
 * Builds a request from a session and an integer rec_id, stored in the cartdeleteRequest table. No
 * constructor is written, so the implicit one calls the Model constructor, just as the explicit
 * ones in the sibling classes do.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "cartdeleteRequest")
public class cartdeleteRequest extends Model {


    @Column(name = "session")
    public SESSION session;

    @Column(name = "rec_id")
    public int rec_id;


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        SESSION session = new SESSION();
        session.fromJson(jsonObject.optJSONObject("session"));
        this.session = session;
        // optInt gives 0 for a missing or non-numeric rec_id, and toJson always writes rec_id, 0
        // included.
        this.rec_id = jsonObject.optInt("rec_id");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        if (session != null)
            localItemObject.put("session", session.toJson());
        localItemObject.put("rec_id", rec_id);


        return localItemObject;
    }
}
