package com.braneza.taxpay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.braneza.taxpay.activity.A0_SigninActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Waits for the stub server's answers, and signs in the way the app does. */
public final class TestSupport {
    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through A0_SigninActivity and waits until it closes. */
    public static A0_SigninActivity signIn(String name, String password) {
        A0_SigninActivity activity = Robolectric.buildActivity(A0_SigninActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        waitFor(activity::isFinishing);
        return activity;
    }

    public static A0_SigninActivity signIn() {
        return signIn(USER, PASSWORD);
    }
}
