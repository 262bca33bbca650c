package com.braneza.taxpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.Charge_SetAdapter;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.protocol.SXBMResponse;
import com.braneza.taxpay.protocol.SXBM_SXXX_LIST;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's matters of one unit: the unit is picked with Dwbm_onClickActivity, its matters are
 * listed with a box ticked where the user has set them, and each tick or untick is stored on the
 * server before the list is read again.
 */
public class A1_ChargeSetActivity extends BaseActivity implements BusinessResponse
{
	private Getjks_JkmModel dataModel;
	private TextView title;
	private ImageView back;
	private TextView dwmc;
	private ListView listView;
	private Charge_SetAdapter charge_setadapter;
	private String dwbm = "";

	private final static int DWBM_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_charge_set);
		title = (TextView)findViewById(R.id.top_view_text);
		title.setText(getString(R.string.charge_set));
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		dwmc = (TextView)findViewById(R.id.charge_dwmc);
		dwmc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(A1_ChargeSetActivity.this, Dwbm_onClickActivity.class);
				startActivityForResult(intent, DWBM_REQUEST_CODE);
			}
		});
		listView = (ListView)findViewById(R.id.charge_list);
		dataModel = new Getjks_JkmModel(this);
		dataModel.addResponseListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == DWBM_REQUEST_CODE && resultCode == RESULT_OK) {
			dwbm = data.getStringExtra("dwbm");
			dwmc.setText(data.getStringExtra("dwmc"));
			dataModel.getsxbm_dwxx(dwbm);
		}
	}

	/**
	 * Charge_SetAdapter calls this for each tick (arg2 1) or untick (arg2 0) of a row's box.
	 */
	private Handler parentHandler = new Handler() {
		public void handleMessage(Message msg) {
			SXBM_SXXX_LIST sxdata = (SXBM_SXXX_LIST) msg.obj;
			dataModel.setsxbm(sxdata.dwbm, sxdata.sxbm, msg.arg2 == 1 ? "1" : "0");
		}
	};

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (url.endsWith("/sxbm_dwxx.jspx")) {
			charge_setadapter = new Charge_SetAdapter(this, dataModel.SXBMDetail.sxbm_list, 1);
			charge_setadapter.parentHandler = parentHandler;
			listView.setAdapter(charge_setadapter);
		}
		if (url.endsWith("/sxbm_set.jspx")) {
			SXBMResponse response = new SXBMResponse();
			response.fromJson(jo);
			if (jo == null || response.status.succeed != 1) {
				ToastView toast = new ToastView(this, R.string.charge_set_fail);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// Listed again, so the boxes show what the server has stored.
			dataModel.getsxbm_dwxx(dwbm);
		}
	}
}
