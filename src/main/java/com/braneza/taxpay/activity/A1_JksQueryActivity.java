/*
 * Lets the user type or scan a number, checks it on the server with flag "0", and opens the shared
 * detail screen when a record comes back. Pressing query builds a new Getjks_JkmModel, registers
 * this activity as its listener and calls checkExistsJKM. The reply is handled in
 * OnMessageResponse only when its URL ends in /jks_info_exists.jspx. Scanning goes through
 * CaptureActivity, and its result only fills the input field. The number is not submitted until
 * the button is pressed.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.protocol.JKS_JKM;
import com.braneza.taxpay.protocol.JKS_JKMResponse;
import com.zbar.lib.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class A1_JksQueryActivity extends BaseActivity implements BusinessResponse
{
	private SharedPreferences shared; 
	private Getjks_JkmModel dataModel;
	private TextView title;
	private ImageView back;
	private FrameLayout query;
	private EditText query_jks;
	/**
	 * Holds the int extra "balance" from the launching intent, or 0 when it is not supplied.
	 */
	private int flag;

	/**
	 * Request code passed to the scanner and matched in onActivityResult.
	 */
	private final static int SCANNIN_GREQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_jks_query);
		this.flag = getIntent().getIntExtra("balance", 0);
		shared = getSharedPreferences("userInfo", MODE_PRIVATE); 
		title = (TextView)findViewById(R.id.top_view_text);


		Resources resource = getBaseContext().getResources();
		title.setText(resource.getString(R.string.jks_query));
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ImageView iv_scan = (ImageView)findViewById(R.id.iv_scan);
		iv_scan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 Intent intent = new Intent();
				 intent.setClass(A1_JksQueryActivity.this, CaptureActivity.class);
				 // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing CaptureActivity in
				 // the task rather than adding a second one.
				 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		query_jks = (EditText)findViewById(R.id.query_jks);
		Button mButton = (Button)findViewById(R.id.query_btn);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String query_jks_no= query_jks.getText().toString();
				Resources resource = getBaseContext().getResources();
				String jks = resource.getString(R.string.jks_input);
				// The check only catches a completely empty field; whitespace-only input is
				// submitted unchanged.
				if("".equals(query_jks_no))
				{
					ToastView toast = new ToastView(A1_JksQueryActivity.this,jks);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					query_jks.requestFocus();
				}
				else
				{
					// Each press replaces dataModel with a fresh model, so the field tracks the
					// latest request only.
					dataModel = new Getjks_JkmModel(A1_JksQueryActivity.this);
					dataModel.addResponseListener(A1_JksQueryActivity.this);
					dataModel.jkbh = query_jks_no;
					// Flag "0" goes to the server check here and is passed on again as the detail
					// screen's "flag" extra.
					dataModel.flag = "0";
					dataModel.checkExistsJKM(dataModel.jkbh, dataModel.flag);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
	       case SCANNIN_GREQUEST_CODE:
	           // When the scan is cancelled the result code is not RESULT_OK, so the field keeps
	           // its text.
	           if(resultCode == RESULT_OK){
	               Bundle bundle = data.getExtras();
	               //显示扫描到的内容
	               query_jks.setText(bundle.getString("result"));
	           }
	           break;
	    }
	    
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		
		if (url.endsWith("/jks_info_exists.jspx")) {
			try {
				JKS_JKMResponse response = new JKS_JKMResponse();
				response.fromJson(jo);
				if (jo != null) {
					// A succeed value other than 1 shows the jks_no_data toast, and a success
					// reply without data does nothing.
					if (response.status.succeed == 1) {
						JKS_JKM record = response.data;
						if (record!= null) {
							//缴费清单
							Intent it = new Intent(A1_JksQueryActivity.this, B2_ProductDetailActivity.class);
							it.putExtra("flag", "0");
							// jkbh is the number of the record this reply verified, not the last
							// one submitted.
							it.putExtra("jkbh", record.jkbh);
							// dwbm and sxbm are deliberately empty strings; the detail screen gets
							// its values from flag and jkbh.
							it.putExtra("dwbm", "");
							it.putExtra("sxbm", "");
							startActivity(it);
						}
						
						
					} else {
						ToastView toast = new ToastView(A1_JksQueryActivity.this, R.string.jks_no_data);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				
			} catch (JSONException e) {
				
			}
		}
		
	}

}
