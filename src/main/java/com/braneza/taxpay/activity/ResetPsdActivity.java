/*
 * Lets a user set a new password for the phone number passed in as "PHONE_USER_NAME", sent
 * together with the "SMS_CODE" extra. The confirm button checks the new password on the device and
 * then asks ResetPsdModel to send the request. The model replies through OnMessageResponse: on
 * success the screen shows a message, opens the sign-in screen two seconds later and closes
 * itself.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.model.ResetPsdModel;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:重置密码界面
 */
public class ResetPsdActivity extends BaseActivity implements OnClickListener, BusinessResponse {
	private ImageView login_back;// 返回按钮

	private EditText user_name;// 手机号
	private EditText password;// 重置新密码
	private EditText confirm_psd;// 确认新密码

	private Button confirm_ok;// 确定按钮
	private ResetPsdModel resetPsdModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_psd);
		initView();
		initListiner();// 初始化监听
	}

	private void initListiner() {
		login_back.setOnClickListener(this);
		confirm_ok.setOnClickListener(this);
	}

	private void initView() {
		user_name = (EditText) findViewById(R.id.user_name);
		user_name.setText(getIntent().getStringExtra("PHONE_USER_NAME"));// 显示手机号，不可更改
		// The number is shown but cannot be edited, so the request uses the value taken from the
		// intent.
		user_name.setEnabled(false);
		user_name.setFocusable(false);

		password = (EditText) findViewById(R.id.password);
		confirm_psd = (EditText) findViewById(R.id.confirm_psd);
		login_back = (ImageView) findViewById(R.id.login_back);
		confirm_ok = (Button) findViewById(R.id.confirm_ok);
		resetPsdModel = new ResetPsdModel(this);
		// Registering this activity routes the model's replies to OnMessageResponse.
		resetPsdModel.addResponseListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_back:
			finish();
			break;
		// The checks run in order and each failure breaks out before any request is made. A
		// password under 6 characters is rejected first, so "abc" with a different confirmation
		// shows only the length message. Once both checks pass, spaces are removed from the
		// number, so "123 4567" is sent as "1234567".
		case R.id.confirm_ok:
			// 检测密码长度及两次输入的密码是否一致
			if (password.length() < 6) {
				ToastView toast = new ToastView(getApplicationContext(), "密码设置过短，请重新输入！");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				password.requestFocus();
				break;
			}
			if (!confirm_psd.getText().toString()
					.equals(password.getText().toString())) {
				ToastView toast = new ToastView(getApplicationContext(), "确认密码不一致，请重新输入！");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				confirm_psd.requestFocus();
				break;
			}

			// 传入的手机号需要将空格过滤
			resetPsdModel.requsetResetPsd(user_name.getText().toString().replace(" ", ""), password.getText().toString(), getIntent().getStringExtra("SMS_CODE"));
			break;
		}

	}

	// 解析网络数据
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// A status of 1 on the model counts as success; any other value shows the failure message,
		// whatever the URL.
		if (resetPsdModel.responseStatus.succeed == 1) {
			if (url.endsWith("/req_reset_psd.jspx")) {
				ToastView toast = new ToastView(getApplicationContext(), "密码修改成功！");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						Intent it = new Intent(getApplicationContext(),
								A0_SigninActivity.class);
						startActivity(it);
						finish();
						timer.cancel();
					}
				};
				// The task runs once on the timer's own thread after 2000 ms, and cancel ends that
				// thread after the sign-in screen has been started.
				timer.schedule(task, 2000);// 2000毫秒后执行
			}

		} else {
			ToastView toast = new ToastView(getApplicationContext(), "密码修改失败！...后台原因引起的");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
