package com.braneza.taxpay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down field: shows its hint until an item is picked; a tap lists the array (setArray),
 * and the picked item is shown and passed to the listener with its position.
 */
public class CustomSpinner extends TextView {
    public interface OnDropDownItemClickListener {
        void onClick(View view, int position);
    }

    private List<String> array;
    private OnDropDownItemClickListener listener;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(getContext()).setItems(array.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setText(array.get(which));
                        listener.onClick(CustomSpinner.this, which);
                    }
                }).show();
            }
        });
    }

    public void setArray(List<String> array) {
        this.array = array;
    }

    public void setDropDownItemClickListener(OnDropDownItemClickListener listener) {
        this.listener = listener;
    }
}
