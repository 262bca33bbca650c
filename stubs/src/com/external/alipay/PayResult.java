package com.external.alipay;

// TODO compile-only placeholder
public class PayResult {
    public PayResult(String rawResult) {
    }

    public String getResult() {
        return "";
    }

    public String getResultStatus() {
        return "";
    }
}
