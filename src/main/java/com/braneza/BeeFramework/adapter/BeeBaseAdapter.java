package com.braneza.BeeFramework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over dataList. getView builds a cell with createCellView and createCellHolder,
 * keeps the holder as the cell's tag, reuses it, and fills the cell with bindData.
 */
public abstract class BeeBaseAdapter extends BaseAdapter {
    protected Context mContext;
    protected ArrayList dataList;

    public BeeBaseAdapter(Context context, ArrayList dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public static class BeeCellHolder {
    }

    protected abstract BeeCellHolder createCellHolder(View cellView);

    protected abstract View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder holder);

    public abstract View createCellView();

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        BeeCellHolder holder;
        if (cellView == null) {
            cellView = createCellView();
            holder = createCellHolder(cellView);
            cellView.setTag(holder);
        } else {
            holder = (BeeCellHolder) cellView.getTag();
        }
        bindData(position, cellView, parent, holder);
        return cellView;
    }
}
