package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the billing service's SDK, which cannot be had here: no payment is ever made, so
 * pay() answers unpaid (resultStatus 4000). Only a test may set another answer, with setAnswer.
 */
public class PayTask {
    private static String answer;

    public static void setAnswer(String answer) {
        PayTask.answer = answer;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return answer != null ? answer : "resultStatus={4000};memo={未支付：没有可用的支付服务};result={}";
    }
}
