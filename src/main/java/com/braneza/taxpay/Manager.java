package com.braneza.taxpay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The keys of the sharing and analytics services, read from the manifest's application meta-data
 * (one name per key). A key that is not declared answers null; the manifest declares none, so the
 * share button stays hidden and analytics is not called.
 */
public class Manager {
    public static String getSinaKey(Context context) {
        return metaData(context, "SINA_KEY");
    }

    public static String getSinaSecret(Context context) {
        return metaData(context, "SINA_SECRET");
    }

    public static String getSinaCallback(Context context) {
        return metaData(context, "SINA_CALLBACK");
    }

    public static String getWeixinAppId(Context context) {
        return metaData(context, "WEIXIN_APP_ID");
    }

    public static String getWeixinAppKey(Context context) {
        return metaData(context, "WEIXIN_APP_KEY");
    }

    public static String getTencentKey(Context context) {
        return metaData(context, "TENCENT_KEY");
    }

    public static String getTencentSecret(Context context) {
        return metaData(context, "TENCENT_SECRET");
    }

    public static String getTencentCallback(Context context) {
        return metaData(context, "TENCENT_CALLBACK");
    }

    public static String getUmengKey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    /** The value declared under name in the application's meta-data (numbers as text), or null. */
    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
