/*
 * Sends an order request to /flow_done.jspx with the shared session attached, and keeps the
 * answer's status and data in responseStatus and orderData.
 */
package com.braneza.taxpay.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.taxpay.protocol.FLOW_DONE_DATA;
import com.braneza.taxpay.protocol.SESSION;
import com.braneza.taxpay.protocol.STATUS;
import com.braneza.taxpay.protocol.flowdoneRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the signed-in user's order for a payment (flow_done).
 */
public class ShoppingCartModel extends BaseModel {
    public STATUS responseStatus = new STATUS();
    public FLOW_DONE_DATA orderData = new FLOW_DONE_DATA();

    public ShoppingCartModel(Context context) {
        super(context);
    }

    public void flowDone(flowdoneRequest request) {
        // Overwrites any session the caller set with the SESSION singleton.
        request.session = SESSION.getInstance();
        try {
            ajax("/flow_done.jspx", request.toJson());
        } catch (JSONException e) {
            // If the request cannot be turned into JSON, ajax is never called and no answer
            // follows.
            e.printStackTrace();
        }
    }

    @Override
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
        responseStatus = new STATUS();
        // Both fields are replaced before parsing, so a null answer leaves empty objects rather
        // than the last order.
        orderData = new FLOW_DONE_DATA();
        if (jo != null) {
            responseStatus.fromJson(jo.optJSONObject("status"));
            orderData.fromJson(jo.optJSONObject("data"));
        }
    }
}
