/*
 * Lists SXBM_SXXX_LIST items, each row showing the unit code, unit name and a "￥"-prefixed amount,
 * plus a nested body that shows the item code, name and note. Every row is built fresh from the
 * charge_sxmx layout. The flag given at construction picks the row button's role: with 1 it
 * becomes a pay button that passes the row's item to parentHandler, and with 2 it is hidden. Any
 * other value leaves the button as the layout defines it, with no listener.
 */
package com.braneza.taxpay.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.SXBM_SXXX_LIST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Charge_CollectionAdapter extends BaseAdapter 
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
	        private Button ok;
	    }
		/**
		 * Must be non-null before the list is shown, because getCount reads its size.
		 */
		public List<SXBM_SXXX_LIST> list;
		 public int flag;
		 /**
		  * Must be set by the owner before a flag-1 button is tapped, because the click handler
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

		    public Charge_CollectionAdapter(Context context, List<SXBM_SXXX_LIST> list,int flag)
		    {  
		    	this.context = context;  
		    	this.list=list; 
		    	this.flag = flag;
		    	inflater = LayoutInflater.from(context); 
		    } 
		    
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) 
		    { 
		    	Resources resource = context.getResources();
		    	ViewHolder holder = new ViewHolder();  
		        
		        // A new row view is inflated every time; convertView is never reused
		        convertView = inflater.inflate(R.layout.charge_sxmx, null);  
		        holder.dwbm = (TextView) convertView.findViewById(R.id.dwbm);  
		        holder.dwmc = (TextView) convertView.findViewById(R.id.dwmc);  
		        holder.sxbz = (TextView) convertView.findViewById(R.id.sxbz);
		        holder.body = (LinearLayout)convertView.findViewById(R.id.trade_item_body);
		        holder.ok = (Button) convertView.findViewById(R.id.trade_item_ok);
		         
		        // Declared final so that the click listener below can capture this row's item.
		        final SXBM_SXXX_LIST sxdata=list.get(position);
		        View view = LayoutInflater.from(context).inflate(R.layout.charge_sxmx_body, null);  
		        ImageView tradeImage = (ImageView)view.findViewById(R.id.trade_body_image);
		        TextView tradeText = (TextView)view.findViewById(R.id.trade_body_text);
		        
		        // Each call to getView builds a new row, so the body view is added exactly once
		        // per row.
		        holder.body.addView(view);
		        
		        // The fields are interpreted as HTML, so tags or entities in the data are rendered
		        // rather than shown literally; a null field appears as the text "null".
		        tradeText.setText(Html.fromHtml(" 事项编码："+sxdata.sxbm +" 事项名称："+sxdata.sxmc +" 事项说明："+sxdata.bz));
		        
		        holder.dwmc.setText(Html.fromHtml(":"+sxdata.dwmc));
		        holder.dwbm.setText(Html.fromHtml(":"+sxdata.dwbm));
		        holder.sxbz.setText(Html.fromHtml(":￥"+sxdata.xmbz));
		        
		        // flag 1 labels the button with the charge_qjf string and wires the tap.
		        if(flag == 1)
		        { 
		        	holder.ok.setText(resource.getString(R.string.charge_qjf));
		        	holder.ok.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) 
						{
							Message msg = new Message();
							msg.what = 1;
							msg.obj = sxdata;
							// handleMessage is called directly rather than posted, so the owner's
							// handling runs immediately on the click's thread with what 1 and the
							// tapped item as obj.
							parentHandler.handleMessage(msg);
						}
		        	  });
		        }
		        else if(flag == 2)
		        {
		        	// GONE also removes the button's space from the row layout.
		        	holder.ok.setVisibility(View.GONE);
		        }
		         
		        return convertView;  
		    }
		
	}
