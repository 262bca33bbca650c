package com.braneza.taxpay.activity;

import android.content.Intent;
import android.os.Bundle;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;
import com.braneza.taxpay.fragment.TabsFragment;

/**
 * The launcher: hosts the tab bar, whose tabs fill R.id.fragment_container.
 */
public class MainActivity extends BaseActivity {
    private TabsFragment tabsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // On recreation the FragmentManager restores the retained tab bar; only a first start adds one.
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentByTag("tabs");
        if (tabsFragment == null) {
            tabsFragment = new TabsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.tab_bar, tabsFragment, "tabs").commit();
        }
    }

    /**
     * The tabs start screens for a result through this activity; TabsFragment handles the answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
