/*
 * For each of the three query screens, clicks iv_scan, checks the for-result start targets
 * CaptureActivity, then hands back a RESULT_OK result holding a code under "result" and checks the
 * code lands in that screen's field. The scanner itself never runs; receiveResult feeds the result
 * to the screen as if a scan had returned.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braneza.taxpay.R;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** iv_scan starts the scanner, and its "result" fills the query field. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void scanFillsTheFieldOnEachQueryScreen() {
        scan(A1_JksQueryActivity.class, R.id.query_jks);
        scan(A1_JkmQueryActivity.class, R.id.query_jkm);
        // A1_XXJkmQueryActivity uses the same query_jkm field id.
        scan(A1_XXJkmQueryActivity.class, R.id.query_jkm);
    }

    private void scan(Class<? extends Activity> screen, int field) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult pairs the result with the pending request by its intent, so it must be the
        // intent the screen started.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "JKS2026001"));
        assertEquals("JKS2026001", ((EditText) activity.findViewById(field)).getText().toString());
    }
}
