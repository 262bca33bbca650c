/*
 * Reads the phone number with spaces removed and the password, and if either is empty shows a
 * toast instead of sending. Otherwise both are posted as name and password to the sign-in path.
 * The callback checks the status object first: a failed request, or succeed other than 1, shows a
 * toast and keeps the screen open. On success the session ids go to the SESSION singleton, and the
 * uid and name go to preferences, where the checkout later reads the name as the phone.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BeeCallback;
import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.SESSION;
import com.braneza.taxpay.protocol.SIGNIN_DATA;
import com.braneza.taxpay.protocol.STATUS;
import com.external.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with phone number and password. On success the user's uid and name are kept in the
 * "userInfo" preferences and the session in SESSION, and the screen returns RESULT_OK.
 */
public class A0_SigninActivity extends BaseActivity {
    private EditText name;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0_signin);
        ((TextView) findViewById(R.id.top_view_text)).setText("登录");
        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        name = (EditText) findViewById(R.id.name);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Spaces are stripped from the number only, so "138 0000 0000" is sent as
                // "13800000000"; the password is sent as typed.
                signin(name.getText().toString().replace(" ", ""), password.getText().toString());
            }
        });
    }

    private void signin(final String user, String psd) {
        if (user.length() == 0 || psd.length() == 0) {
            toast("请输入手机号码和密码");
            return;
        }
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                try {
                    STATUS result = new STATUS();
                    // When jo is null the status is read from null, and the toast below then
                    // reports a network failure instead of showing error_desc.
                    result.fromJson(jo == null ? null : jo.optJSONObject("status"));
                    if (result.succeed != 1) {
                        toast(jo == null ? "网络连接失败" : result.error_desc);
                        return;
                    }
                    SIGNIN_DATA data = new SIGNIN_DATA();
                    data.fromJson(jo.optJSONObject("data"));
                    // The session goes to the in-memory SESSION singleton, but only the uid and
                    // the user's name are persisted; the sid is not.
                    SESSION.getInstance().uid = data.session.uid;
                    SESSION.getInstance().sid = data.session.sid;
                    SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                    editor.putString("uid", data.session.uid);
                    editor.putString("username", data.name);
                    // commit writes synchronously before finish, so the stored uid and name are
                    // already in place when the caller resumes.
                    editor.commit();
                    // RESULT_OK tells the screen that started sign-in that it succeeded; the empty
                    // Intent carries no data.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } catch (JSONException e) {
                    // A JSONException while reading status or data ends in a generic failure
                    // toast, and the screen stays open.
                    toast("登录失败");
                }
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", user);
        params.put("password", psd);
        cb.url("/user_signin.jspx").type(JSONObject.class).params(params);
        new BeeQuery(this).ajax(cb);
    }

    private void toast(String text) {
        ToastView toast = new ToastView(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
