/*
 * Lists SXBM_SXXX_LIST items in rows built fresh from the charge_sxmx_set layout, showing the unit
 * code, name, a "￥"-prefixed amount and a nested body with the item code, name and note. Each row
 * has a checkbox whose starting state comes from the item's definlx field. When flag is 1, each
 * change of the box is reported to parentHandler with the item and the new state. With any other
 * flag, the box can still be toggled but nothing is reported.
 */
package com.braneza.taxpay.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.SXBM_SXXX_LIST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Charge_SetAdapter extends BaseAdapter 
{	
	 protected ImageLoader imageLoader =  ImageLoader.getInstance();
	 private SharedPreferences shared;
	 private SharedPreferences.Editor editor;
	 private Context context;
	    
	 private LayoutInflater inflater;
	 @Override
	public int getItemViewType(int position)
	{
			return 1;
	}
	public int getViewTypeCount()
	{
			return 1; 
	}
	class ViewHolder {  
        private TextView dwbm;  
        private TextView dwmc;
        private TextView sxbz;
        private LinearLayout body;
        private CheckBox ok;
    }
		/**
		 * Must be non-null before the list is shown, because getCount reads its size.
		 */
		public List<SXBM_SXXX_LIST> list;
		 public int flag;
		 /**
		  * Must be set by the owner before a box is toggled under flag 1, because the listener
		  * calls it directly.
		  */
		 public Handler parentHandler;
		    public int getCount()
		    {
		    	return list.size();
		    }
		    
		    public Object getItem(int position)
		    {
		    	return list.get(position);
		    }
		  
		    public long getItemId(int position)
		    {
		    	// The position doubles as the id, so ids change if the list is reordered.
		    	return position;
		    }

		    public Charge_SetAdapter(Context context, List<SXBM_SXXX_LIST> list,int flag)
		    {  
		    	this.context = context;  
		    	this.list=list; 
		    	this.flag = flag;
		    	inflater = LayoutInflater.from(context); 
		    } 
		    
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) 
		    { 
		    	ViewHolder holder = new ViewHolder();  
		        
		        // A new row view is inflated every time; convertView is never reused
		        convertView = inflater.inflate(R.layout.charge_sxmx_set, null);  
		        holder.dwbm = (TextView) convertView.findViewById(R.id.dwbm);  
	            holder.dwmc = (TextView) convertView.findViewById(R.id.dwmc);  
	            holder.sxbz = (TextView) convertView.findViewById(R.id.sxbz);
	            holder.body = (LinearLayout)convertView.findViewById(R.id.trade_item_body);
	            holder.ok = (CheckBox) convertView.findViewById(R.id.cbCheckBox);
	             
	            // Declared final so that the change listener can capture this row's item.
	            final SXBM_SXXX_LIST sxdata=list.get(position);
	            View view = LayoutInflater.from(context).inflate(R.layout.charge_sxmx_body_set, null);  
	            ImageView tradeImage = (ImageView)view.findViewById(R.id.trade_body_image);
	            TextView tradeText = (TextView)view.findViewById(R.id.trade_body_text);
	            
	            // Each call builds a new row, so the body view is added only once per row.
	            holder.body.addView(view);
	            
	            // Item fields are rendered as HTML; a null field shows as the text "null".
	            tradeText.setText(Html.fromHtml(" 事项编码："+sxdata.sxbm +" 事项名称："+sxdata.sxmc +" 事项说明："+sxdata.bz));
	            
	            holder.dwmc.setText(Html.fromHtml(":"+sxdata.dwmc));
	            holder.dwbm.setText(Html.fromHtml(":"+sxdata.dwbm));
	            holder.sxbz.setText(Html.fromHtml(":￥"+sxdata.xmbz));
	            // definlx must be non-null; only "1" starts the box checked.
	            holder.ok.setChecked(sxdata.definlx.equals("1") ? true:false);
	            
	            // The listener is attached after setChecked, so setting the starting state sends
	            // no message; only user changes do.
	            if(flag == 1)
	            {
	            	holder.ok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
					{

						@Override
						public void onCheckedChanged(
								CompoundButton buttonView, boolean isChecked) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = sxdata;
							// arg2 carries the new state: 1 for checked and 0 for unchecked, for
							// example 0 when a box that started checked from definlx "1" is
							// cleared.
							msg.arg2 = isChecked?1:0;
							// Called directly rather than posted, so the owner's handling runs at
							// once with what 1 and the row's item as obj.
							parentHandler.handleMessage(msg);
						}   
					});
	            }
		        return convertView;  
		    }
		
	}
