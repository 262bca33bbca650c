/*
 * Sends the phone, the new password and the SMS code to /req_reset_psd.jspx, and keeps the
 * answer's status in responseStatus.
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
 * Sets a new password for a phone, proved by the SMS code sent to it.
 */
public class ResetPsdModel extends BaseModel {
    public STATUS responseStatus = new STATUS();

    public ResetPsdModel(Context context) {
        super(context);
    }

    public void requsetResetPsd(String phone, String password, String smsCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("sms_code", smsCode);
        ajax("/req_reset_psd.jspx", params);
    }

    @Override
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
        responseStatus = new STATUS();
        // The status is replaced on every answer, so responseStatus never keeps values from an
        // earlier reset; a null answer hands null to STATUS.fromJson.
        responseStatus.fromJson(jo == null ? null : jo.optJSONObject("status"));
    }
}
