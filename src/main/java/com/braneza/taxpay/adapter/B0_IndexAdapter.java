/*
 * Supplies a one-row list whose only cell is a menu with two payment entries, each guarded by a
 * sign-in check before its query screen opens. Tapping either entry reads the stored uid from the
 * private "userInfo" preferences. With a uid, it sends a user-info request carrying the current
 * session, and the reply decides between opening the query activity and the sign-in activity. Both
 * click handlers follow the same steps and differ only in the activity opened on success, and they
 * share the adapter's preferences fields.
 */
package com.braneza.taxpay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.BeeFramework.model.BeeCallback;
import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.taxpay.R;
import com.braneza.taxpay.activity.A0_SigninActivity;
import com.braneza.taxpay.activity.A1_JkmQueryActivity;
import com.braneza.taxpay.activity.A1_JksQueryActivity;
import com.braneza.taxpay.model.HomeModel;
import com.braneza.taxpay.protocol.SESSION;
import com.braneza.taxpay.protocol.userinfoRequest;
import com.braneza.taxpay.protocol.userinfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class B0_IndexAdapter extends BeeBaseAdapter {

	protected static final int TYPE_HOTSELL = 0;
	protected static final int TYPE_CATEGORYSELL = 1;
	protected static final int TYPE_HELPSELL = 2;

	/**
	 * Set only by the HomeModel constructor; the list constructor leaves it null.
	 */
	private HomeModel dataModel;
	/**
	 * Reassigned on every tap of either entry from the private "userInfo" preferences.
	 */
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;

	public B0_IndexAdapter(Context context, ArrayList dataList) {
		super(context, dataList);
	}
	
	public B0_IndexAdapter(Context context, HomeModel dataModel) {
		// The base adapter receives the model's playersList as its data, but getCount below
		// returns 1 whatever this list holds.
		super(context, dataModel.playersList);
		this.dataModel = dataModel;
	}

	/**
	 * getView is overridden and never calls these three hooks, so they return null.
	 */
	@Override
	protected BeeCellHolder createCellHolder(View cellView) {
		return null;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup arg2,
			BeeCellHolder holder) {
		return null;
	}

	@Override
	public View createCellView() {
		return null;
	}

	public int getViewTypeCount() {
		return 1000;
	}

	/**
	 * Each position is its own view type; with getCount fixed at 1, only position 0 is ever asked
	 * for.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return 1;
	}

    public int getItemViewRealType(int position) {  
        return 1;  
    }
	
	@Override
	public View getView(int position, View cellView, ViewGroup parent) {
		 // Listeners are attached only when the cell is first inflated; a recycled cellView is
		 // returned as it is, already wired.
		 if(cellView==null){
			 cellView = LayoutInflater.from(mContext).inflate(R.layout.b0_index_menu_cell, null);
			 LinearLayout pay_jks_jf=(LinearLayout)cellView.findViewById(R.id.pay_jks_jf);
			 LinearLayout pay_jkm_jf=(LinearLayout)cellView.findViewById(R.id.pay_jkm_jf);
			
			 pay_jks_jf.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// A missing or empty "uid" counts as signed out and goes straight to sign-in
					// with no network call.
					shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					editor = shared.edit();
					String uid = shared.getString("uid","");
					if(uid.equals("")){
						Intent intent = new Intent(mContext, A0_SigninActivity.class);
						// mContext must be an Activity, because the next line casts it to play the
						// bottom slide animation.
						mContext.startActivity(intent);
						((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
					}else{
						
						// With a stored uid, the server is asked whether the session is still
						// valid before the payment query opens.
						BeeQuery aq =new BeeQuery(mContext);
						userinfoRequest request=new userinfoRequest();
						BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
				            @Override  
				            public void callback(String url, JSONObject jo, AjaxStatus status) {  
				            	try {
				            		userinfoResponse response=new userinfoResponse();
				            		// fromJson runs before the null check on jo; a JSONException
				            		// from parsing is caught below and only printed, so no screen
				            		// opens in that case.
				            		response.fromJson(jo);
				            		
				                    if(jo!=null){
				                    	// A status with succeed equal to 1 opens
				                    	// A1_JksQueryActivity; any other value, for example 0,
				                    	// sends the user to sign-in.
				                    	if(response.status.succeed==1){
					                    	Intent it = new Intent(mContext,A1_JksQueryActivity.class);
					                    	mContext.startActivity(it);
				                    	}
				                    	else{
				                    		Intent intent = new Intent(mContext, A0_SigninActivity.class);
				    						mContext.startActivity(intent);
				    						((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				                    	}
				                    	
				                    }
				                    else{
				                    	// No reply body is also treated as not signed in.
				                    	Intent intent = new Intent(mContext, A0_SigninActivity.class);
		        						mContext.startActivity(intent);
		        						((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				                    }
								} catch (JSONException e) {
									e.printStackTrace();
								}
				            }  
				        }; 
		                // The request carries the shared SESSION instance, whose sid is also sent
		                // as the JSESSIONID cookie below.
		                request.session=SESSION.getInstance();
		                Map<String, String> params = new HashMap<String, String>();
						try {
							// The serialized request is the single "json" parameter; if
							// serializing throws, the map stays empty and the call is still sent.
							params.put("json", request.toJson().toString());
						} catch (JSONException e) {
						}
				        cb.cookie("JSESSIONID", request.session.sid);
				        // The reply type is JSONObject, which matches the callback's generic type.
				        cb.url("/user_info.jspx").type(JSONObject.class).params(params);
				    	aq.ajax(cb);  
					}
				}
			});
			 // Same uid and session check as the other entry; the only difference is that success
			 // opens A1_JkmQueryActivity instead of A1_JksQueryActivity.
			 pay_jkm_jf.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					editor = shared.edit();
					String uid = shared.getString("uid","");
					if(uid.equals("")){
						Intent intent = new Intent(mContext, A0_SigninActivity.class);
						mContext.startActivity(intent);
						((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
					}else{
						
						BeeQuery aq =new BeeQuery(mContext);
						userinfoRequest request=new userinfoRequest();
						BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
				            @Override  
				            public void callback(String url, JSONObject jo, AjaxStatus status) {  
				            	try {
				            		userinfoResponse response=new userinfoResponse();
				            		response.fromJson(jo);
				            		
				                    if(jo!=null){
				                    	// A succeed value of 1 opens the JKM query screen;
				                    	// anything else, or a null reply, goes to sign-in.
				                    	if(response.status.succeed==1){
					                    	Intent it = new Intent(mContext,A1_JkmQueryActivity.class);
					                    	mContext.startActivity(it);
				                    	}
				                    	else{
				                    		Intent intent = new Intent(mContext, A0_SigninActivity.class);
				    						mContext.startActivity(intent);
				    						((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				                    	}
				                    	
				                    }
				                    else{
				                    	Intent intent = new Intent(mContext, A0_SigninActivity.class);
		        						mContext.startActivity(intent);
		        						((Activity)mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				                    }
								} catch (JSONException e) {
									e.printStackTrace();
								}
				            }  
				        }; 
		                request.session=SESSION.getInstance();
		                Map<String, String> params = new HashMap<String, String>();
						try {
							params.put("json", request.toJson().toString());
						} catch (JSONException e) {
						}
				        cb.cookie("JSESSIONID", request.session.sid);
				        cb.url("/user_info.jspx").type(JSONObject.class).params(params);
				    	aq.ajax(cb);  
					}
				}
			});		
		 }
		 return cellView;
		
	}

	
}
