/*
 * An answer that holds only a status. fromJson reads the status key into a new STATUS, and toJson
 * writes it back under the same key.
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
@Table(name = "userinfoResponse")
public class userinfoResponse extends Model {

    @Column(name = "status")
    public STATUS status;

    // Null input leaves status untouched.
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // Each parse makes a new STATUS instead of updating the old one.
            STATUS status = new STATUS();
            status.fromJson(jsonObject.optJSONObject("status"));
            this.status = status;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // An unset status gives an empty object.
        if (status != null) localItemObject.put("status", status.toJson());
        return localItemObject;
    }
}
