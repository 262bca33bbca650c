/*
 * Shows the items the caller passes in as a JSON array string in the "item_list" extra, without
 * sending any network request. The string is parsed into the JKMDetail of a Getjks_JkmModel. The
 * list view then gets an adapter over those items, or, when there are none, a placeholder view is
 * shown instead.
 */
package com.braneza.taxpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.B4_ProductParamAdapter;
import com.braneza.taxpay.model.Getjks_JkmModel;

import org.json.JSONException;
import org.json.JSONObject;

public class B4_ProductParamActivity extends BaseActivity implements BusinessResponse  {

    private TextView title;
    private ImageView back;
    private View null_paView;
    private ListView propertyListView;
    private Getjks_JkmModel dataModel;
    private B4_ProductParamAdapter listAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b4_product_param);
        dataModel= new Getjks_JkmModel(this);

        String item_list =this.getIntent().getStringExtra("item_list");

        // The array is wrapped into an object so that JKMDetail.fromJson can read it under the key
        // item_list. For example, "[{...}]" becomes "{item_list:[{...}]}", whose unquoted key
        // org.json accepts.
        item_list = "{item_list:"+item_list+"}";

        try {
            dataModel.JKMDetail.fromJson(new JSONObject(item_list));
        }catch (JSONException e){
            e.printStackTrace();
        }



        String gooddetail_parameter = getBaseContext().getResources().getString(R.string.gooddetail_xmxx);
        title = (TextView) findViewById(R.id.top_view_text);
        title.setText(gooddetail_parameter);
        back = (ImageView) findViewById(R.id.top_view_back);
        back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        null_paView = findViewById(R.id.null_pager);

        propertyListView = (ListView) findViewById(R.id.property_list);
        if (dataModel.JKMDetail.item_list.size() > 0) {
            propertyListView.setVisibility(View.VISIBLE);
            listAdapter = new B4_ProductParamAdapter(B4_ProductParamActivity.this, dataModel.JKMDetail.item_list);
            propertyListView.setAdapter(listAdapter);
        } else {
            propertyListView.setVisibility(View.GONE);
            null_paView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left empty because this screen sends no request and never registers itself as a response
     * listener.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {

    }
}
