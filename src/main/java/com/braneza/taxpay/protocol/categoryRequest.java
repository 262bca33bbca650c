/*
 * Acts as an empty request body: fromJson ignores its argument, and toJson returns a new empty
 * JSON object on each call, so the request sends no parameters.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "categoryRequest")
public class categoryRequest extends Model {

    public categoryRequest() {
        super();
    }


    public void fromJson(JSONObject jsonObject) throws JSONException {
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        return localItemObject;
    }
}
