package com.braneza.taxpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

// TODO compile-only placeholder
public class CustomSpinner extends TextView {
    public interface OnDropDownItemClickListener {
        void onClick(View view, int position);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArray(List<String> array) {
    }

    public void setDropDownItemClickListener(OnDropDownItemClickListener listener) {
    }
}
