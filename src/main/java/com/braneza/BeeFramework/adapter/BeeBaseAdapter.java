package com.braneza.BeeFramework.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * A list adapter over dataList. getView builds a cell with createCellView and createCellHolder,
 * keeps the holder as the cell's tag, reuses it, and fills the cell with bindData.
 */
public abstract class BeeBaseAdapter extends BaseAdapter {
    protected Context mContext;
    protected ArrayList dataList;

    // Ticks by item position: a cell is reused for other items, and an item off screen has none.
    private SparseBooleanArray ticks = new SparseBooleanArray();

    public BeeBaseAdapter(Context context, ArrayList dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public static class BeeCellHolder {
    }

    protected abstract BeeCellHolder createCellHolder(View cellView);

    protected abstract View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder holder);

    public abstract View createCellView();

    /** Whether the item is ticked: as its box was last left, else as isTickedFirst says. */
    public boolean isTicked(int position) {
        return ticks.get(position, isTickedFirst(position));
    }

    protected boolean isTickedFirst(int position) {
        return false;
    }

    /** Shows the item's tick in box and keeps each change of it. */
    protected void bindTick(CompoundButton box, final int position) {
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                ticks.put(position, isChecked);
            }
        });
        box.setChecked(isTicked(position));
    }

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
