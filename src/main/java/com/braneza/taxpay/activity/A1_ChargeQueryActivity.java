package com.braneza.taxpay.activity;

import com.braneza.BeeFramework.activity.BaseActivity;

// TODO compile-only placeholder
public class A1_ChargeQueryActivity extends BaseActivity {
}
