/*
 * Lets the user pick a unit from a list loaded by Getjks_JkmModel.getsxbm_dwxx and hands the
 * choice back to the calling screen. onCreate sends the request. When the reply for
 * /sxbm_dwxx.jspx arrives, setDwxx builds the adapter from dataModel.SXBMDetail.item_list. A tap
 * returns that item's dwbm and dwmc as extras with RESULT_OK and closes the screen.
 */
package com.braneza.taxpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.Charge_DwbmAdapter;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.protocol.FIELD;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Dwbm_onClickActivity extends Activity implements BusinessResponse {


    private ListView listView;
    private TextView title;
    private Charge_DwbmAdapter charge_dwbmadapter;
    private int i = 0;
    private String dwbm = "";
    private String dwmc = "";
    private Getjks_JkmModel dataModel;


    private ArrayList<FIELD> fields = new ArrayList<FIELD>();
    public static Map<Integer, EditText> edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sxbm_dwlist);

        title = (TextView) findViewById(R.id.address_title);
        listView = (ListView) findViewById(R.id.address_list);


        String scoun = getBaseContext().getResources().getString(R.string.dwxx_name);

        title.setText(scoun);


        dataModel = new Getjks_JkmModel(this);
        // Registering this activity routes the model's reply to OnMessageResponse, which is the
        // only place the list gets its adapter.
        dataModel.addResponseListener(this);
        dataModel.getsxbm_dwxx("");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes SXBMDetail.item_list, the same list setDwxx gave the
                // adapter.
                dwbm = dataModel.SXBMDetail.item_list.get(position).dwbm;
                dwmc = dataModel.SXBMDetail.item_list.get(position).dwmc;

                Intent intent = new Intent();
                intent.putExtra("dwbm", dwbm);
                intent.putExtra("dwmc", dwmc);
                // A caller that started this screen for a result receives the choice under the
                // "dwbm" and "dwmc" keys.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    public void setDwxx() {


        charge_dwbmadapter = new Charge_DwbmAdapter(this, dataModel.SXBMDetail.item_list);


        listView.setAdapter(charge_dwbmadapter);

    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Replies for other URLs are ignored, which leaves the list without an adapter and
        // therefore empty.
        if (url.endsWith("/sxbm_dwxx.jspx")) {
            setDwxx();
        }
    }
}
