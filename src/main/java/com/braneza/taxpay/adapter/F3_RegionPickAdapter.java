/*
 * Lists units from a SIGNUPFILEDS list as rows of the dwbm_cell layout, each row showing a unit's
 * code and name. createCellView inflates a row, and createCellHolder finds its two text views once
 * into a Charge_DwbmAdapter.UnitCellHolder. bindData casts that holder back and fills it for a
 * position, so the holder passed to bindData must be one that createCellHolder made.
 */
package com.braneza.taxpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.SIGNUPFILEDS;

import java.util.ArrayList;

/**
 * The units to pick from when choosing a unit: one row a unit, its code and name.
 */
public class F3_RegionPickAdapter extends BeeBaseAdapter {

    public F3_RegionPickAdapter(Context context, ArrayList<SIGNUPFILEDS> dataList) {
        super(context, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
        Charge_DwbmAdapter.UnitCellHolder holder = new Charge_DwbmAdapter.UnitCellHolder();
        holder.dwbm = (TextView) cellView.findViewById(R.id.dwbm);
        holder.dwmc = (TextView) cellView.findViewById(R.id.dwmc);
        return holder;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h) {
        SIGNUPFILEDS unit = (SIGNUPFILEDS) dataList.get(position);
        Charge_DwbmAdapter.UnitCellHolder holder = (Charge_DwbmAdapter.UnitCellHolder) h;
        holder.dwbm.setText(unit.dwbm);
        holder.dwmc.setText(unit.name);
        return cellView;
    }

    @Override
    public View createCellView() {
        // With a null parent, the layout_ attributes on the layout's root view are not applied.
        return LayoutInflater.from(mContext).inflate(R.layout.dwbm_cell, null);
    }
}
