/*
 * Shows the detail of one payment item and lets the user move on to checkout. Getjks_JkmModel
 * loads the detail from the jkbh, dwbm, sxbm and flag intent extras. onCreate registers the
 * activity as the model's response listener, builds a pull-to-refresh list whose content is an
 * inflated header, and sets up the title and navigation buttons. The detail request is sent in
 * onCreate, again on every onResume while isFresh is true, and on each pull refresh.
 * OnMessageResponse fills the header text views from dataModel.JKMDetail, choosing labels and
 * hidden rows by which endpoint answered. The pay button passes the loaded fields to
 * C1_CheckOutActivity, and the other header rows open parameter, description and policy screens.
 */
package com.braneza.taxpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.HorizontalVariableListView.widget.HorizontalVariableListView;
import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.taxpay.Manager;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.B3_ProductPhotoAdapter;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.model.GoodDetailDraft;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class B2_ProductDetailActivity extends BaseActivity  implements BusinessResponse, XListView.IXListViewListener {

	private Timer timer;

	private XListView xlistView;
	/**
	 * Holds the request parameters copied from the intent, plus the JKMDetail record read by
	 * OnMessageResponse and the click handlers.
	 */
	private Getjks_JkmModel dataModel;
	private View headView;
	private LinearLayout goodBasicParameterLayout;
	private LinearLayout goodsDesc;

	private LinearLayout policy_control;// 政策说明
	HorizontalVariableListView goodDetailPhotoList;
	private B3_ProductPhotoAdapter photoListAdapter;
	private Boolean isBuyNow = false;
	
	private TextView jkmTextView;
	private TextView sxbmTextView;
	private TextView sxmcTextView;
	private TextView dwbmTextView;
	private TextView dwmcTextView;
	private TextView kprqTextView;
	private TextView jkrTextView;
	private TextView zjeTextView;
	
	private ImageView back;
	private ImageView share;
	private TextView title;
	
	private Button payok;
	
	private Boolean isFresh = true;
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2_product_detail);

		// The username saved in the userInfo preferences fills the payer field wherever the loaded
		// record has no payer.
		shared = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		this.editor = shared.edit();

		xlistView = (XListView) findViewById(R.id.good_detail_list);
		headView = LayoutInflater.from(this).inflate(
				R.layout.b2_product_detail_head, null);
		// All detail content lives in headView. The adapter is null and load-more is off, so the
		// list only offers pull to refresh, registered with id 1, which onRefresh ignores.
		xlistView.addHeaderView(headView);
		xlistView.setPullLoadEnable(false);
		xlistView.setRefreshTime();
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(null);

		dataModel = new Getjks_JkmModel(B2_ProductDetailActivity.this);
		dataModel.addResponseListener(this);
		// The flag extra must be present, because the title selection below calls equals on it.
		dataModel.jkbh = getIntent().getStringExtra("jkbh");
		dataModel.dwbm = getIntent().getStringExtra("dwbm");
		dataModel.sxbm = getIntent().getStringExtra("sxbm");
		dataModel.flag = getIntent().getStringExtra("flag");
		// First load. onResume also sends this same request while isFresh is true.
		dataModel.getJKMDetail(dataModel.jkbh,dataModel.dwbm,dataModel.sxbm,dataModel.flag);
		
		
		Resources resource = getBaseContext().getResources();
		
		share = (ImageView)findViewById(R.id.top_view_share);
		share.setVisibility(View.VISIBLE);
		String sinaKey = Manager.getSinaKey(this);
		String sinaSecret = Manager.getSinaSecret(this);
		String sinaCallback = Manager.getSinaCallback(this);
		
		String weixinAppId = Manager.getWeixinAppId(this);
    	String weixinAppKey = Manager.getWeixinAppKey(this);
    	
    	String tencentKey = Manager.getTencentKey(this);
    	String tencentSecret = Manager.getTencentSecret(this);
    	String tencentCallback = Manager.getTencentCallback(this);
    	
    	// The share icon is hidden only when none of the three services has a complete key set.
    	// For example, a present weixin id and key keep it visible even when the sina and tencent
    	// keys are missing.
    	if( (sinaKey == null || sinaSecret == null|| sinaCallback == null) 
        		&& (weixinAppId == null || weixinAppKey == null)
        		&& (tencentKey == null || tencentSecret == null
        		|| tencentCallback == null) ){
    		share.setVisibility(View.GONE);
    	}
    	
		share.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        }
	    });
		
		title = (TextView)findViewById(R.id.top_view_text);
		String det="";
		// Flags 0, 1 and 2 choose the title string; any other value leaves the title empty.
		if(dataModel.flag.equals("0")){
			det = resource.getString(R.string.jks_head);
		}else if(dataModel.flag.equals("1")){
			det = resource.getString(R.string.jkm_head);
		}else if(dataModel.flag.equals("2")){
			det = resource.getString(R.string.sxjf_head);
		}
		title.setText(det);
		back = (ImageView)findViewById(R.id.top_view_back);
		back.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	B2_ProductDetailActivity.this.finish();
	        }
	    });
		

		jkmTextView = (TextView)headView.findViewById(R.id.data_jkm);
		sxbmTextView = (TextView)headView.findViewById(R.id.data_sxbm);
		sxmcTextView = (TextView)headView.findViewById(R.id.data_sxmc);
		dwbmTextView = (TextView)headView.findViewById(R.id.data_dwbm);
		dwmcTextView = (TextView)headView.findViewById(R.id.data_dwmc);
		kprqTextView = (TextView)headView.findViewById(R.id.data_kprq);
		jkrTextView = (TextView)headView.findViewById(R.id.data_jkr);
		zjeTextView = (TextView)headView.findViewById(R.id.data_zje);
		

		goodBasicParameterLayout = (LinearLayout) headView
				.findViewById(R.id.good_basic_parameter);
		goodBasicParameterLayout.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(B2_ProductDetailActivity.this, B4_ProductParamActivity.class);
				// Passes the item list of the loaded detail to the parameter screen.
				it.putExtra("item_list", dataModel.JKMDetail.xmmx);
				startActivity(it);

			}
		});

		goodsDesc = (LinearLayout) headView.findViewById(R.id.goods_desc);
		goodsDesc.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(B2_ProductDetailActivity.this,
						B6_ProductDescActivity.class);
				// Passes the loaded remark text to the description screen.
				intent.putExtra("bz", dataModel.JKMDetail.bz);
				startActivity(intent);
			}
		});

		policy_control = (LinearLayout) headView.findViewById(R.id.policy_control);
		policy_control.setOnClickListener(new OnClickListener(){
			 @Override
	          public void onClick(View arg0) {
	             Intent intent =new Intent(B2_ProductDetailActivity.this,PolicyControlActivity.class);
	             startActivity(intent);
	          }
		});
		
		payok = (Button) findViewById(R.id.quick_pay_btn);
		payok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(B2_ProductDetailActivity.this, C1_CheckOutActivity.class);
					intent.putExtra("jkm", dataModel.JKMDetail.jkbh);
					intent.putExtra("kprq", dataModel.JKMDetail.kprq);
					// An empty jkr is replaced by the stored username, or by an empty string if no
					// username is stored.
					intent.putExtra("jkr", (dataModel.JKMDetail.jkr).length()==0?shared.getString("username", ""):dataModel.JKMDetail.jkr);
					
					intent.putExtra("zje", dataModel.JKMDetail.zje);
					intent.putExtra("sxbm", dataModel.JKMDetail.sxbm);
					// The flag is forwarded from the model, not from JKMDetail, so checkout gets
					// the value this screen was opened with.
					intent.putExtra("flag", dataModel.flag);
					startActivity(intent);
			}
		});
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == 5) {
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back finishes the activity with the push-left animation and returns false, so the key is
		// reported as not handled; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			B2_ProductDetailActivity.this.finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {

		// Every response stops the refresh spinner, whatever its url. The three branches below
		// then match on the url suffix.
		xlistView.stopRefresh();

		Resources resource = getBaseContext().getResources();

		// Detail for the jkm endpoint: the number uses the jkm_no label. The sxbm and sxmc rows
		// are hidden, though their text views are still filled.
		if (url.endsWith("/jkm_info.jspx")) {
			xlistView.setRefreshTime();
			String jkm_no = resource.getString(R.string.jkm_no);
			String jkxx_sxbm = resource.getString(R.string.jkxx_sxbm);
			String jkxx_sxmc = resource.getString(R.string.jkxx_sxmc);
			String jkm_dwbm = resource.getString(R.string.jkm_dwbm);
			String jkm_dwmc = resource.getString(R.string.jkm_dwmc);
			String jkm_jkr = resource.getString(R.string.jkm_jkr);
			String jkm_kprq = resource.getString(R.string.jkm_kprq);
			String jkm_zje = resource.getString(R.string.jkm_zje);
			LinearLayout list_sxbmLayout = (LinearLayout) headView.findViewById(R.id.list_sxbm);
			LinearLayout list_sxmcLayout = (LinearLayout) headView.findViewById(R.id.list_sxmc);
			// Visibility is only ever set to GONE in this method, so a row hidden by one response
			// stays hidden for the rest of the screen's life.
			list_sxbmLayout.setVisibility(View.GONE);
			list_sxmcLayout.setVisibility(View.GONE);
			jkmTextView.setText(Html.fromHtml(jkm_no + ":" + dataModel.JKMDetail.jkbh));
			sxbmTextView.setText(Html.fromHtml(jkxx_sxbm + ":" + dataModel.JKMDetail.sxbm));
			sxmcTextView.setText(Html.fromHtml(jkxx_sxmc + ":" + dataModel.JKMDetail.sxmc));
			dwbmTextView.setText(Html.fromHtml(jkm_dwbm + ":" + dataModel.JKMDetail.dwbm));
			dwmcTextView.setText(Html.fromHtml(jkm_dwmc + ":" + dataModel.JKMDetail.dwmc));
			kprqTextView.setText(Html.fromHtml(jkm_kprq + ":" + dataModel.JKMDetail.kprq));
			jkrTextView.setText(Html.fromHtml(jkm_jkr + ":" + dataModel.JKMDetail.jkr));
			// Html.fromHtml parses both label and value as markup, so tags in server values are
			// rendered rather than shown as text. The total is prefixed with ￥.
			zjeTextView.setText(Html.fromHtml(jkm_zje + ":" + "￥"+dataModel.JKMDetail.zje));

		}
		
		// Same layout as the jkm branch, except that the number label comes from jks_no.
		if (url.endsWith("/jks_info.jspx")) {
			xlistView.setRefreshTime();
			String jks_no = resource.getString(R.string.jks_no);
			String jkxx_sxbm = resource.getString(R.string.jkxx_sxbm);
			String jkxx_sxmc = resource.getString(R.string.jkxx_sxmc);
			String jkm_dwbm = resource.getString(R.string.jkm_dwbm);
			String jkm_dwmc = resource.getString(R.string.jkm_dwmc);
			String jkm_jkr = resource.getString(R.string.jkm_jkr);
			String jkm_kprq = resource.getString(R.string.jkm_kprq);
			String jkm_zje = resource.getString(R.string.jkm_zje);
			LinearLayout list_sxbmLayout = (LinearLayout) headView.findViewById(R.id.list_sxbm);
			LinearLayout list_sxmcLayout = (LinearLayout) headView.findViewById(R.id.list_sxmc);
			list_sxbmLayout.setVisibility(View.GONE);
			list_sxmcLayout.setVisibility(View.GONE);
			jkmTextView.setText(Html.fromHtml(jks_no + ":" + dataModel.JKMDetail.jkbh));
			sxbmTextView.setText(Html.fromHtml(jkxx_sxbm + ":" + dataModel.JKMDetail.sxbm));
			sxmcTextView.setText(Html.fromHtml(jkxx_sxmc + ":" + dataModel.JKMDetail.sxmc));
			dwbmTextView.setText(Html.fromHtml(jkm_dwbm + ":" + dataModel.JKMDetail.dwbm));
			dwmcTextView.setText(Html.fromHtml(jkm_dwmc + ":" + dataModel.JKMDetail.dwmc));
			kprqTextView.setText(Html.fromHtml(jkm_kprq + ":" + dataModel.JKMDetail.kprq));
			jkrTextView.setText(Html.fromHtml(jkm_jkr + ":" + dataModel.JKMDetail.jkr));
			zjeTextView.setText(Html.fromHtml(jkm_zje + ":" + "￥"+dataModel.JKMDetail.zje));

		}
		
		// Here the whole number row is hidden instead of the sxbm and sxmc rows.
		if (url.endsWith("/sxjf_info.jspx")) {
			xlistView.setRefreshTime();
			String jkm_no = resource.getString(R.string.jkm_no);
			String jkxx_sxbm = resource.getString(R.string.jkxx_sxbm);
			String jkxx_sxmc = resource.getString(R.string.jkxx_sxmc);
			String jkm_dwbm = resource.getString(R.string.jkm_dwbm);
			String jkm_dwmc = resource.getString(R.string.jkm_dwmc);
			String jkm_jkr = resource.getString(R.string.jkm_jkr);
			String jkm_kprq = resource.getString(R.string.jkm_kprq);
			String jkm_zje = resource.getString(R.string.jkm_zje);
			LinearLayout list_jkm = (LinearLayout) headView.findViewById(R.id.list_jkm);
			list_jkm.setVisibility(View.GONE);

			jkmTextView.setText(Html.fromHtml(jkm_no + ":" + dataModel.JKMDetail.jkbh));
			sxbmTextView.setText(Html.fromHtml(jkxx_sxbm + ":" + dataModel.JKMDetail.sxbm));
			sxmcTextView.setText(Html.fromHtml(jkxx_sxmc + ":" + dataModel.JKMDetail.sxmc));
			dwbmTextView.setText(Html.fromHtml(jkm_dwbm + ":" + dataModel.JKMDetail.dwbm));
			dwmcTextView.setText(Html.fromHtml(jkm_dwmc + ":" + dataModel.JKMDetail.dwmc));
			kprqTextView.setText(Html.fromHtml(jkm_kprq + ":" + dataModel.JKMDetail.kprq));
			// The payer line shows the stored username rather than JKMDetail.jkr.
			jkrTextView.setText(Html.fromHtml(jkm_jkr + ":" + shared.getString("username", "")));
			zjeTextView.setText(Html.fromHtml(jkm_zje + ":" + "￥"+dataModel.JKMDetail.zje));

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isFresh starts true and is not changed in this class, so every resume reloads the
		// detail, for example after returning from checkout.
		if(isFresh){
			dataModel.getJKMDetail(dataModel.jkbh,dataModel.dwbm,dataModel.sxbm,dataModel.flag);
		}
		// Analytics run only when an Umeng key is configured. onPause checks the same key, so page
		// start and page end calls stay paired.
		if (Manager.getUmengKey(this) != null) {
			MobclickAgent.onPageStart("GoodDetail"); // 统计页面
			MobclickAgent.onResume(this, Manager.getUmengKey(this), ""); // 统计时长
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared GoodDetailDraft instance when this screen is destroyed.
		GoodDetailDraft.getInstance().clear();
	}

	@Override
	public void onRefresh(int id) {
		// Pull refresh repeats the same request with the stored parameters; OnMessageResponse then
		// stops the spinner.
		dataModel.getJKMDetail(dataModel.jkbh,dataModel.dwbm,dataModel.sxbm,dataModel.flag);
	}

	@Override
	public void onLoadMore(int id) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	private static final int REQUEST_SHOPPINGCAR = 1;
	private static final int REQUEST_SPECIFICATION = 2;

	@Override
	protected void onPause() {
		super.onPause();
		if (Manager.getUmengKey(this) != null) {
			MobclickAgent.onPageEnd("GoodDetail");
			MobclickAgent.onPause(this);
		}
	}

}
