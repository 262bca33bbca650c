/*
 * Checks BeeQuery's failure path. A request for a path that returns no JSON still reaches the
 * callback, with a null answer and with the relative path resolved against the server's base
 * address.
 */
package com.braneza.BeeFramework.model;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braneza.taxpay.TestSupport;
import com.external.androidquery.callback.AjaxStatus;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeeQueryTest {

    /** A request that gets no JSON answer reaches the callback with jo null and the full address. */
    @Test
    public void failedRequestHandsBackNull() {
        // An array is used because the anonymous callback can only write through captured
        // effectively final locals; slot 0 holds the url and slot 1 the answer.
        final Object[] answer = new Object[2];
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                answer[0] = url;
                answer[1] = jo;
            }
        };
        cb.url("/no_such_path.jspx").type(JSONObject.class).params(new HashMap<String, String>());
        new BeeQuery(RuntimeEnvironment.getApplication()).ajax(cb);
        // The answer arrives asynchronously, so the test runs the main looper until the url has
        // been set.
        TestSupport.waitFor(() -> answer[0] != null);
        assertTrue(((String) answer[0]).startsWith("http://127.0.0.1:18080"));
        assertTrue(((String) answer[0]).endsWith("/no_such_path.jspx"));
        assertNull(answer[1]);
    }
}
