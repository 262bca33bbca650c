package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data part of an answer that no screen reads; it is only carried.
 */
@Table(name = "CONFIG")
public class CONFIG extends Model {

    public void fromJson(JSONObject jsonObject) throws JSONException {
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
