/*
 * Shows the items of a JKS_JKM_LIST list as rows of the tfc_pol_pay_item layout: a check box, the
 * item's name and its amount. createCellView inflates a row, and createCellHolder stores its three
 * views in an ItemCellHolder. bindData casts that holder back, passes the check box and position
 * to bindTick and fills the two texts, so the holder it gets must be one that createCellHolder
 * made.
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

/**
 * The items of a traffic fine: a box to tick, the item's name and amount, and its offence, shown
 * once asked for.
 */
public class TrafficPolicePayAdapter extends BeeBaseAdapter {

    public TrafficPolicePayAdapter(Context context, ArrayList<JKS_JKM_LIST> dataList) {
        super(context, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
        ItemCellHolder holder = new ItemCellHolder();
        holder.cb = (CheckBox) cellView.findViewById(R.id.checkBox1);
        holder.xmmc = (TextView) cellView.findViewById(R.id.xmmc);
        holder.je = (TextView) cellView.findViewById(R.id.je);
        return holder;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h) {
        JKS_JKM_LIST item = (JKS_JKM_LIST) dataList.get(position);
        ItemCellHolder holder = (ItemCellHolder) h;
        bindTick(holder.cb, position);
        holder.xmmc.setText(item.xmmc);
        // The amount is shown as received after a yuan sign, with no formatting: an xmje of
        // "200.00" shows as "￥200.00".
        holder.je.setText("￥" + item.xmje);
        return cellView;
    }

    @Override
    public View createCellView() {
        return LayoutInflater.from(mContext).inflate(R.layout.tfc_pol_pay_item, null);
    }

    static class ItemCellHolder extends BeeCellHolder {
        CheckBox cb;
        TextView xmmc;
        TextView je;
    }
}
