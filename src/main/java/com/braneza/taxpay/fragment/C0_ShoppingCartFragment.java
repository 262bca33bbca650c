/*
 * Builds a screen with a pull-to-refresh list, a header layout, a title from string resources and
 * two clickable rows. Each row click first reads "uid" from the "userInfo" preferences; an empty
 * value opens the sign-in activity with a slide-up animation. Otherwise the click posts a
 * user-info request that carries the shared SESSION id as the JSESSIONID cookie. The reply picks
 * the next screen: the charge-set or charge-query activity when the status is 1, or sign-in when
 * it is not. The click handler and its callbacks use mContext, which is set in onCreateView, so
 * clicks depend on the view having been created.
 */
package com.braneza.taxpay.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.BeeCallback;
import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.taxpay.R;
import com.braneza.taxpay.activity.A0_SigninActivity;
import com.braneza.taxpay.activity.A1_ChargeQueryActivity;
import com.braneza.taxpay.activity.A1_ChargeSetActivity;
import com.braneza.taxpay.protocol.SESSION;
import com.braneza.taxpay.protocol.userinfoRequest;
import com.braneza.taxpay.protocol.userinfoResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class C0_ShoppingCartFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Host activity captured in onCreateView; the click paths cast it to Activity to call
     * overridePendingTransition.
     */
    protected Context mContext;

    private XListView xlistView;
    private View view;
    private View headView;
    private TextView title;
    private ImageView back;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        Resources resource = mContext.getResources();
        // Inflated with a null parent, so layout parameters on the XML root are not applied; the
        // view is returned as the fragment's root.
        view = inflater.inflate(R.layout.b0_index_01, null);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.b0_index_head_01, null);

        xlistView = (XListView) view.findViewById(R.id.b0_index_list);
        xlistView.addHeaderView(headView);
        xlistView.setPullLoadEnable(false);
        xlistView.setRefreshTime();
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(null);

        back = (ImageView) view.findViewById(R.id.top_view_back);
        back.setVisibility(View.GONE);
        title = (TextView) view.findViewById(R.id.top_view_text);
        String zzjfStr = resource.getString(R.string.charge_query);
        title.setText(zzjfStr);

        LinearLayout pay_dw_sz = (LinearLayout) view.findViewById(R.id.pay_dw_sz);
        LinearLayout pay_auto_jf = (LinearLayout) view.findViewById(R.id.pay_auto_jf);

        pay_dw_sz.setOnClickListener(this);
        pay_auto_jf.setOnClickListener(this);


        return view;
    }

    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {

    }

    @Override
    public void onClick(View arg0) {
        // Both handled rows run the same sign-in check and user-info request; they differ only in
        // the activity opened on success.
        switch (arg0.getId()) {
            case R.id.pay_dw_sz: {
                // Preferences are read again on each click, so a sign-in finished since the last
                // click is seen; a missing "uid" defaults to "" and counts as signed out.
                shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                editor = shared.edit();
                String uid = shared.getString("uid", "");
                if (uid.equals("")) {
                    Intent intent = new Intent(mContext, A0_SigninActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    BeeQuery aq = new BeeQuery(mContext);
                    userinfoRequest request = new userinfoRequest();

                    // Runs when the user-info request completes: a null JSON object opens sign-in,
                    // status.succeed == 1 opens A1_ChargeSetActivity, and any other status value
                    // opens sign-in.
                    BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
                        public void callback(String url, JSONObject jo, AjaxStatus status) {
                            try {
                                userinfoResponse response = new userinfoResponse();
                                response.fromJson(jo);
                                if (jo == null) {
                                    Intent intent = new Intent(mContext, A0_SigninActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                                } else {
                                    if (response.status.succeed == 1) {
                                        Intent it = new Intent();
                                        it.setClass(mContext, A1_ChargeSetActivity.class);
                                        mContext.startActivity(it);
                                    } else {
                                        Intent intent = new Intent(mContext, A0_SigninActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // The session is attached before toJson is called, so the serialized request
                    // sent in the "json" parameter is built with it.
                    request.session = SESSION.getInstance();
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put("json", request.toJson().toString());
                    } catch (JSONException e) {
                    }
                    // The server session is identified by the SESSION singleton's sid, sent as the
                    // JSESSIONID cookie alongside the form parameters.
                    cb.cookie("JSESSIONID", request.session.sid);
                    cb.url("/user_info.jspx").type(JSONObject.class).params(params);
                    // The request is asynchronous: onClick returns at once, and navigation happens
                    // later inside the callback.
                    aq.ajax(cb);
                }
            }
            break;
            // Same flow as the row above; on a successful status the callback opens
            // A1_ChargeQueryActivity instead.
            case R.id.pay_auto_jf: {
                shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                editor = shared.edit();
                String uid = shared.getString("uid", "");
                if (uid.equals("")) {
                    Intent intent = new Intent(mContext, A0_SigninActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    BeeQuery aq = new BeeQuery(mContext);
                    userinfoRequest request = new userinfoRequest();

                    // A null JSON object and any status other than 1 both send the user to
                    // sign-in; only succeed == 1 proceeds.
                    BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
                        public void callback(String url, JSONObject jo, AjaxStatus status) {
                            try {
                                userinfoResponse response = new userinfoResponse();
                                response.fromJson(jo);
                                if (jo == null) {
                                    Intent intent = new Intent(mContext, A0_SigninActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                                } else {
                                    if (response.status.succeed == 1) {
                                        Intent it = new Intent();
                                        it.setClass(mContext, A1_ChargeQueryActivity.class);
                                        mContext.startActivity(it);
                                    } else {
                                        Intent intent = new Intent(mContext, A0_SigninActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    request.session = SESSION.getInstance();
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put("json", request.toJson().toString());
                    } catch (JSONException e) {
                    }
                    cb.cookie("JSESSIONID", request.session.sid);
                    cb.url("/user_info.jspx").type(JSONObject.class).params(params);
                    // Fires the request; the result arrives only through the callback defined
                    // above.
                    aq.ajax(cb);
                }
            }
            break;
            default:
                break;
        }

    }
}
