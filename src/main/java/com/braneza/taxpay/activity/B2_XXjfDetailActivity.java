/*
 * Shows the detail of one payment notice, loaded by the model from the intent's jkbh, dwbm, sxbm,
 * flag and school values, and lets the user tick items on it and go on to checkout. onCreate sets
 * up a header-only pull-to-refresh list and sends the first request. onResume and onRefresh send
 * the same request again. Each reply arrives in OnMessageResponse, which fills the header text
 * views and builds the item adapter from dataModel.JKMDetail. The pay button then reads the ticks
 * from that adapter and the same JKMDetail, so it depends on a reply having been handled first.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.HorizontalVariableListView.widget.HorizontalVariableListView;
import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.Manager;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.B3_ProductPhotoAdapter;
import com.braneza.taxpay.adapter.B4_xxjfParamAdapter;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.model.GoodDetailDraft;
import com.braneza.taxpay.protocol.JKS_JKM_LIST;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class B2_XXjfDetailActivity extends BaseActivity implements BusinessResponse, XListView.IXListViewListener {

    HorizontalVariableListView goodDetailPhotoList;
    private Timer timer;
    private XListView xlistView;
    private View headView;

    private ListView propertyListView;
    private TextView title;
    private ImageView back;
    private ImageView share;
    private Getjks_JkmModel dataModel;
    private Boolean isBuyNow = false;
    /**
     * isFresh starts true and nothing in this class changes it, so onResume asks for the detail
     * again every time the screen comes back to the front.
     */
    private Boolean isFresh = true;
    private SharedPreferences.Editor editor;
    /**
     * The "userInfo" preferences are read by the pay button, which uses the saved "username" when
     * the notice has no payer name.
     */
    private SharedPreferences shared;
    /**
     * This intent value is passed unchanged to every detail request, together with the four model
     * fields.
     */
    private String school;
    private static final int REQUEST_SHOPPINGCAR = 1;
    private static final int REQUEST_SPECIFICATION = 2;
    private TextView jkmTextView, dwxxTextView, xsxxTextView, njbjTextView, zjeTextView;
    private B3_ProductPhotoAdapter photoListAdapter;
    private B4_xxjfParamAdapter listAdapter;
    private Button payok;

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:


                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b2_xxjf_detail);


        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        xlistView = (XListView) findViewById(R.id.good_detail_list);
        // The list gets no adapter of its own. It only carries this inflated header, whose text
        // views show the notice fields, and pulling it down calls onRefresh.
        headView = LayoutInflater.from(this).inflate(R.layout.b2_xxjf_detail_head, null);
        xlistView.addHeaderView(headView);
        // Loading more is disabled, which is why onLoadMore is left empty.
        xlistView.setPullLoadEnable(false);
        xlistView.setRefreshTime();
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(null);

        dataModel = new Getjks_JkmModel(this);
        // Registering this activity means each model reply comes back through OnMessageResponse.
        dataModel.addResponseListener(this);

        // The model fields are set from the intent before the first request, and the same fields
        // are reused on every later reload.
        dataModel.jkbh = getIntent().getStringExtra("jkbh");
        dataModel.dwbm = getIntent().getStringExtra("dwbm");
        dataModel.sxbm = getIntent().getStringExtra("sxbm");
        dataModel.flag = this.getIntent().getStringExtra("flag");
        school = this.getIntent().getStringExtra("school");

        dataModel.getXXJKMDetail(dataModel.jkbh, dataModel.dwbm, dataModel.sxbm, dataModel.flag, school);


        Resources resource = getBaseContext().getResources();

        share = (ImageView) findViewById(R.id.top_view_share);
        share.setVisibility(View.VISIBLE);
        // The share icon is hidden only when none of the three providers is fully configured; a
        // provider counts as configured when every one of its values is non-null.
        if ((Manager.getSinaKey(B2_XXjfDetailActivity.this) == null || Manager.getSinaSecret(B2_XXjfDetailActivity.this) == null || Manager.getSinaCallback(B2_XXjfDetailActivity.this) == null)
                && (Manager.getWeixinAppId(B2_XXjfDetailActivity.this) == null || Manager.getWeixinAppKey(B2_XXjfDetailActivity.this) == null)
                && (Manager.getTencentKey(B2_XXjfDetailActivity.this) == null || Manager.getTencentSecret(B2_XXjfDetailActivity.this) == null || Manager.getTencentCallback(B2_XXjfDetailActivity.this) == null))
            share.setVisibility(View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


            }
        });


        title = (TextView) findViewById(R.id.top_view_text);

        // The title depends on flag. "0", "1" and "2" pick string resources, and "3" and "4" use
        // fixed Chinese labels. Any other value leaves the title empty.
        String det = "";
        if (dataModel.flag.equals("0")) {
            det = resource.getString(R.string.jks_head);
        } else if (dataModel.flag.equals("1")) {
            det = resource.getString(R.string.jkm_head);
        } else if (dataModel.flag.equals("2")) {
            det = resource.getString(R.string.sxjf_head);
        } else if (dataModel.flag.equals("3")) {
            det = "学生缴款信息";
        } else if (dataModel.flag.equals("4")) {
            det = "交警缴费信息";
        }

        title.setText(det);

        back = (ImageView) findViewById(R.id.top_view_back);
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        // These views belong to the list header, so they are looked up on headView rather than on
        // the activity layout.
        jkmTextView = (TextView) headView.findViewById(R.id.data_jkm);
        dwxxTextView = (TextView) headView.findViewById(R.id.data_dwxx);
        xsxxTextView = (TextView) headView.findViewById(R.id.data_xsxx);
        njbjTextView = (TextView) headView.findViewById(R.id.data_njbj);
        zjeTextView = (TextView) headView.findViewById(R.id.data_zje);


        // This separate list in the activity layout holds the notice items; its adapter is only
        // set once a reply with items arrives.
        propertyListView = (ListView) findViewById(R.id.property_list);


        payok = (Button) findViewById(R.id.quick_pay_btn);
        payok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //  判断是否选择了缴款单的相
                int intCount = 0;
                String ids = "";
                double ssje = 0;
                // Positions are used as indexes into JKMDetail.item_list, the list the adapter was
                // built from. Before any reply this list view has no adapter and counts zero, so
                // the loop does nothing and the toast below appears. Each ticked item adds its fid
                // and a comma to ids, and adds its fssje, parsed as a double, to ssje. For
                // example, ticked items with fssje "12.5" and "7.5" give ssje 20.0 and ids "a,b,".
                for (int i = 0; i < propertyListView.getCount(); i++) {
                    if (listAdapter.isTicked(i)) {
                        JKS_JKM_LIST list = dataModel.JKMDetail.item_list.get(i);
                        intCount = intCount + 1;
                        ids = ids + list.fid + ",";
                        ssje = ssje + Double.parseDouble(list.fssje);
                    }
                }
                // With nothing ticked, a centered toast is shown and the user stays on this
                // screen.
                if (intCount == 0) {
                    String charge_xxjf = getBaseContext().getResources().getString(R.string.charge_xxjf);
                    ToastView toast = new ToastView(B2_XXjfDetailActivity.this, charge_xxjf);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The pattern "0.00" writes the sum with two decimals, so 20.0 is sent to
                    // checkout as "20.00".
                    DecimalFormat df = new DecimalFormat("0.00");


                    Intent intent = new Intent(B2_XXjfDetailActivity.this,
                            C1_CheckOutActivity.class);
                    intent.putExtra("jkm", dataModel.JKMDetail.jkbh);

                    intent.putExtra("kprq", dataModel.JKMDetail.kprq);
                    // An empty payer name on the notice is replaced by the username saved in
                    // preferences, or by "" if none is saved.
                    intent.putExtra("jkr", dataModel.JKMDetail.jkr.length() == 0 ? shared.getString("username", "") : dataModel.JKMDetail.jkr);
                    intent.putExtra("zje", df.format(ssje));
                    intent.putExtra("sxbm", dataModel.JKMDetail.sxbm);
                    intent.putExtra("flag", dataModel.flag);


                    // At least one item was ticked to reach this branch, so ids ends with a comma;
                    // dropping the last character turns "a,b," into "a,b".
                    intent.putExtra("ids", ids.substring(0, ids.length() - 1));
                    startActivity(intent);
                }

            }
        });


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with a slide animation. Every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish comes before overridePendingTransition so that the slide animation applies to
            // this closing transition.
            finish();
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // The refresh indicator is stopped for every reply, whichever request it answers.
        xlistView.stopRefresh();
        Resources resource = getBaseContext().getResources();
        // Only the detail reply updates the screen; replies for other URLs just stop the refresh.
        if (url.endsWith("/xx_jkm_info.jspx")) {
            xlistView.setRefreshTime();
            String jkm_no = resource.getString(R.string.jkm_no);
            String jkm_dwxx = resource.getString(R.string.jkm_dwxx);
            String jkm_xsxx = resource.getString(R.string.jkm_xsxx);
            String jkm_bjnjxx = resource.getString(R.string.jkm_bjnjxx);
            String jkm_kprq = resource.getString(R.string.jkm_kprq);
            String jkm_zje = resource.getString(R.string.jkm_xszje);


            String queryType;
            // An 18-character fxswm gets the ID-card-number label and any other length gets the
            // student-number label. The same value also appears in the student line below.
            if (dataModel.JKMDetail.fxswm.length() == 18) {
                queryType = "身份证号码";
            } else {
                queryType = "学籍号";
            }

            jkmTextView.setText(Html.fromHtml(queryType + ":" + dataModel.JKMDetail.fxswm));
            dwxxTextView.setText(Html.fromHtml(jkm_dwxx + ":" + dataModel.JKMDetail.dwbm + '-' + dataModel.JKMDetail.dwmc));
            xsxxTextView.setText(Html.fromHtml(jkm_xsxx + ":" + dataModel.JKMDetail.fxswm + '-' + dataModel.JKMDetail.fxsmc));
            njbjTextView.setText(Html.fromHtml(jkm_bjnjxx + ":" + dataModel.JKMDetail.fnjmc + '-' + dataModel.JKMDetail.fbjmc));
            zjeTextView.setText(Html.fromHtml(jkm_zje + ":" + "￥" + dataModel.JKMDetail.zje));

            // A new adapter is built on each reply, so after a refresh the pay button reads ticks
            // from the new adapter. An empty item list hides the item view.
            if (dataModel.JKMDetail.item_list.size() > 0) {
                propertyListView.setVisibility(View.VISIBLE);
                listAdapter = new B4_xxjfParamAdapter(B2_XXjfDetailActivity.this, dataModel.JKMDetail.item_list);
                propertyListView.setAdapter(listAdapter);
            } else {
                propertyListView.setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFresh == true) {
            dataModel.getXXJKMDetail(dataModel.jkbh, dataModel.dwbm, dataModel.sxbm, dataModel.flag, school);
        }
        // Analytics page tracking runs only when an Umeng key is configured; onPause ends the same
        // page under the same check.
        if (Manager.getUmengKey(B2_XXjfDetailActivity.this) != null) {
            MobclickAgent.onPageStart("GoodDetail");
            MobclickAgent.onResume(B2_XXjfDetailActivity.this, Manager.getUmengKey(B2_XXjfDetailActivity.this), "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared GoodDetailDraft instance when this screen is destroyed.
        GoodDetailDraft.getInstance().clear();
    }

    /**
     * Pull-to-refresh repeats the detail request with the values stored in onCreate. The reply
     * again goes through OnMessageResponse, which also stops the indicator.
     */
    public void onRefresh(int id) {

        dataModel.getXXJKMDetail(dataModel.jkbh, dataModel.dwbm, dataModel.sxbm, dataModel.flag, school);


    }

    /**
     * Left empty because pull-to-load is disabled in onCreate.
     */
    public void onLoadMore(int id) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Manager.getUmengKey(B2_XXjfDetailActivity.this) != null) {
            MobclickAgent.onPageEnd("GoodDetail");
            MobclickAgent.onPause(B2_XXjfDetailActivity.this);
        }

    }
}
