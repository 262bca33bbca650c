/*
 * Runs a two-step SMS check on one screen: the user confirms a phone number, the model asks the
 * server to text a code, and the code the user types is compared with the code the server
 * returned. OnMessageResponse hides the phone layout and shows the code layout once a code
 * arrives. A match closes the activity with RESULT_OK and the launching intent. Every cancel path
 * closes it with no result. The saved username is prefilled into the phone field, grouped from its
 * end.
 */
package com.braneza.taxpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.MyDialog;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.model.MsgCheckModel;
import com.braneza.taxpay.widget.TelphoneInputWatcher;

import org.json.JSONException;
import org.json.JSONObject;

// 短信验证码识别
public class SMSCoderActivity extends BaseActivity implements View.OnClickListener,
		BusinessResponse {
	private LinearLayout ll_phone_layout;
	private EditText tel_phone;
	private Button confirm, cancel;

	private LinearLayout ll_sms_layout;
	private EditText my_sms_code;
	private Button confirm1, cancel1;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private MsgCheckModel msgCheckModel;
	private MyDialog myDialog;

	/**
	 * This is the value the typed code is compared with. It starts as a fixed literal and is
	 * replaced only by a successful reg_sms_code response. Both cancel dialogs put the literal
	 * back.
	 */
	private String sms_code;// 短信验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_code);

		// Must be read before initialView, which takes the "username" entry from it to prefill the
		// phone field.
		shared = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = shared.edit();
		// initialView runs first because initialListener attaches to the buttons and the model
		// that initialView creates.
		initialView();
		initialListener();
	}

	private void initialView() {
		sms_code = "knkjnhlknlknklhnnklh";// 原始短信验证码
		// 获取手机号码布局
		ll_phone_layout = (LinearLayout) findViewById(R.id.ll_phone);
		tel_phone = (EditText) findViewById(R.id.tel_phone);
		// 设置输入类型为电话号码
		tel_phone
				.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
		// 获取默认的用户名
		String username = shared.getString("username", "");
		// 将用户名格式化，从末尾起每4个字符前加一个空格
		tel_phone.setText(splitPhoneNum(username));
		confirm = (Button) findViewById(R.id.confirm);
		cancel = (Button) findViewById(R.id.cancel);

		// 获取手机验证码布局
		ll_sms_layout = (LinearLayout) findViewById(R.id.ll_sms);
		my_sms_code = (EditText) findViewById(R.id.sms_code);
		my_sms_code.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_CLASS_PHONE);
		confirm1 = (Button) findViewById(R.id.confirm1);
		cancel1 = (Button) findViewById(R.id.cancel1);
		// The model is created here, but its replies reach OnMessageResponse only after
		// initialListener registers this activity on it.
		msgCheckModel = new MsgCheckModel(this);
	}

	/**
	 * 手机号码分割（如 3-4-4 格式）
	 */
	private String splitPhoneNum(String mobile) {
		// 反转后从头插入空格，再反转回来，使分组从末尾开始计算
		StringBuilder str = new StringBuilder(mobile);
		// Reversing first lets groups of four be counted from the end. For 13812345678 the
		// reversed text has 11 characters. A space goes in at 4 and then at 9: the step of 5
		// covers four digits plus the space just inserted. Reversing back gives "138 1234 5678".
		// An empty or four-character username gets no space.
		str.reverse();
		str.append("");
		int len = str.length();
		for (int i = 4; i < len; i += 5) {
			// 在对应的位置插入空格
			str.insert(i, ' ');
		}
		str.reverse();
		return str.toString();
	}

	private void initialListener() {
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
		confirm1.setOnClickListener(this);
		cancel1.setOnClickListener(this);
		msgCheckModel.addResponseListener(this);
		tel_phone.addTextChangedListener(new TelphoneInputWatcher(tel_phone));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The regex needs the whole string to be 11 digits: a 1, then 3, 5 or 8, then nine more.
		// Spaces are stripped first because the prefilled text holds the ones splitPhoneNum
		// inserted.
		case R.id.confirm:
			// 手机号码检测正则
			String telRegex = "[1][358]\\d{9}";
			// 获取用户输入的手机号码
			String telPhone = tel_phone.getText().toString().replace(" ", "");
			// 校验是否为手机号码
			if (telPhone.matches(telRegex)) {
				// 如果校验成功，向服务器端请求短信验证码
				sendPhoneNumberToServer(telPhone);

			} else {
				// 显示输入有误
				ToastView toast = new ToastView(this, "请输入正确的手机号码！");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case R.id.cancel:
			// 触发返回按钮
			ll_phone_layout.setVisibility(View.VISIBLE);
			ll_sms_layout.setVisibility(View.GONE);
			// finish without setResult, so the caller sees the default RESULT_CANCELED.
			finish();

			break;

		case R.id.confirm1:
			String my_sms_code2 = my_sms_code.getText().toString();
			// The comparison is exact and case-sensitive. Before any server reply, sms_code still
			// holds the initial literal.
			if (my_sms_code2.equals(sms_code)) {
				// 验证码输入正确，发送返回的数据
				setResult(Activity.RESULT_OK, getIntent());
				finish();

			} else {
				// 验证码输入有误
				ToastView toast = new ToastView(this, "验证码输入有误，请重新输入！");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case R.id.cancel1:

			// Asks for confirmation first. The positive button restores the initial code and
			// closes the activity. The negative button only lets the dialog dismiss itself.
			new AlertDialog.Builder(this)
					.setTitle("您确定要取消本次付款？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									sms_code = "knkjnhlknlknklhnnklh";
									ll_phone_layout.setVisibility(View.VISIBLE);
									ll_sms_layout.setVisibility(View.GONE);
									finish();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							}).show();

			break;

		default:
			break;
		}

	}

	/**
	 * Same cancel confirmation as the cancel1 branch, built on MyDialog with the application
	 * context. Here the negative button has to dismiss the dialog explicitly.
	 */
	private void alertDialog() {
		myDialog = new MyDialog(getApplicationContext(), "您确定要取消本次付款？");
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 确认取消付款
				sms_code = "knkjnhlknlknklhnnklh";
				ll_phone_layout.setVisibility(View.VISIBLE);
				ll_sms_layout.setVisibility(View.GONE);
				finish();
			}
		});
		myDialog.negative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				myDialog.dismiss();
			}
		});

	}

	/**
	 * 请求服务器向该手机号发送短信验证码。
	 * 
	 * @param phoneNumber
	 *            ：手机号码
	 */
	private void sendPhoneNumberToServer(String phoneNumber) {
		// Nothing is returned here; the reply comes back through OnMessageResponse.
		msgCheckModel.getSMSCode(phoneNumber, "1");
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {

		// succeed 1 with a reg_sms_code reply stores the server code and switches to the code
		// layout. succeed 0 shows a failure toast. Any other value changes nothing.
		if (msgCheckModel.responseStatus.succeed == 1) {
			if (url.endsWith("/reg_sms_code.jspx") && jo != null) {
				// 获取后台传回来的验证码
				sms_code = msgCheckModel.responseStatus.sms_code;
				ll_phone_layout.setVisibility(View.GONE);
				ll_sms_layout.setVisibility(View.VISIBLE);
			}
		} else if (msgCheckModel.responseStatus.succeed == 0) {
			ToastView toast = new ToastView(this, "短信验证码获取失败");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press outside the window is consumed, so Activity's default handling, which can finish
		// the activity on an outside touch, never sees it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isOutOfBounds(this, event)) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		// Coordinates are relative to the window, and slop widens the bounds on every side. With a
		// width of 600 and a slop of 16, x = 610 counts as inside and x = 620 as outside.
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

}
