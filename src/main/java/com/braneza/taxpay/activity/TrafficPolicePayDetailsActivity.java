/*
 * Shows the payment record for the plate or ID number passed in CONDITION and lets the user tick
 * line items to pay. initView sends the detail request. OnMessageResponse fills the header from
 * policePayModel.JKMDetail and binds item_list to propertyListView. Tapping a row requests its
 * offence detail, and the reply is written into that row's views, which were remembered at the
 * tap. The pay button sums the ticked items and sends the total, the joined item ids and the payer
 * to C1_CheckOutActivity.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.TrafficPolicePayAdapter;
import com.braneza.taxpay.model.TrafficPolicePayModel;
import com.braneza.taxpay.protocol.JJ_JKMResponse;
import com.braneza.taxpay.protocol.JKS_JKM_LIST;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交警缴费-详情页
 * 
 */
public class TrafficPolicePayDetailsActivity extends BaseActivity implements View.OnClickListener, BusinessResponse,
		XListView.IXListViewListener {
	private ListView propertyListView; // 明细数据
	private ImageView share;
	private TextView title; // 标题textview
	private Button payok; // 支付按钮
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private ArrayList<JKS_JKM_LIST> dataLists;
	private TrafficPolicePayAdapter listAdapter;
	private XListView xlistView;// 下拉刷新listview 容器
	private View headView;// 自定义的head头
	private TextView jkmTextView;
	private TextView dwxxTextView;
	private TextView xsxxTextView;
	private TextView njbjTextView;
	private TextView zjeTextView;
	private TrafficPolicePayModel policePayModel; // 查询交警缴费
	private String paymentId; // 缴费类型
	private ImageView top_view_back;// 返回按钮

	private View ll_content_detail;
	private TextView tv_wfdm,tv_wfmc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tfc_pol_pay_details);
		// selectPay uses the "username" entry as the payer when the record has none.
		shared = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = shared.edit();
		initView();
		initListener();
	}

	private void initListener() {
		top_view_back.setOnClickListener(this);
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		xlistView = (XListView) findViewById(R.id.good_detail_list);
		// Inflated with no parent and added as a header before the adapter is set.
		headView = LayoutInflater.from(this).inflate(R.layout.b2_xxjf_detail_head, null);
		xlistView.addHeaderView(headView); // 向xlistview里面添加head
		// Pull-up loading is switched off here.
		xlistView.setPullLoadEnable(false);// 关闭上拉加载更多功能
		xlistView.setRefreshTime();// 刷新时间
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(null);
		share = (ImageView) findViewById(R.id.top_view_share);
		share.setVisibility(View.VISIBLE);
		
		// 获取布局中的控件
		// 标题
		title = (TextView) findViewById(R.id.top_view_text);
		title.setText("交警缴费信息");
		// 请求数据-----从上一个界面中选择一条记录，并查看具体的缴费信息。
		policePayModel = new TrafficPolicePayModel(this);
		policePayModel.addResponseListener(this);
		// 获取Intent传递的参数，调用返回数据的接口
		paymentId = getIntent().getStringExtra("PAYMENTID");
		// The same "4" is later passed to the checkout screen as its flag extra.
		policePayModel.getJJPayDetail(getIntent().getStringExtra("CONDITION"), "4", paymentId);

		jkmTextView = (TextView) headView.findViewById(R.id.data_jkm);
		dwxxTextView = (TextView) headView.findViewById(R.id.data_dwxx);
		xsxxTextView = (TextView) headView.findViewById(R.id.data_xsxx);
		njbjTextView = (TextView) headView.findViewById(R.id.data_njbj);
		zjeTextView = (TextView) headView.findViewById(R.id.data_zje);

		propertyListView = (ListView) findViewById(R.id.property_list);
		// 点击条目时查询该条违法信息的详情
		propertyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// propertyListView has no header of its own, so position indexes dataLists
				// directly. The row's views are kept in fields, so if several rows are tapped
				// before replies arrive, the reply fills the last one tapped.
				String fid = dataLists.get(position).fid;
				ll_content_detail = view.findViewById(R.id.ll_content_detail);
				tv_wfdm = (TextView) view.findViewById(R.id.tv_wfdm);
				tv_wfmc = (TextView) view.findViewById(R.id.tv_wfmc);
				policePayModel.getItemWFDetail(fid);
			}
		});

		// 初始化快捷支付按钮
		payok = (Button) findViewById(R.id.quick_pay_btn);
		payok.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back: // 返回按钮
			finish();

			break;
		case R.id.quick_pay_btn: // 快捷支付
			selectPay();
			break;

		default:
			break;
		}
	}

	/**
	 * 将选中的违法信息条目id以逗号拼接保存到ids中
	 */
	private void selectPay() {
		// 获取选择框中的个数。
		int intCount = 0;
		String ids = "";
		double ssje = 0.00;
		// Without an adapter getCount is 0, so isTicked is only called once OnMessageResponse has
		// bound a non-empty list.
		for (int i = 0; i < propertyListView.getCount(); i++) {
			if (listAdapter.isTicked(i)) {
				// item_list is the same list the adapter was built from, so index i is row i.
				JKS_JKM_LIST jkm_list = policePayModel.JKMDetail.item_list.get(i);
				intCount++;
				ids += jkm_list.fid + ",";
				// xmje must parse as a decimal. Ticked amounts 200 and 50.5 give ssje 250.5.
				ssje += Double.parseDouble(jkm_list.xmje);
			}
		}
		if (intCount == 0) {
			String charge_xxjf = getBaseContext().getResources().getString(R.string.charge_xxjf);
			ToastView toast = new ToastView(this, charge_xxjf);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// The "0.00" pattern always shows two decimals, so 250.5 is sent as "250.50".
			DecimalFormat format = new DecimalFormat("0.00");
			// When JKMDetail.jkr is empty the payer sent is the saved username; otherwise it is
			// the value in xm.
			Intent intent = new Intent(this, C1_CheckOutActivity.class); // 收银台界面
			// 将交警缴费返回的正确缴费信息传递给收银台界面
			intent.putExtra("jkm", policePayModel.JKMDetail.jkbh);
			// 缴款人非空
			intent.putExtra("jkr", policePayModel.JKMDetail.jkr.length() == 0 ? shared.getString("username", "")
					: policePayModel.JKMDetail.xm);
			intent.putExtra("zje", format.format(ssje)); // 总金额
			intent.putExtra("sxbm", policePayModel.JKMDetail.xmbm); // 事项编码
			intent.putExtra("flag", "4"); // 查询code
			// Each id was followed by a comma, so "a,b," becomes "a,b". This is only reached when
			// intCount is above 0, so ids is never empty here.
			intent.putExtra("ids", ids.substring(0, ids.length() - 1)); // 返回明细违法条目id
																		// 串
			intent.putExtra("paymentId", paymentId); // 缴费类型
			startActivity(intent);

		}

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// The detail reply stops the pull-to-refresh indicator and updates its time before the
		// header is filled.
		if (url.endsWith("/jj_jkm_info.jspx")) {
			/** 交警缴费返回的数据 */
			xlistView.stopRefresh();
			Resources resource = getBaseContext().getResources();
			// 设置最新的刷新时间
			xlistView.setRefreshTime();
			String jkm_no = resource.getString(R.string.jkm_no);
			String jkm_dwxx = resource.getString(R.string.jkm_dwxx);
			String jkm_xsxx = resource.getString(R.string.jkm_xsxx);
			String jkm_bjnjxx = resource.getString(R.string.jkm_bjnjxx);
			String jkm_kprq = resource.getString(R.string.jkm_kprq);
			String jkm_zje = resource.getString(R.string.jkm_xszje);

			// 18位时按身份证号码查询，否则按车牌号码查询
			String queryType = "";
			// An 18-character fxswm labels the value as an ID number; any other length labels it
			// as a plate. Either way the value shown is hphm.
			if (policePayModel.JKMDetail.fxswm.length()==18) {
				queryType = "身份证号码";
			} else {
				queryType = "车牌号码";
			}
			// Html.fromHtml renders each field as HTML, not as plain text.
			jkmTextView.setText(Html.fromHtml(queryType + ":" + policePayModel.JKMDetail.hphm));
			dwxxTextView.setText(Html.fromHtml("姓名" + ":" + policePayModel.JKMDetail.xm));

			xsxxTextView.setText(Html.fromHtml("身份证号" + ":" + policePayModel.JKMDetail.sfzh));

			njbjTextView.setText(Html.fromHtml("缴款编号" + ":" + policePayModel.JKMDetail.lsh));

			zjeTextView.setText(Html.fromHtml(jkm_zje + ":" + "￥" + policePayModel.JKMDetail.zje));

			// An empty item list hides the list and leaves dataLists and listAdapter unset, so
			// selectPay finds no rows to tick.
			if (policePayModel.JKMDetail.item_list.size() > 0) {
				propertyListView.setVisibility(View.VISIBLE);
				dataLists = policePayModel.JKMDetail.item_list;
				listAdapter = new TrafficPolicePayAdapter(this, dataLists);
				propertyListView.setAdapter(listAdapter);
			} else {
				propertyListView.setVisibility(View.GONE);
			}
			
		}
		// Checked separately from the detail reply. Only succeed 1 fills the remembered row and
		// shows its detail block; any other status leaves the row unchanged.
		if (url.endsWith("/jj_wf_info.jspx")) {
			try {
				JJ_JKMResponse response = new JJ_JKMResponse();
				response.fromJson(jo);
				if (jo != null) {
					if (response.status.succeed == 1) {
						tv_wfdm.setText(response.data.wfdm);
						tv_wfmc.setText(response.data.wfmc);
						ll_content_detail.setVisibility(View.VISIBLE);
					}
				} else {
					ToastView toastView = new ToastView(getApplicationContext(), "数据请求异常，请重试!");
					toastView.setGravity(Gravity.CENTER, 0, 0);
					toastView.show();
				}
			} catch (Exception e) {
				// Parsing failures are only printed; no toast is shown for them.
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * 下拉刷新的回调方法
	 */
	@Override
	public void onRefresh(int id) {

	}

	/**
	 * 上拉加载更多的回调方法
	 */
	@Override
	public void onLoadMore(int id) {

	}

}
