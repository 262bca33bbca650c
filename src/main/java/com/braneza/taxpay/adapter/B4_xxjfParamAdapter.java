/*
 * Binds JKS_JKM_LIST items to rows with a checkbox and four labels, using the item's f-prefixed
 * fields. The fsfbs flag drives three things: the starting tick, whether the box can be changed,
 * and the yes/no label. For example, fsfbs "1" gives a ticked, disabled box labelled "是", and "0"
 * gives an enabled box labelled "否".
 */
package com.braneza.taxpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.JKS_JKM_LIST;

import java.util.ArrayList;

public class B4_xxjfParamAdapter extends BeeBaseAdapter {
    
	public B4_xxjfParamAdapter(Context context, ArrayList dataList) {
		super(context, dataList);
	}

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
    	PropertyCellHolder cellHolder = new PropertyCellHolder();
    	
    	cellHolder.cb = (CheckBox) cellView.findViewById(R.id.checkBox1);
    	cellHolder.xmbm = (TextView) cellView.findViewById(R.id.xmbm);
    	cellHolder.xmmc = (TextView) cellView.findViewById(R.id.xmmc);
    	cellHolder.sfbs = (TextView) cellView.findViewById(R.id.sfbs);
    	cellHolder.je = (TextView) cellView.findViewById(R.id.je);
    	
    	return cellHolder;
    }

	@Override
	protected View bindData (int position, View cellView, ViewGroup arg2, BeeCellHolder holder) {
		// fsfbs must be non-null for every item, because equals is called on it here and in
		// isTickedFirst.
		JKS_JKM_LIST item = (JKS_JKM_LIST)dataList.get(position);
		
		// The box is handed to the base adapter's tick handling by position before its enabled
		// state is set.
		bindTick(((PropertyCellHolder)holder).cb, position);
		((PropertyCellHolder)holder).cb.setEnabled(item.fsfbs.equals("0"));
		((PropertyCellHolder)holder).xmbm.setText(item.fxmbm);
		((PropertyCellHolder)holder).xmmc.setText(item.fxmmc);
		((PropertyCellHolder)holder).sfbs.setText(item.fsfbs.equals("1") ? "是" : "否");
		((PropertyCellHolder)holder).je.setText(item.fssje);
    	
		return cellView;
	}

	@Override
	protected boolean isTickedFirst(int position) {
		return ((JKS_JKM_LIST)dataList.get(position)).fsfbs.equals("1");
	}

	@Override
	public View createCellView() {
		return LayoutInflater.from(mContext).inflate(R.layout.b4_xxjf_param_cell, null);
	}
	
	public class PropertyCellHolder extends BeeCellHolder {
		CheckBox cb;
		TextView xmbm;
		TextView xmmc;
		TextView sfbs;
		TextView je;
    }
}
