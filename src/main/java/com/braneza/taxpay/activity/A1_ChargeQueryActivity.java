/*
 * Requests every unit's matters once on creation. When the answer arrives it keeps only the
 * matters whose definlx is "1", meaning the ones the user has set, and shows them through a
 * Charge_CollectionAdapter. The adapter reports a tapped row through parentHandler, which opens
 * the details with flag "2", an empty jkbh and the row's dwbm and sxbm.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.Charge_CollectionAdapter;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.protocol.SXBM_SXXX_LIST;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The matters the user has set (DEFINLX "1"), each with a button that opens its details
 * (B2_ProductDetailActivity, flag "2"), from which it is paid.
 */
public class A1_ChargeQueryActivity extends BaseActivity implements BusinessResponse
{
	private Getjks_JkmModel dataModel;
	private TextView title;
	private ImageView back;
	private ListView listView;
	private Charge_CollectionAdapter charge_collectionadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_charge_query);
		title = (TextView)findViewById(R.id.top_view_text);
		title.setText(getString(R.string.charge_auto));
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView)findViewById(R.id.charge_list);
		dataModel = new Getjks_JkmModel(this);
		// Registered before the request is made, so the answer cannot arrive before this screen
		// listens.
		dataModel.addResponseListener(this);
		// "" asks for every unit's matters.
		dataModel.getsxbm_dwxx("");
	}

	/**
	 * Charge_CollectionAdapter calls this when a row's charge_qjf button is tapped.
	 */
	private Handler parentHandler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.obj must be the row's SXBM_SXXX_LIST; any other object fails the cast.
			SXBM_SXXX_LIST sxdata = (SXBM_SXXX_LIST) msg.obj;
			Intent it = new Intent(A1_ChargeQueryActivity.this, B2_ProductDetailActivity.class);
			it.putExtra("flag", "2");
			it.putExtra("jkbh", "");
			it.putExtra("dwbm", sxdata.dwbm);
			it.putExtra("sxbm", sxdata.sxbm);
			startActivity(it);
		}
	};

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Answers to other paths are ignored. The list comes from the model's SXBMDetail, which
		// BaseModel fills in onAnswer before it calls listeners; "1".equals skips a null definlx.
		if (url.endsWith("/sxbm_dwxx.jspx")) {
			ArrayList<SXBM_SXXX_LIST> list = new ArrayList<SXBM_SXXX_LIST>();
			for (SXBM_SXXX_LIST sxdata : dataModel.SXBMDetail.sxbm_list) {
				if ("1".equals(sxdata.definlx)) {
					list.add(sxdata);
				}
			}
			// A new adapter is built for each answer, and the handler is set before the list is
			// shown, so row taps always have somewhere to go.
			charge_collectionadapter = new Charge_CollectionAdapter(this, list, 1);
			charge_collectionadapter.parentHandler = parentHandler;
			listView.setAdapter(charge_collectionadapter);
		}
	}
}
