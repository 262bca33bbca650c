/*
 * A request body that holds only the session. fromJson reads the session key into a new SESSION,
 * and toJson writes it back under the same key.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/*
用户信息
*/
@Table(name = "userinfoRequest")
public class userinfoRequest extends Model {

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
        // With no session set, the body is an empty object.
        if (session != null) localItemObject.put("session", session.toJson());
        return localItemObject;
    }
}
