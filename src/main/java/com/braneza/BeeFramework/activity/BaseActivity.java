package com.braneza.BeeFramework.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. A support FragmentActivity, so that the screens and the tab host that
 * holds support fragments share one base.
 */
public class BaseActivity extends FragmentActivity {
}
