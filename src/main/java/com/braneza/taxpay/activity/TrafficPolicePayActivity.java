/*
 * Collects a payment type and a plate or ID number, asks the server whether a payment account
 * exists for them, and on success opens TrafficPolicePayDetailsActivity with both values. The
 * spinner callback stores the chosen label and its index. That index, as text, is the type id sent
 * to the server and passed on. Replies arrive in OnMessageResponse, which initView registers on
 * the model.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.model.TrafficPolicePayModel;
import com.braneza.taxpay.protocol.JKS_JKMResponse;
import com.braneza.taxpay.widget.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交警缴费-界面
 */
public class TrafficPolicePayActivity extends BaseActivity implements View.OnClickListener, BusinessResponse
{
	private Button checkBtn;// 查询按钮
	private TextView title; // 标题textview
	private EditText condition; // 查询条件值
	private ImageView back; // 返回按钮
	/**
	 * An empty string means no type has been picked yet; the query button checks this before
	 * sending anything.
	 */
	private String paymentType = "";// 付款类型
	private List<String> mList;
	private TrafficPolicePayModel policePayModel;
	private CustomSpinner payment_type_spinner;//付款类型下拉框
	/**
	 * Stays null until the first spinner pick, and is set in the same callback as paymentType.
	 */
	private String paymentTypeID; 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_police_pays);
		// initView must run before initData, because it creates mList and finds the spinner that
		// initData fills.
		initView();
		initData();
		initListener();
	}
	
	private void initData() {
		// The list order fixes the ids: 罚没 gives "0" and 车驾管 gives "1".
		mList.add("罚没");
		mList.add("车驾管");
		
		payment_type_spinner.setHint("缴款类型");
		payment_type_spinner.setArray(mList);
		payment_type_spinner.setDropDownItemClickListener(myOnDropDownItemClickListener);

	}

/**
 * 控件ID始化
 */
	private void initView()
	{

		title = (TextView) findViewById(R.id.top_view_text);
		title.setText("交警缴费");
		back = (ImageView) findViewById(R.id.top_view_back);
		checkBtn = (Button) findViewById(R.id.query_btn);
		condition = (EditText) findViewById(R.id.query_condition);
		payment_type_spinner = (CustomSpinner) findViewById(R.id.payment_type_spinner);
		mList = new ArrayList<String>();

		policePayModel = new TrafficPolicePayModel(this);
		policePayModel.addResponseListener(this);
	}

	private void initListener()
	{
		back.setOnClickListener(this);
		checkBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.query_btn: // 查询按钮
			// 获取输入的值
			String plate_number_condition = condition.getText().toString();
			// 设置输入内容不能为空
			String conditions = "请输入车牌号码/身份证号码";
			// The type is checked before the input. With both missing, only the "choose a type"
			// prompt appears.
			if (!"".equals(paymentType)) {
				if (!"".equals(plate_number_condition) && plate_number_condition != null) {
					// The raw text is sent here, while the details screen later receives the
					// trimmed text.
					policePayModel.checkCardExist(condition.getText().toString(), paymentTypeID);
				} else {
					// 将提示显示出来
					ToastView toast = new ToastView(this, conditions);
					// 设置提示的显示位置
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					condition.requestFocus();
				}

			} else {
				ToastView toast = new ToastView(this, "请选择缴费类型");
				// 设置提示的显示位置
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			break;
		case R.id.top_view_back:// 返回按钮
			finish();

			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
	{
		// Only the account-existence reply is handled; replies from any other URL are ignored.
		if (url.endsWith("/jj_jkm_info_exists.jspx")) {
			try {
				JKS_JKMResponse response = new JKS_JKMResponse();
				response.fromJson(jo);
				if (jo != null) {
					// succeed 1 opens the details screen. Any other status is shown as an unknown
					// account.
					if (response.status.succeed == 1) {
						Intent intent = new Intent(getApplicationContext(), TrafficPolicePayDetailsActivity.class);
						intent.putExtra("CONDITION", condition.getText().toString().trim());// 车牌号码/身份证号码
						intent.putExtra("PAYMENTID", paymentTypeID);// 缴费类型
						startActivity(intent);
					} else {
						ToastView toastView = new ToastView(getApplicationContext(), "您输入的缴款账号不存在");
						toastView.setGravity(Gravity.CENTER, 0, 0);
						toastView.show();
					}
				} else {
					ToastView toastView = new ToastView(getApplicationContext(), "查询异常");
					toastView.setGravity(Gravity.CENTER, 0, 0);
					toastView.show();
				}
			} catch (Exception e) {
				// Any exception from parsing or from starting the activity is only printed, so the
				// user sees no message.
				e.printStackTrace();
			}
		} 

	}

	/**
	 * 下拉选择框的回调接口
	 */
	private CustomSpinner.OnDropDownItemClickListener myOnDropDownItemClickListener = new CustomSpinner.OnDropDownItemClickListener() {

		@Override
		public void onClick(View view, int position) {
			// Picking the second entry sets paymentType to 车驾管 and paymentTypeID to "1".
			paymentType = mList.get(position);
			paymentTypeID = String.valueOf(position);
		}
	};

}
