/*
 * Offers a student payment lookup with two entry points. One is a payment-code field, which can be
 * typed or scanned. The other is a student-number/ID field that requires a school to be chosen in
 * a dropdown first. Both buttons build a fresh Getjks_JkmModel and call checkExistsXXJKM with the
 * entered text and the current schoolID, and replies ending in /xx_jkm_info_exists.jspx open
 * B2_XXjfDetailActivity with flag "3". The dropdown starts with two built-in schools, and each
 * onResume requests the school list again so a /get_dwxx.jspx reply rebuilds the names, IDs and
 * spinner. The school and schoolID fields, set by the dropdown callback, are shared by both query
 * paths and the detail intent.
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

import com.external.activeandroid.util.Log;
import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.model.GetSchoolInfoModel;
import com.braneza.taxpay.model.Getjks_JkmModel;
import com.braneza.taxpay.protocol.JKS_JKM;
import com.braneza.taxpay.protocol.JKS_JKMResponse;
import com.braneza.taxpay.widget.CustomSpinner;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A1_XXJkmQueryActivity extends BaseActivity implements BusinessResponse, CustomSpinner.OnDropDownItemClickListener
{
	private SharedPreferences shared; 
	private Getjks_JkmModel dataModel;
	private TextView title;
	private ImageView back;
	private FrameLayout query;
	private EditText query_jkm;
	private EditText query_conditions;	// 学籍号/身份证号码
	private CustomSpinner customSpinner;
	/**
	 * Dropdown display names; mListSchoolId holds the matching IDs at the same index, so the two
	 * lists must be filled and cleared together.
	 */
	private List<String> mList;
	private List<String> mListSchoolId;
	/**
	 * Chosen school name and ID, which stay empty until a dropdown item is picked.
	 */
	private String school = "";
	private String schoolID = "";
	private int flag;
	private GetSchoolInfoModel getSchoolInfoModel;

	private final static int SCANNIN_GREQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_xxjkm_query);
		this.flag = getIntent().getIntExtra("balance", 0);
		shared = getSharedPreferences("userInfo", MODE_PRIVATE); 
		title = (TextView)findViewById(R.id.top_view_text);


		title.setText("学生缴款");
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
				 intent.setClass(A1_XXJkmQueryActivity.this, CaptureActivity.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		query_jkm = (EditText)findViewById(R.id.query_jkm);
		Button mButton = (Button)findViewById(R.id.query_btn);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String query_jkm_no= query_jkm.getText().toString();
				Resources resource = getBaseContext().getResources();
				String jkm_input = resource.getString(R.string.jkm_input);
				// Only an exactly empty field is rejected; whitespace is sent as typed.
				if("".equals(query_jkm_no))
				{
					ToastView toast = new ToastView(A1_XXJkmQueryActivity.this,jkm_input);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					query_jkm.requestFocus();
				}
				else
				{
					dataModel = new Getjks_JkmModel(A1_XXJkmQueryActivity.this);
					dataModel.addResponseListener(A1_XXJkmQueryActivity.this);
					dataModel.jkbh = query_jkm_no;
					// This path does not check the school selection, so whatever schoolID holds at
					// press time is sent with the code.
					dataModel.checkExistsXXJKM(dataModel.jkbh, schoolID);
				}
			}
		});
		
		query_conditions = (EditText)findViewById(R.id.query_conditions);
		Button mButton2 = (Button)findViewById(R.id.query_btn2);
		mButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String query_conditions_no= query_conditions.getText().toString();
				String conditions = "请输入学籍号/身份证号码";
				// The school is checked before the input, so when both are missing only the school
				// toast appears.
				if ("".equals(school)) {
					ToastView toast = new ToastView(A1_XXJkmQueryActivity.this,"请选择学校名称");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if("".equals(query_conditions_no))
				{
					ToastView toast = new ToastView(A1_XXJkmQueryActivity.this,conditions);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					query_conditions.requestFocus();
				}
				else
				{
					dataModel = new Getjks_JkmModel(A1_XXJkmQueryActivity.this);
					dataModel.addResponseListener(A1_XXJkmQueryActivity.this);
					// The student number or ID goes into the same jkbh field used for payment
					// codes, and the same server check is called.
					dataModel.jkbh = query_conditions_no;
					dataModel.checkExistsXXJKM(dataModel.jkbh, schoolID);
				}
			}
		});

		// 自定义Spinner
		customSpinner = (CustomSpinner) findViewById(R.id.custom_spinner);
		mList = new ArrayList<String>();
    	mListSchoolId = new ArrayList<String>();

		 // These built-in entries show until the school list reply replaces them; the name at
		 // index i pairs with the ID at index i.
		 mList.add("益阳市一中");
		 mList.add("益阳市职业技术学校");
		 mListSchoolId.add("10009");
		 mListSchoolId.add("10010");

		 customSpinner.setArray(mList);
		 customSpinner.setDropDownItemClickListener(this);
	}

	@Override
	protected void onResume() {
    	// 获取学校列表信息
    	getSchoolInfoModel = new GetSchoolInfoModel(this);
    	getSchoolInfoModel.addResponseListener(this);
    	getSchoolInfoModel.getSchoolInfo();
    	super.onResume();
	}
	
	@Override
	public void onClick(View view, int position) {
		// The position indexes both parallel lists; with the built-in lists, position 1 gives
		// 益阳市职业技术学校 and 10010.
		school = mList.get(position);
		schoolID = mListSchoolId.get(position);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
	       case SCANNIN_GREQUEST_CODE:
	           // The scanned text fills only the payment-code field, never the student-number
	           // field.
	           if(resultCode == RESULT_OK){
	               Bundle bundle = data.getExtras();
	               //显示扫描到的内容
	               query_jkm.setText(bundle.getString("result"));
	           }
	           break;
	    }
	    
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		
		if (url.endsWith("/xx_jkm_info_exists.jspx")) {
			try {
				JKS_JKMResponse response = new JKS_JKMResponse();
				response.fromJson(jo);
				if (jo != null) {
					if (response.status.succeed == 1) {
						JKS_JKM student = response.data;
						if (student!= null) {
							//学生缴款
							Intent intent = new Intent(A1_XXJkmQueryActivity.this, B2_XXjfDetailActivity.class);
							intent.putExtra("flag", "3");
							// dataModel.jkbh is whatever was last submitted from either button,
							// whether a payment code or a student number.
							intent.putExtra("jkbh", dataModel.jkbh);
							// schoolID is read when the reply arrives, so a dropdown change made
							// after submitting is what the detail screen receives.
							intent.putExtra("school", schoolID);
							intent.putExtra("dwbm", "");
							intent.putExtra("sxbm", "");
							startActivity(intent);
						}
						
						
					} else {
						ToastView toast = new ToastView(A1_XXJkmQueryActivity.this, R.string.jkm_no_data);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				
			} catch (JSONException e) {
				// A JSONException while reading the reply shows an error toast instead of opening
				// the detail screen.
				ToastView toast = new ToastView(A1_XXJkmQueryActivity.this, "缴款码查询异常");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		
		if(url.endsWith("/get_dwxx.jspx")){
			try{
		        if (jo != null) {
		        	// Both lists are cleared before refilling, so their indices stay aligned; a
		        	// school picked earlier keeps its stored name and ID until the next pick.
		        	mList.clear();
		        	mListSchoolId.clear();
		    		JSONArray jsonArray = jo.optJSONArray("data");
		    		for(int i = 0 ;i < jsonArray.length() ;i++)
		    		{
		    			JSONObject ob = (JSONObject) jsonArray.get(i);
		    		     
		    		    // The ID and the name are appended in the same iteration, which keeps
		    		    // position i pointing at the same school in both lists.
		    		    mListSchoolId.add(ob.getString("FDWWM"));
		    			mList.add(ob.getString("FXXMC"));
		    		}
			    	// The spinner gets the refreshed names, and onClick maps its positions back to
			    	// mListSchoolId.
			    	customSpinner.setArray(mList);
		        }
		        else {
		        	ToastView toast = new ToastView(A1_XXJkmQueryActivity.this, "学校信息查询异常");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
		        }
		        
		        com.external.activeandroid.util.Log.d(".................");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		
	}

}
