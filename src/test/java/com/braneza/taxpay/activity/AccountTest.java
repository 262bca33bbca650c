/*
 * Drives the sign-in gate, the sign-in screen, the profile tab, the SMS code screen and password
 * reset under Robolectric, against the server the models call. Within a test, sign-in state lives
 * in the SESSION singleton and in the userInfo preferences, which TestSupport.signIn fills. Server
 * round trips are awaited with TestSupport.waitFor. assertStarted and signInForResult take the
 * next entry from Robolectric's queue of started activities, so each check sees only starts not
 * yet taken. resetChangesPassword changes PHONE's password and puts PASSWORD back in a finally
 * block.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.TestSupport;
import com.braneza.taxpay.fragment.B0_IndexFragment;
import com.braneza.taxpay.fragment.C0_ShoppingCartFragment;
import com.braneza.taxpay.model.MsgCheckModel;
import com.braneza.taxpay.protocol.SESSION;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in gate and sign-in, SMS check and password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This is the account the reset tests change, so TestSupport.USER's password, used by the
     * other sign-ins, stays as it is.
     */
    private static final String PHONE = "13900139000";
    private static final String PASSWORD = "654321";

    /** The home menu's pay_jks_jf opens sign-in without a uid, the query with a live session, sign-in with a dead one. */
    @Test
    public void homeMenuIsGatedBySession() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View jks = payJks(main);
        // With no uid stored, the click starts A0_SigninActivity at once, with no wait.
        jks.performClick();
        assertStarted(main, A0_SigninActivity.class);

        // Signs in on a separate A0; afterwards the preferences hold USER's name and the uid of
        // the SESSION singleton.
        Activity signin = TestSupport.signIn();
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
        SharedPreferences prefs = main.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals(TestSupport.USER, prefs.getString("username", ""));
        assertEquals(SESSION.getInstance().uid, prefs.getString("uid", ""));
        jks.performClick();
        // With a uid stored, the click starts nothing yet; the query opens only after the server's
        // answer is processed on the main looper.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarted(main, A1_JksQueryActivity.class);

        // With a sid the server does not accept, the same click leads back to sign-in.
        SESSION.getInstance().sid = "dead";
        jks.performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarted(main, A0_SigninActivity.class);
    }

    /** A0 refuses empty fields and a wrong pair with a toast and stays open, storing nothing. */
    @Test
    public void signinRefusesEmptyFieldsAndWrongPassword() {
        A0_SigninActivity signin = Robolectric.buildActivity(A0_SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.name)).setText(TestSupport.USER);
        // The password is still empty, so the toast comes at once, before any request.
        signin.findViewById(R.id.login).performClick();
        assertEquals("请输入手机号码和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) signin.findViewById(R.id.password)).setText("000000");
        signin.findViewById(R.id.login).performClick();
        // The wrong-password toast comes only with the server's answer, hence the wait.
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signin.isFinishing());
        assertEquals("", signin.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""));
    }

    /** The ll_me tab signs in for result 1 and then names the user; its charge entry signs in for result 2 and shows C0, which the home tab then covers; no fragment is added twice, so the activity can be recreated. */
    @Test
    public void profileSignsInAndLeadsToCharges() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ll_me).performClick();
        // The profile view exists only after the main looper has run.
        TestSupport.waitFor(() -> main.findViewById(R.id.profile_user) != null);
        TextView user = (TextView) main.findViewById(R.id.profile_user);
        assertEquals("登录", user.getText().toString());
        // The listener on profile_user is set only while no name is stored; the click starts A0
        // for result 1.
        user.performClick();
        signInForResult(controller, 1);
        // The shown name is read from the preferences that A0 wrote.
        assertEquals(TestSupport.USER, user.getText().toString());

        main.findViewById(R.id.profile_charge).performClick();
        // Two clicks start two sign-ins for result 2; both results are handed back, and C0 must
        // still end up as the container's fragment.
        main.findViewById(R.id.profile_charge).performClick();
        signInForResult(controller, 2);
        signInForResult(controller, 2);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof C0_ShoppingCartFragment);
        main.findViewById(R.id.ll_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) main.findViewById(R.id.fragment_container);
        View top = container.getChildAt(container.getChildCount() - 1);
        assertSame(main.getSupportFragmentManager().findFragmentByTag("tab_one").getView(), top);
        // The list's parent has a background, so the home tab hides C0 beneath it.
        assertNotNull(((View) top.findViewById(R.id.b0_index_list).getParent()).getBackground());
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof B0_IndexFragment);
    }

    /** A typed number is spaced 3-4-4, the server's code is asked for, and the matching code returns RESULT_OK. */
    @Test
    public void smsCodeIsSentAndChecked() throws Exception {
        SMSCoderActivity sms = Robolectric.buildActivity(SMSCoderActivity.class).setup().get();
        EditText phone = (EditText) sms.findViewById(R.id.tel_phone);
        // Appending one digit at a time runs TelphoneInputWatcher after each digit, as typing
        // does. After the eleventh digit, "13800138000" gets a space at index 7 ("1380013 8000")
        // and then one at index 3, giving "138 0013 8000".
        for (char c : TestSupport.USER.toCharArray()) {
            phone.append(String.valueOf(c));
        }
        assertEquals("138 0013 8000", phone.getText().toString());
        String code = requestCode(sms);
        ((EditText) sms.findViewById(R.id.sms_code)).setText(code);
        sms.findViewById(R.id.confirm1).performClick();
        assertTrue(sms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
    }

    /** A malformed number and a wrong code toast; cancel asks before it closes. */
    @Test
    public void smsRefusesBadPhoneAndWrongCodeAndAsksBeforeCancel() throws Exception {
        SMSCoderActivity sms = Robolectric.buildActivity(SMSCoderActivity.class).setup().get();
        EditText phone = (EditText) sms.findViewById(R.id.tel_phone);
        // An 11-digit number starting with 12, which the screen refuses.
        phone.setText("12800138000");
        sms.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sms.findViewById(R.id.ll_sms).getVisibility());

        phone.setText(TestSupport.USER);
        String code = requestCode(sms);
        ((EditText) sms.findViewById(R.id.sms_code)).setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        sms.findViewById(R.id.confirm1).performClick();
        assertEquals("验证码输入有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());

        sms.findViewById(R.id.cancel1).performClick();
        assertFalse(sms.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(sms::isFinishing);
    }

    /** A reset with an issued code changes the password on the server and opens sign-in. */
    @Test
    public void resetChangesPassword() {
        // The finally block restores PASSWORD even if a step fails, so the next run starts from
        // the same account state.
        try {
            reset("abcdef");
            // signIn waits for A0 to finish, so a refused new password would time out here.
            TestSupport.signIn(PHONE, "abcdef");
            assertEquals(PHONE, RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("username", ""));
        } finally {
            reset(PASSWORD);
        }
    }

    /** Short and unconfirmed passwords toast; a code never issued is refused and toasts the failure. */
    @Test
    public void resetRefusesShortUnconfirmedAndUnissuedCode() {
        ResetPsdActivity activity = resetScreen("12345");
        fill(activity, "abcde", "abcde");
        // Five characters is too short; this check and the mismatch check toast before any
        // request, so neither needs a wait.
        assertEquals("密码设置过短，请重新输入！", ShadowToast.getTextOfLatestToast());
        fill(activity, "abcdef", "abcdeg");
        assertEquals("确认密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        fill(activity, "abcdef", "abcdef");
        // Only this fill reaches the server, which refuses the code, so the toast must be awaited.
        TestSupport.waitFor(() -> "密码修改失败！...后台原因引起的".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static View payJks(MainActivity main) {
        ListView home = (ListView) main.findViewById(R.id.b0_index_list);
        // A ListView creates its rows only during layout, so without measure and layout
        // getChildAt(0) would be null.
        home.measure(0, 0);
        home.layout(0, 0, 480, 2000);
        // The first row is the menu cell that holds the pay entries.
        return home.getChildAt(0).findViewById(R.id.pay_jks_jf);
    }

    private static void assertStarted(Activity from, Class<?> target) {
        // getNextStartedActivity removes the entry it returns, so a second call sees the next
        // start.
        assertEquals(target.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in on the A0 that main started for requestCode and hands its result back as Android does. */
    private static void signInForResult(ActivityController<MainActivity> controller, int requestCode) {
        // Robolectric records a start for result both in its for-result queue and in its plain
        // started queue; these two calls take the oldest entry from each, so the two stay paired
        // across repeated calls.
        assertEquals(requestCode, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(A0_SigninActivity.class.getName(), intent.getComponent().getClassName());
        // The sign-in runs on a separately built A0, not on the one main started; only its result
        // is used.
        A0_SigninActivity signin = TestSupport.signIn();
        // Takes main through the background states it would pass through while A0 covers it.
        controller.pause().stop().restart();
        // Delivers A0's result code and data to main's onActivityResult for the matching request.
        shadowOf(controller.get()).receiveResult(intent, shadowOf(signin).getResultCode(), shadowOf(signin).getResultIntent());
        // Resuming lets the fragments re-read state such as the stored user name.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String requestCode(SMSCoderActivity sms) throws Exception {
        sms.findViewById(R.id.confirm).performClick();
        // The code row becomes visible only after the server's answer; the code is then read from
        // the private field sms_code.
        TestSupport.waitFor(() -> sms.findViewById(R.id.ll_sms).getVisibility() == View.VISIBLE);
        Field code = SMSCoderActivity.class.getDeclaredField("sms_code"); // the SMS the user reads
        code.setAccessible(true);
        return (String) code.get(sms);
    }

    private static ResetPsdActivity resetScreen(String smsCode) {
        // The phone is passed spaced 3-4-4, the way the SMS screen's field shows it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPsdActivity.class)
                .putExtra("PHONE_USER_NAME", "139 0013 9000").putExtra("SMS_CODE", smsCode);
        return Robolectric.buildActivity(ResetPsdActivity.class, intent).setup().get();
    }

    private static void fill(ResetPsdActivity activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_psd)).setText(confirm);
        activity.findViewById(R.id.confirm_ok).performClick();
    }

    /** Asks the server for a code for PHONE, then resets its password through ResetPsdActivity. */
    private static void reset(String password) {
        MsgCheckModel model = new MsgCheckModel(RuntimeEnvironment.getApplication());
        model.getSMSCode(PHONE, "1");
        // The code comes only with a succeeding answer; otherwise waitFor fails after 15 s.
        TestSupport.waitFor(() -> model.responseStatus.succeed == 1);
        // The issued code is taken from the answer's status and handed to the reset screen.
        ResetPsdActivity activity = resetScreen(model.responseStatus.sms_code);
        fill(activity, password, password);
        TestSupport.waitFor(activity::isFinishing); // after the toast, from the Timer thread
        // Finishing the reset opens sign-in; taking that entry here leaves the queue empty
        // afterwards.
        assertStarted(activity, A0_SigninActivity.class);
    }
}
