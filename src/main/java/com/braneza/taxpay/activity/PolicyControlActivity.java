/*
 * Reuses the description layout to show the fee policy text from resources under a fixed title;
 * back closes the screen.
 */
package com.braneza.taxpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

/**
 * Shows the fee policy (政策法规).
 */
public class PolicyControlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with B6_ProductDescActivity, so top_view_text and desc_text must stay
        // in b6_product_desc.
        setContentView(R.layout.b6_product_desc);
        ((TextView) findViewById(R.id.top_view_text)).setText("政策法规");
        ((TextView) findViewById(R.id.desc_text)).setText(R.string.policy_control_text);
        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
