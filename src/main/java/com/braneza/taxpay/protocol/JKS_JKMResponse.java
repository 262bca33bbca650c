/*
 * Wraps a reply as a STATUS part and a JKS_JKM data part, each parsed and rendered by its own
 * fromJson and toJson under the "status" and "data" keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "goodsResponse")
public class JKS_JKMResponse extends Model
{
    @Column(name = "status")
    public STATUS status;
    @Column(name = "data")
    public JKS_JKM data;

    /**
     * Both parts are replaced with new objects whenever json is non-null, even if a key is absent;
     * a null json keeps the old ones.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            STATUS status = new STATUS();
            status.fromJson(json.optJSONObject("status"));
            this.status = status;

            JKS_JKM data = new JKS_JKM();
            data.fromJson(json.optJSONObject("data"));
            this.data = data;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Null parts are omitted, so a response with neither part set yields an empty object.
        if (this.status != null) {
            jsonObject.put("status", this.status.toJson());
        }

        if (this.data != null) {
            jsonObject.put("data", this.data.toJson());
        }

        return jsonObject;
    }

}
