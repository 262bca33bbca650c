/*
 * Wraps a reply made of a STATUS block and a CART_LIST_DATA payload, each built from its nested
 * JSON object and stored in columns of the cartlistResponse table.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "cartlistResponse")
public class cartlistResponse extends Model {

    public cartlistResponse() {
        super();
    }

    @Column(name = "status")
    public STATUS status;

    @Column(name = "data")
    public CART_LIST_DATA data;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        STATUS status = new STATUS();
        status.fromJson(jsonObject.optJSONObject("status"));
        this.status = status;

        // The payload object is created even when the data key is absent, in which case
        // CART_LIST_DATA receives null. The null checks in toJson only skip fields that fromJson
        // never set.
        CART_LIST_DATA data = new CART_LIST_DATA();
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
