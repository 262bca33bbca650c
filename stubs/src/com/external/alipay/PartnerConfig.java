package com.external.alipay;

import android.content.Context;

// TODO compile-only placeholder
public class PartnerConfig {
    public String PARTNER = "";
    public String SELLER = "";
    public String ALIPAY_CALLBACK = "";
    public String ALI_KEY = "";

    public PartnerConfig(Context context) {
    }
}
