/*
 * Requests the unit list from /query_unitData. onAnswer fills responseStatus and rebuilds
 * signupfiledslist from the answer's data array.
 */
package com.braneza.taxpay.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.taxpay.protocol.SIGNUPFILEDS;
import com.braneza.taxpay.protocol.STATUS;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the units a user can pick.
 */
public class RegisterModel extends BaseModel {
    public STATUS responseStatus = new STATUS();
    public ArrayList<SIGNUPFILEDS> signupfiledslist = new ArrayList<SIGNUPFILEDS>();

    public RegisterModel(Context context) {
        super(context);
    }

    public void signupFields() {
        ajax("/query_unitData", new HashMap<String, String>());
    }

    @Override
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
        responseStatus = new STATUS();
        // A null answer returns after the status reset but before the clear, so the previous units
        // stay in the list.
        if (jo == null) {
            return;
        }
        responseStatus.fromJson(jo.optJSONObject("status"));
        // The list is cleared first, so a repeated call replaces the units rather than appending
        // to them.
        signupfiledslist.clear();
        JSONArray units = jo.optJSONArray("data");
        // A missing data array leaves the list empty.
        for (int i = 0; units != null && i < units.length(); i++) {
            SIGNUPFILEDS unit = new SIGNUPFILEDS();
            // getJSONObject throws if an element is not an object, which leaves the list holding
            // only the units read before it.
            unit.fromJson(units.getJSONObject(i));
            signupfiledslist.add(unit);
        }
    }
}
