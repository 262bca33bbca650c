package com.braneza.BeeFramework.model;

import com.external.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * One request: the path, the form parameters and the cookies to send. BeeQuery hands the answer
 * to callback on the main thread.
 */
public class BeeCallback<T> {
    private String url;
    private Class<T> type;
    private Map<String, String> params = new HashMap<String, String>();
    private Map<String, String> cookies = new HashMap<String, String>();

    public BeeCallback<T> url(String url) {
        this.url = url;
        return this;
    }

    public BeeCallback<T> type(Class<T> type) {
        this.type = type;
        return this;
    }

    public BeeCallback<T> params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public BeeCallback<T> cookie(String name, String value) {
        cookies.put(name, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    /**
     * Called with the full address asked, the parsed answer (null when the request failed) and
     * its status.
     */
    public void callback(String url, T object, AjaxStatus status) {
    }
}
