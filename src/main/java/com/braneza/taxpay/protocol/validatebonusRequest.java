/*
 * Carries a bonus check request: a session plus a bonus serial string, read from JSON in fromJson
 * and written back in toJson under the same keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

// 优惠券有效性
//        获取优惠券有效性

@Table (name = "validatebonusRequest")
public class validatebonusRequest extends Model{

    @Column (name = "session")
    public SESSION session;

    @Column(name = "bonus_sn")
    public String bonus_sn;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            SESSION session = new SESSION();
            session.fromJson(jsonObject.optJSONObject("session"));
            this.session = session;

            // optString yields an empty string when "bonus_sn" is missing, so after a non-null
            // parse the field is never null.
            this.bonus_sn = jsonObject.optString("bonus_sn");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        if (session != null) localItemObject.put("session", session.toJson());
        // If bonus_sn is null, JSONObject.put removes the key, so it is simply absent from the
        // output.
        localItemObject.put("bonus_sn", bonus_sn);

        return localItemObject;
    }
}
