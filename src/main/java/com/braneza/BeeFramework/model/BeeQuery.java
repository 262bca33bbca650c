/*
 * Runs one BeeCallback request as a form-encoded POST on a new thread for each call, then delivers
 * the result through a Handler bound to the main looper, so callback code may touch views. The
 * server address is read from resources when the BeeQuery is made and put in front of the
 * callback's path. Any exception leaves the parsed answer null, and the status carries the HTTP
 * code, or 0 when no response code was read.
 */
package com.braneza.BeeFramework.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braneza.taxpay.R;
import com.external.androidquery.callback.AjaxStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a BeeCallback's parameters as a form POST to the server setting (R.string.server_url)
 * followed by the callback's path, on a background thread, and hands the JSON answer back on the
 * main thread.
 */
public class BeeQuery {
    /**
     * Static, so every BeeQuery posts through the same Handler, and answers reach the main thread
     * whichever thread called ajax.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String server;

    public BeeQuery(Context context) {
        server = context.getString(R.string.server_url);
    }

    public void ajax(final BeeCallback<JSONObject> cb) {
        // Joined by plain concatenation of the server setting and the path; this full url is also
        // what the callback receives, which is why listeners match answers with endsWith.
        final String url = server + cb.getUrl();
        new Thread(new Runnable() {
            public void run() {
                JSONObject jo = null;
                // Stays 0 when the connection fails before a response code is read, and that 0
                // becomes the status.
                int code = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    StringBuilder cookie = new StringBuilder();
                    for (Map.Entry<String, String> c : cb.getCookies().entrySet()) {
                        if (c.getValue() != null) {
                            // Cookies with a null value are skipped; the rest are joined as
                            // name=value pairs separated by "; " into one Cookie header, which is
                            // set only when at least one pair was written.
                            cookie.append(cookie.length() == 0 ? "" : "; ").append(c.getKey()).append('=').append(c.getValue());
                        }
                    }
                    if (cookie.length() > 0) {
                        conn.setRequestProperty("Cookie", cookie.toString());
                    }
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> p : cb.getParams().entrySet()) {
                        // Keys and values are URL-encoded as UTF-8 and joined with '&'; a null
                        // value is sent empty, so {json: null} becomes "json=".
                        body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // getResponseCode sends the request; a code of 400 or above reads the error
                    // stream instead, whose body is drained but not parsed, so jo stays null.
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // getErrorStream may return null, and then no body is read; the loop ends at
                    // end of stream (-1).
                    for (int n; in != null && (n = in.read(buf)) > 0; ) {
                        text.write(buf, 0, n);
                    }
                    conn.disconnect();
                    if (code < 400) {
                        // Text that is not a JSON object throws JSONException, which is caught
                        // below, leaving jo null while code keeps the HTTP code.
                        jo = new JSONObject(text.toString("UTF-8"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into final locals so the main-thread Runnable can use them.
                final JSONObject answer = jo;
                final AjaxStatus status = new AjaxStatus(code);
                mainHandler.post(new Runnable() {
                    public void run() {
                        cb.callback(url, answer, status);
                    }
                });
            }
        }).start();
    }
}
