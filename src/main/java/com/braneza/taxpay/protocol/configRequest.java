/*
 * Builds a request whose only content is a session, stored in the configRequest table and sent as
 * an object with a single session key. fromJson always assigns a new SESSION, so toJson omits the
 * key only when the session was never set.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "configRequest")
public class configRequest extends Model {

    public configRequest() {
        super();
    }

    @Column(name = "session")
    public SESSION session;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        SESSION session = new SESSION();
        session.fromJson(jsonObject.optJSONObject("session"));
        this.session = session;


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        if (session != null)
            localItemObject.put("session", session.toJson());


        return localItemObject;
    }
}
