/*
 * Holds the reply to a bonus check as a STATUS part and a VALIDATE_BONUS_DATA part; fromJson
 * replaces both from a JSON object, and toJson writes back only those that are non-null.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

//        获取优惠券有效性

@Table (name = "validatebonusResponse")
public class validatebonusResponse extends Model{

    @Column (name = "status")
    public STATUS status;

    @Column (name = "data")
    public VALIDATE_BONUS_DATA data;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        // A null argument leaves the current fields as they are; any other object replaces both
        // parts, even when their keys are absent.
        if (jsonObject != null) {
            STATUS status = new STATUS();
            status.fromJson(jsonObject.optJSONObject("status"));
            this.status = status;

            VALIDATE_BONUS_DATA data = new VALIDATE_BONUS_DATA();
            data.fromJson(jsonObject.optJSONObject("data"));
            this.data = data;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // Each part is written only when set, so a freshly built response gives an empty JSON
        // object.
        if (status != null) localItemObject.put("status", status.toJson());
        if (data != null) localItemObject.put("data", data.toJson());

        return localItemObject;
    }
}
