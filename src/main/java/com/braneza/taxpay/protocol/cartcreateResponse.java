/*
 * Wraps a reply that carries only a status block. fromJson always installs a STATUS, left at its
 * defaults when the status key is missing, and toJson writes it back under status. Any other keys
 * in the reply are ignored.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "cartcreateResponse")
public class cartcreateResponse extends Model {

    public cartcreateResponse() {
        super();
    }


    @Column(name = "status")
    public STATUS status;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        STATUS status = new STATUS();
        status.fromJson(jsonObject.optJSONObject("status"));
        this.status = status;

    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        if (status != null)
            localItemObject.put("status", status.toJson());


        return localItemObject;
    }
}
