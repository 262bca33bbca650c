/*
 * Shows a titled list whose rows come from a Getjks_JkmModel request for sxbm_dwxx data, made once
 * when the view is created. The fragment registers itself as the model's response listener before
 * it sends the request. When a response with the "/sxbm_dwxx.jspx" URL arrives, it resets the
 * list's refresh state and fills the list from the model's SXBMDetail.item_list.
 */
package com.braneza.taxpay.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.News_Adapter;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.protocol.SXBM_DWXX_LIST;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class D0_CategoryFragment extends BaseFragment implements BusinessResponse, XListView.IXListViewListener {

    private View view;
    private ListView listView;
    private ImageView back;
    private TextView title;
    private XListView xlistView;
    private ArrayList<SXBM_DWXX_LIST> item_list = new ArrayList<>();
    private Getjks_JkmModel dataModel;
    private TextView sxdw;
    private EditText query_jkm;
    private FrameLayout query;
    public Handler messageHandler;
    protected Context mContext;
    private int flag;
    private News_Adapter news_adapter;

    private SharedPreferences shared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        Resources resource = mContext.getResources();
        view = inflater.inflate(R.layout.b0_index_2, null);

        title = (TextView) view.findViewById(R.id.top_view_text);
        String stitle = resource.getString(R.string.charge_zzhb);
        title.setText(stitle);

        back = (ImageView) view.findViewById(R.id.top_view_back);
        back.setVisibility(View.GONE);

        xlistView = (XListView) view.findViewById(R.id.collect_list);
        xlistView.setPullLoadEnable(false);
        xlistView.setRefreshTime();
        xlistView.setXListViewListener(this, 1);

        dataModel = new Getjks_JkmModel(mContext);
        // The listener is registered before getsxbm_dwxx is called, so the response reaches
        // OnMessageResponse.
        dataModel.addResponseListener(this);
        dataModel.getsxbm_dwxx("");

        return view;

    }

    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {

    }

    /**
     * Builds a new adapter over the model's current SXBMDetail.item_list; it relies on the model
     * having filled that list, which is why it is called from the response handler.
     */
    public void setSxxx() {
        news_adapter = new News_Adapter(getActivity(), dataModel.SXBMDetail.item_list, 1);
        xlistView.setAdapter(news_adapter);
    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Only responses whose URL ends with "/sxbm_dwxx.jspx" update the list; any other response
        // from the model is ignored.
        if (url.endsWith("/sxbm_dwxx.jspx")) {
            xlistView.setRefreshTime();
            xlistView.stopRefresh();
            xlistView.stopLoadMore();
            // Pull-to-load stays disabled until the first response arrives and is enabled only
            // here.
            xlistView.setPullLoadEnable(true);
            setSxxx();
        }
    }

}
