/*
 * Binds a list of JKS_JKM_LIST items to rows of the b4_product_param_cell layout, showing each
 * item's xmbm, xmmc and je text in three labels found once per cell.
 */
package com.braneza.taxpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.JKS_JKM_LIST;

import java.util.ArrayList;

public class B4_ProductParamAdapter extends BeeBaseAdapter {
    
	public B4_ProductParamAdapter(Context context, ArrayList dataList) {
		super(context, dataList);
	}

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
    	// The holder keeps the three labels so that bindData does not search the view tree for
    	// each row.
    	PropertyCellHolder cellHolder = new PropertyCellHolder();
    	
    	cellHolder.xmbm = (TextView) cellView.findViewById(R.id.xmbm);
    	cellHolder.xmmc = (TextView) cellView.findViewById(R.id.xmmc);
    	cellHolder.je = (TextView) cellView.findViewById(R.id.je);
    	
    	return cellHolder;
    }

	@Override
	protected View bindData (int position, View cellView, ViewGroup arg2, BeeCellHolder holder) {
		// Every entry of dataList must be a JKS_JKM_LIST, or this cast throws ClassCastException.
		JKS_JKM_LIST item = (JKS_JKM_LIST)dataList.get(position);
		
		((PropertyCellHolder)holder).xmbm.setText(item.xmbm);
		((PropertyCellHolder)holder).xmmc.setText(item.xmmc);
		((PropertyCellHolder)holder).je.setText(item.je);
    	
		return cellView;
	}

	@Override
	public View createCellView() {
		// Inflated without a parent, so the layout's root parameters are not applied here.
		return LayoutInflater.from(mContext).inflate(R.layout.b4_product_param_cell, null);
	}
	
	public class PropertyCellHolder extends BeeCellHolder {
		TextView xmbm;
		TextView xmmc;
		TextView je;
    }
}
