package com.braneza.taxpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braneza.taxpay.protocol.SXBM_DWXX_LIST;

import java.util.ArrayList;

// TODO compile-only placeholder
public class News_Adapter extends BaseAdapter {
    public News_Adapter(Context context, ArrayList<SXBM_DWXX_LIST> list, int flag) {
    }

    public int getCount() { return 0; }

    public Object getItem(int position) { return null; }

    public long getItemId(int position) { return position; }

    public View getView(int position, View view, ViewGroup parent) { return null; }
}
