/*
 * Carries a request asking whether an integral amount may be used: a session plus the amount as
 * text, mapped to and from JSON under the keys "session" and "integral".
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

//使用积分用户是否可用

@Table (name = "validateintegralRequest")
public class validateintegralRequest extends Model{

    @Column (name = "session")
    public SESSION session;

    @Column(name = "integral")
    public String integral;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            SESSION session = new SESSION();
            session.fromJson(jsonObject.optJSONObject("session"));
            this.session = session;

            // The amount stays raw text. optString turns a JSON number into its string form and
            // gives "" when the key is missing.
            this.integral = jsonObject.optString("integral");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // The session is omitted when null, while integral is always passed to put; a null value
        // there drops the key.
        if (session != null) localItemObject.put("session", session.toJson());
        localItemObject.put("integral", integral);

        return localItemObject;
    }
}
