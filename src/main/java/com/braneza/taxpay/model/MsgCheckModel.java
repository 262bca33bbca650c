/*
 * Requests an SMS code for a phone and keeps the answer's status in responseStatus. Callers poll
 * that field; the reset test waits for succeed to equal 1 and then reads sms_code.
 */
package com.braneza.taxpay.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.taxpay.protocol.STATUS;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send an SMS code to a phone; the answer's status carries the code.
 */
public class MsgCheckModel extends BaseModel {
    public STATUS responseStatus = new STATUS();

    public MsgCheckModel(Context context) {
        super(context);
    }

    public void getSMSCode(String phone, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("type", type);
        ajax("/reg_sms_code.jspx", params);
    }

    @Override
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
        // A new STATUS is made for each answer, so nothing from an earlier answer remains; a null
        // answer passes null to fromJson.
        responseStatus = new STATUS();
        responseStatus.fromJson(jo == null ? null : jo.optJSONObject("status"));
    }
}
