package com.alipay.sdk.app;

import android.app.Activity;

// TODO compile-only placeholder
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "";
    }
}
