/*
 * Wraps a reply whose status is a nested STATUS block and whose data is kept as a single string,
 * stored in the articleResponse table.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "articleResponse")
public class articleResponse extends Model {

    public articleResponse() {
        super();
    }

    @Column(name = "status")
    public STATUS status;

    @Column(name = "data")
    public String data;


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        STATUS status = new STATUS();
        status.fromJson(jsonObject.optJSONObject("status"));
        this.status = status;

        // optString converts whatever sits under data to text, so a nested object or array arrives
        // here as its JSON string. toJson then writes it back as that string, not as an object.
        this.data = jsonObject.optString("data");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        if (status != null)
            localItemObject.put("status", status.toJson());

        localItemObject.put("data", data);

        return localItemObject;
    }
}
