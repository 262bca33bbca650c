package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service, which is not rebuilt here: it records nothing. The screens
 * call it only when an analytics key is configured, and none is.
 */
public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context, String appKey, String channel) {
    }

    public static void onPause(Context context) {
    }
}
