package com.braneza.taxpay.adapter;

import android.content.Context;

import com.braneza.taxpay.protocol.SXBM_DWXX_LIST;

import java.util.ArrayList;

/**
 * The unit list of the units tab: the same rows as the unit picker.
 */
public class News_Adapter extends Charge_DwbmAdapter {

    public News_Adapter(Context context, ArrayList<SXBM_DWXX_LIST> dataList, int flag) {
        super(context, dataList);
    }
}
