/*
 * Builds a plain dialog in code: a vertical layout holding the message text, then an OK button and
 * a Cancel button that use the platform's strings.
 */
package com.braneza.BeeFramework.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a positive and a negative button; the caller sets what the buttons do.
 */
public class MyDialog extends Dialog {
    /**
     * Public so the caller can attach click listeners; the constructor sets none, so a tap does
     * nothing, not even dismiss, until one is set.
     */
    public Button positive;
    public Button negative;

    public MyDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        positive = new Button(context);
        positive.setText(android.R.string.ok);
        layout.addView(positive);
        negative = new Button(context);
        negative.setText(android.R.string.cancel);
        layout.addView(negative);
        setContentView(layout);
    }
}
