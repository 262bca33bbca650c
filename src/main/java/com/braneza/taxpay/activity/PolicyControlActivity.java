package com.braneza.taxpay.activity;

import com.braneza.BeeFramework.activity.BaseActivity;

// TODO compile-only placeholder
public class PolicyControlActivity extends BaseActivity {
}
