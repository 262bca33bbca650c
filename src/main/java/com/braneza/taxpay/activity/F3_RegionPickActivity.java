/*
 * Lets the user pick a unit from the list that RegisterModel.signupFields loads, and returns its
 * dwbm and name to the caller. The list is filled only from a reply for /query_unitData whose
 * responseStatus.succeed is 1. A tap returns that row's dwbm and name with RESULT_OK and closes
 * the screen. When the loaded list is empty, the screen returns at once with both values empty.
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
import com.braneza.taxpay.adapter.F3_RegionPickAdapter;
import com.braneza.taxpay.model.RegisterModel;
import com.braneza.taxpay.protocol.FIELD;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择单位
 */
public class F3_RegionPickActivity extends Activity implements BusinessResponse{


    private ListView listView;
    private TextView title;
    private F3_RegionPickAdapter spinnerAdapter;
    private int i = 0;
    /**
     * Both values start as "", which is what the caller receives when the loaded list is empty.
     */
    private String dwbm = "";
    private String dwmc = "";
    private RegisterModel registerModel;


    private ArrayList<FIELD> fields = new ArrayList<FIELD>();
    public static Map<Integer, EditText> edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f3_region_pick);

        title = (TextView) findViewById(R.id.address_title);
        listView = (ListView) findViewById(R.id.address_list);


        String scoun = getBaseContext().getResources().getString(R.string.reg_classname);

        title.setText(scoun);

        registerModel=new RegisterModel(F3_RegionPickActivity.this);
        registerModel.addResponseListener(this);
        registerModel.signupFields();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item's name field is returned to the caller under the "dwmc" key.
                dwbm=registerModel.signupfiledslist.get(position).dwbm;
                dwmc=registerModel.signupfiledslist.get(position).name;

                Intent intent = new Intent();
                intent.putExtra("dwbm",dwbm);
                intent.putExtra("dwmc",dwmc);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    public void setCountry() {

        // With no units to pick from, the screen reports RESULT_OK with the empty starting dwbm
        // and dwmc and finishes; the adapter below is still assigned afterwards.
        if (registerModel.signupfiledslist.size()==0){
            Intent intent = new Intent();
            intent.putExtra("dwbm",dwbm);
            intent.putExtra("dwmc",dwmc);
            setResult(RESULT_OK, intent);
            finish();
        }
        spinnerAdapter = new F3_RegionPickAdapter(this, registerModel.signupfiledslist);


        listView.setAdapter(spinnerAdapter);

    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Any reply without succeed == 1 is ignored, so the list stays empty and the screen stays
        // open until the user leaves it.
        if (registerModel.responseStatus.succeed == 1) {
            if (url.endsWith("/query_unitData")) {
                setCountry();
            }
        }
    }
}
