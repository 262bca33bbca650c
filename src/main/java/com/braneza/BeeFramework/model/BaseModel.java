package com.braneza.BeeFramework.model;

import android.content.Context;

import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the request models: asks the server through BeeQuery, lets the model read the answer
 * into its fields (onAnswer), then passes the answer on to every listener.
 */
public class BaseModel implements BusinessResponse {
    protected Context mContext;
    protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();

    public BaseModel(Context context) {
        mContext = context;
    }

    public void addResponseListener(BusinessResponse listener) {
        if (!businessResponseArrayList.contains(listener)) {
            businessResponseArrayList.add(listener);
        }
    }

    /** Posts the request object's JSON text as the form parameter "json". */
    protected void ajax(String path, JSONObject request) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("json", request.toString());
        ajax(path, params);
    }

    protected void ajax(String path, Map<String, String> params) {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                try {
                    onAnswer(url, jo);
                    OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        cb.url(path).type(JSONObject.class).params(params);
        new BeeQuery(mContext).ajax(cb);
    }

    /** Reads an answer (null when the request failed) into the model's fields. */
    protected void onAnswer(String url, JSONObject jo) throws JSONException {
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        for (BusinessResponse listener : new ArrayList<BusinessResponse>(businessResponseArrayList)) {
            listener.OnMessageResponse(url, jo, status);
        }
    }
}
