package com.external.HorizontalVariableListView.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** Stand-in for the horizontal list widget: the screens only declare fields of this type. */
public class HorizontalVariableListView extends HorizontalScrollView {
    public HorizontalVariableListView(Context context) {
        super(context);
    }
}
