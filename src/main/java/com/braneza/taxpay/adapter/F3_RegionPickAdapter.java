package com.braneza.taxpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braneza.taxpay.protocol.SIGNUPFILEDS;

import java.util.ArrayList;

// TODO compile-only placeholder
public class F3_RegionPickAdapter extends BaseAdapter {
    public F3_RegionPickAdapter(Context context, ArrayList<SIGNUPFILEDS> list) {
    }

    public int getCount() { return 0; }

    public Object getItem(int position) { return null; }

    public long getItemId(int position) { return position; }

    public View getView(int position, View view, ViewGroup parent) { return null; }
}
