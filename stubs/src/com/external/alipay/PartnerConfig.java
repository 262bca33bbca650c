package com.external.alipay;

import android.content.Context;

/**
 * Stand-in for the billing service's partner settings (partner, seller, notify address and
 * signing key), which would be the app's own configuration. None is configured, so all are empty.
 */
public class PartnerConfig {
    public String PARTNER = "";
    public String SELLER = "";
    public String ALIPAY_CALLBACK = "";
    public String ALI_KEY = "";

    public PartnerConfig(Context context) {
    }
}
