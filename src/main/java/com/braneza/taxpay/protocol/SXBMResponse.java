/*
 * Wraps a server reply made of a STATUS block and an SXBM_DWSX payload, both parsed from their
 * nested JSON objects and written back under the keys status and data.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "goodsResponse")
public class SXBMResponse extends Model {

    public SXBMResponse() {
        super();
    }

    @Column(name = "status")
    public STATUS status;

    @Column(name = "data")
    public SXBM_DWSX data;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        STATUS status = new STATUS();
        status.fromJson(jsonObject.optJSONObject("status"));

        this.status = status;

        // When data is missing, the new SXBM_DWSX returns early and keeps its two empty lists, so
        // callers can iterate data.item_list after fromJson without a null check.
        SXBM_DWSX data = new SXBM_DWSX();
        data.fromJson(jsonObject.optJSONObject("data"));

        this.data = data;

    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        if (status != null)
            localItemObject.put("status", status.toJson());
        if (data != null)
            localItemObject.put("data", data.toJson());

        return localItemObject;
    }
}
