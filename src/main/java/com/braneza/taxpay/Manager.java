package com.braneza.taxpay;

import android.content.Context;

/**
 * The keys of the sharing and analytics services. None is configured for this app, so each
 * getter answers null: the share button stays hidden and analytics is not called.
 */
public class Manager {
    public static String getSinaKey(Context context) {
        return null;
    }

    public static String getSinaSecret(Context context) {
        return null;
    }

    public static String getSinaCallback(Context context) {
        return null;
    }

    public static String getWeixinAppId(Context context) {
        return null;
    }

    public static String getWeixinAppKey(Context context) {
        return null;
    }

    public static String getTencentKey(Context context) {
        return null;
    }

    public static String getTencentSecret(Context context) {
        return null;
    }

    public static String getTencentCallback(Context context) {
        return null;
    }

    public static String getUmengKey(Context context) {
        return null;
    }
}
