/*
 * Checks C1_CheckOutActivity, reached either from the pay button of B2_ProductDetailActivity or
 * built directly from extras. Tapping checkout_pay starts AlixPayActivity, carrying an ORDER_INFO
 * built from the checkout's code and total. paid runs that activity until it finishes and feeds
 * its result back, and checkout then shows the outcome in pay_result. PayTask.setAnswer changes
 * what billing answers and is cleared in finally, and the SESSION sid is swapped and restored in
 * the same way.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.braneza.taxpay.R;
import com.braneza.taxpay.TestSupport;
import com.braneza.taxpay.protocol.ORDER_INFO;
import com.braneza.taxpay.protocol.SESSION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Checkout and pay against the stub server and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckOutTest {

    /** A notice's pay button opens checkout; its order goes to billing, which answers unpaid. */
    @Test
    public void noticeOrderIsPaidAndShownUnpaid() {
        TestSupport.signIn();
        // flag "0" with a jkbh and empty dwbm and sxbm opens the detail screen by notice number.
        Intent start = new Intent().putExtra("flag", "0").putExtra("jkbh", "JKS2026001")
                .putExtra("dwbm", "").putExtra("sxbm", "");
        B2_ProductDetailActivity detail = Robolectric.buildActivity(B2_ProductDetailActivity.class, start).setup().get();
        // The total arrives asynchronously; endsWith ignores whatever label precedes the amount.
        TestSupport.waitFor(() -> text(detail, R.id.data_zje).endsWith("150.50"));
        detail.findViewById(R.id.quick_pay_btn).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        C1_CheckOutActivity checkout = Robolectric.buildActivity(C1_CheckOutActivity.class, next).setup().get();
        // The code, payer and total on the checkout screen are the values the detail screen put
        // into the intent, each shown with its label.
        assertEquals("缴款码:JKS2026001", text(checkout, R.id.checkout_jkm));
        assertEquals("缴款人:张三", text(checkout, R.id.checkout_jkr));
        assertEquals("总金额:￥150.50", text(checkout, R.id.checkout_zje));
        Intent pay = order(checkout);
        // The order is read back as a Serializable under AlixPayActivity.ORDER_INFO; jkm and fzje
        // carry the code and the total unchanged.
        ORDER_INFO order = (ORDER_INFO) pay.getSerializableExtra(AlixPayActivity.ORDER_INFO);
        assertEquals("JKS2026001", order.jkm);
        assertEquals("150.50", order.fzje);
        // With no answer set, billing's default answer leads checkout to show the failure text.
        assertEquals("支付失败", paid(checkout, pay));
    }

    /** Checkout branches: billing set to paid shows success; an order with no live session is refused. */
    @Test
    public void paidWhenBillingSaysSoAndRefusedWithoutSession() {
        TestSupport.signIn();
        // Checkout is built straight from extras, with flag "1" and an sxbm, skipping the detail
        // screen.
        Intent start = new Intent().putExtra("jkm", "JKM2026002").putExtra("jkr", "周八")
                .putExtra("zje", "30.00").putExtra("sxbm", "00102").putExtra("flag", "1");
        C1_CheckOutActivity checkout = Robolectric.buildActivity(C1_CheckOutActivity.class, start).setup().get();
        // This answer string makes checkout show success. Clearing it in finally restores the
        // default answer for the other tests even if the assertion fails.
        PayTask.setAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
        try {
            assertEquals("支付成功", paid(checkout, order(checkout)));
        } finally {
            PayTask.setAnswer(null);
        }
        String sid = SESSION.getInstance().sid;
        SESSION.getInstance().sid = "expired";
        try {
            // Clearing old toasts first means the wait can only match a toast raised by this
            // click.
            ShadowToast.reset();
            checkout.findViewById(R.id.checkout_pay).performClick();
            TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            // With an expired session, pay raises the re-login toast and starts no
            // AlixPayActivity.
            assertNull(shadowOf(checkout).peekNextStartedActivity());
        } finally {
            SESSION.getInstance().sid = sid;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps pay and returns the AlixPayActivity intent started for the new order. */
    private static Intent order(C1_CheckOutActivity checkout) {
        checkout.findViewById(R.id.checkout_pay).performClick();
        // peek waits without consuming the intent, so getNextStartedActivity can then take it off
        // the queue.
        TestSupport.waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        return shadowOf(checkout).getNextStartedActivity();
    }

    /** Runs AlixPayActivity to its end, hands its result to checkout and returns what checkout shows. */
    private static String paid(C1_CheckOutActivity checkout, Intent pay) {
        AlixPayActivity alix = Robolectric.buildActivity(AlixPayActivity.class, pay).setup().get();
        // AlixPayActivity finishes by itself once billing has answered, and it sets its result
        // before that point, so waiting for isFinishing makes the result available.
        TestSupport.waitFor(alix::isFinishing);
        // The result is delivered against the same intent that was started, as the answer to
        // checkout's request.
        shadowOf(checkout).receiveResult(pay, shadowOf(alix).getResultCode(), shadowOf(alix).getResultIntent());
        return text(checkout, R.id.pay_result);
    }
}
