package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the barcode scanner, a camera device that is not rebuilt here. With no camera it
 * closes at once with no result; a real scan returns RESULT_OK with the code under "result".
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
