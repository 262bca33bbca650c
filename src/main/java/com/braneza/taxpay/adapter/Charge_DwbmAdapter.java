/*
 * Lists the units, one dwbm_cell row each, showing its code and name. BeeBaseAdapter's getView
 * creates a row and its holder once and then reuses them, so bindData only sets the two texts for
 * each position.
 */
package com.braneza.taxpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.SXBM_DWXX_LIST;

import java.util.ArrayList;

/**
 * The units to pick from: one row a unit, its code and name.
 */
public class Charge_DwbmAdapter extends BeeBaseAdapter {

    public Charge_DwbmAdapter(Context context, ArrayList<SXBM_DWXX_LIST> dataList) {
        super(context, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
        UnitCellHolder holder = new UnitCellHolder();
        // Looked up once for each new row; the holder is kept as the row's tag, so reuse skips
        // findViewById.
        holder.dwbm = (TextView) cellView.findViewById(R.id.dwbm);
        holder.dwmc = (TextView) cellView.findViewById(R.id.dwmc);
        return holder;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h) {
        // dataList must hold SXBM_DWXX_LIST items, as the constructor's parameter type requires.
        SXBM_DWXX_LIST unit = (SXBM_DWXX_LIST) dataList.get(position);
        UnitCellHolder holder = (UnitCellHolder) h;
        holder.dwbm.setText(unit.dwbm);
        holder.dwmc.setText(unit.dwmc);
        return cellView;
    }

    @Override
    public View createCellView() {
        // Inflated without a parent, so the layout_ attributes on dwbm_cell's root are not applied
        // and the list gives the row default layout params.
        return LayoutInflater.from(mContext).inflate(R.layout.dwbm_cell, null);
    }

    static class UnitCellHolder extends BeeCellHolder {
        TextView dwbm;
        TextView dwmc;
    }
}
