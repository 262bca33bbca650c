/*
 * Wraps one short Toast made at construction, so a gravity set with setGravity takes effect when
 * show displays it.
 */
package com.braneza.BeeFramework.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast from a text or a string id.
 */
public class ToastView {
    private final Toast toast;

    public ToastView(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * resId is a string resource id, which Toast.makeText resolves.
     */
    public ToastView(Context context, int resId) {
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
