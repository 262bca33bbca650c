/*
 * Shows the text passed in the "bz" extra under a fixed title, with a back button that closes the
 * screen; a missing extra leaves the text empty.
 */
package com.braneza.taxpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

/**
 * Shows the remarks of a notice or code, passed in the "bz" extra.
 */
public class B6_ProductDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b6_product_desc);
        ((TextView) findViewById(R.id.top_view_text)).setText("缴费说明");
        ((TextView) findViewById(R.id.desc_text)).setText(getIntent().getStringExtra("bz"));
        // The back view only finishes this screen, returning to the caller without a result.
        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
