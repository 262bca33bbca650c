/*
 * Holds the reply to a sign-up call as a STATUS part and a SIGNUP_DATA part. fromJson fills both
 * from one JSON object and toJson builds a new object from them; the Column annotations let the
 * same fields be stored as a Model row.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/*
用户注册
*/
@Table (name = "usersignupResponse")
public class usersignupResponse extends Model {

    @Column (name = "status")
    public STATUS status;

    @Column (name = "data")
    public SIGNUP_DATA data;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // Both parts are rebuilt on every non-null call, even when a key is absent, because
            // optJSONObject returns null instead of throwing and that null is passed on to the
            // nested fromJson.
            STATUS status = new STATUS();
            status.fromJson(jsonObject.optJSONObject("status"));
            this.status = status;

            SIGNUP_DATA data = new SIGNUP_DATA();
            data.fromJson(jsonObject.optJSONObject("data"));
            this.data = data;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // A null part is left out of the output rather than written as a null value.
        if (status != null) localItemObject.put("status", status.toJson());
        if (data != null) localItemObject.put("data", data.toJson());

        return localItemObject;
    }
}
