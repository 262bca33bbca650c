package com.external.activeandroid.util;

/** Stand-in for the ORM library's logger: writes to Android's log under its tag. */
public final class Log {
    private static final String TAG = "ActiveAndroid";

    public static int d(String msg) {
        return android.util.Log.d(TAG, msg);
    }
}
