/*
 * Covers two lookups: student fees, which go from A1_XXJkmQueryActivity through
 * B2_XXjfDetailActivity to C1_CheckOutActivity, and traffic fines, which go from
 * TrafficPolicePayActivity through TrafficPolicePayDetailsActivity to C1_CheckOutActivity. The
 * query screens check their input and toast on each missing or unknown value. The detail screens
 * list items with tick boxes, and their pay button sends the total and ids of the ticked items to
 * checkout. The helpers wait for the server's spinner lists and toasts, wait for lists to fill,
 * and force layouts to reach rows or to push rows off screen.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.TestSupport;
import com.braneza.taxpay.widget.CustomSpinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Student fees and traffic fines against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeeLookupsTest {

    /** A code opens the student's fees; the ticked items are totalled and sent to checkout. */
    @Test
    public void studentFeesByCodeGoToCheckout() {
        A1_XXJkmQueryActivity query = Robolectric.buildActivity(A1_XXJkmQueryActivity.class).setup().get();
        type(query, R.id.query_jkm, "XX2026001");
        query.findViewById(R.id.query_btn).performClick();
        // flag "3" marks the intent for the student-fee detail screen.
        Intent hit = started(query);
        assertEquals(B2_XXjfDetailActivity.class.getName(), hit.getComponent().getClassName());
        assertEquals("3", hit.getStringExtra("flag"));
        B2_XXjfDetailActivity detail = Robolectric.buildActivity(B2_XXjfDetailActivity.class, hit).setup().get();
        // loaded also waits for the second load that this screen makes.
        ListView items = loaded(detail);
        assertEquals("学籍号:20260001", text(detail, R.id.data_jkm));
        assertEquals("单位信息:S01-第一中学", text(detail, R.id.data_dwxx));
        assertEquals("应缴总金额:￥1000.50", text(detail, R.id.data_zje));
        assertEquals(3, items.getCount());
        CheckBox fee = box(items, 0), uniform = box(items, 1);
        // Row 0 arrives ticked and disabled, so it is always paid; row 1 arrives unticked and can
        // be changed.
        assertTrue(fee.isChecked() && !fee.isEnabled());
        assertTrue(!uniform.isChecked() && uniform.isEnabled());
        // With rows 0 and 2 ticked the total is 850.50 against 1000.50 for all three, so row 1,
        // left out, is worth 150.00; the ids F1,F3 match rows 0 and 2.
        box(items, 2).performClick();
        scrollTo(items, 2); // the rows off screen keep their ticks and are paid too
        detail.findViewById(R.id.quick_pay_btn).performClick();
        Intent pay = started(detail);
        assertEquals(C1_CheckOutActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("850.50", pay.getStringExtra("zje"));
        assertEquals("F1,F3", pay.getStringExtra("ids"));
        // jkm is the code that was typed on the query screen, passed through the detail screen.
        assertEquals("XX2026001", pay.getStringExtra("jkm"));
        assertEquals("3", pay.getStringExtra("flag"));
        // Row 0 is disabled, so both boxes are cleared with setChecked. box re-lays the list at
        // full height first, which undoes the one-row layout made by scrollTo.
        box(items, 0).setChecked(false);
        box(items, 2).setChecked(false);
        // With nothing ticked, pay raises the charge_xxjf toast instead of opening checkout.
        expectToast(detail.findViewById(R.id.quick_pay_btn), detail.getString(R.string.charge_xxjf));
    }

    /** Student fee rules: empty code; a student/ID number needs a school (from get_dwxx), then a number. */
    @Test
    public void studentNumberNeedsSchoolThenNumber() {
        A1_XXJkmQueryActivity query = Robolectric.buildActivity(A1_XXJkmQueryActivity.class).setup().get();
        // An empty code on query_btn raises the jkm_input toast.
        expectToast(query.findViewById(R.id.query_btn), query.getString(R.string.jkm_input));
        View byNumber = query.findViewById(R.id.query_btn2);
        type(query, R.id.query_conditions, "20260001");
        // A number typed before any school has been picked is refused.
        expectToast(byNumber, "请选择学校名称");
        pick((CustomSpinner) query.findViewById(R.id.custom_spinner), "实验小学");
        type(query, R.id.query_conditions, "");
        // Once a school is picked, an empty number is refused.
        expectToast(byNumber, "请输入学籍号/身份证号码");
        type(query, R.id.query_conditions, "20260001");
        // The same number under a different school finds nothing and raises jkm_no_data.
        expectToast(byNumber, query.getString(R.string.jkm_no_data));
        pick((CustomSpinner) query.findViewById(R.id.custom_spinner), "第一中学");
        type(query, R.id.query_conditions, "110101200801011234");
        byNumber.performClick();
        Intent hit = started(query);
        // The school extra is the school's code, S01, not the name picked in the spinner; jkbh
        // carries the ID number as typed.
        assertEquals("S01", hit.getStringExtra("school"));
        assertEquals("110101200801011234", hit.getStringExtra("jkbh"));
    }

    /** A plate opens its fines; a tapped row shows its offence; ticked rows go to checkout. */
    @Test
    public void trafficFinesByPlateGoToCheckout() {
        TrafficPolicePayActivity query = Robolectric.buildActivity(TrafficPolicePayActivity.class).setup().get();
        CustomSpinner type = (CustomSpinner) query.findViewById(R.id.payment_type_spinner);
        // The spinner shows its hint until something is picked.
        assertEquals("缴款类型", type.getHint().toString());
        pick(type, "罚没");
        type(query, R.id.query_condition, "京A12345");
        query.findViewById(R.id.query_btn).performClick();
        Intent hit = started(query);
        // PAYMENTID follows the picked type: "0" here, and "1" for the type picked in the next
        // test.
        assertEquals("0", hit.getStringExtra("PAYMENTID"));
        TrafficPolicePayDetailsActivity detail = Robolectric.buildActivity(TrafficPolicePayDetailsActivity.class, hit).setup().get();
        ListView items = loaded(detail);
        assertEquals("车牌号码:京A12345", text(detail, R.id.data_jkm));
        assertEquals("应缴总金额:￥300.00", text(detail, R.id.data_zje));
        View row = row(items, 1);
        // Clicking the item expands ll_content_detail inside the same row view, which is why row
        // is fetched before the click and read after it.
        items.performItemClick(row, 1, 1);
        TestSupport.waitFor(() -> row.findViewById(R.id.ll_content_detail).getVisibility() == View.VISIBLE);
        assertEquals("1352", ((TextView) row.findViewById(R.id.tv_wfdm)).getText().toString());
        assertEquals("超过规定时速未达20%", ((TextView) row.findViewById(R.id.tv_wfmc)).getText().toString());
        // Ticking both rows gives 300.00, the same as the full total shown above, and ids W1,W2.
        box(items, 0).performClick();
        box(items, 1).performClick();
        scrollTo(items, 1);
        detail.findViewById(R.id.quick_pay_btn).performClick();
        Intent pay = started(detail);
        assertEquals(C1_CheckOutActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("flag"));
        assertEquals("0", pay.getStringExtra("paymentId"));
        assertEquals("300.00", pay.getStringExtra("zje"));
        assertEquals("W1,W2", pay.getStringExtra("ids"));
        // jkm is the code returned by the server, not the plate that was typed.
        assertEquals("JJ2026001", pay.getStringExtra("jkm"));
    }

    /** Traffic fine rules: the type first, then plate/ID; unknown ones toast; nothing ticked toasts. */
    @Test
    public void trafficNeedsTypeThenNumber() {
        TrafficPolicePayActivity query = Robolectric.buildActivity(TrafficPolicePayActivity.class).setup().get();
        View search = query.findViewById(R.id.query_btn);
        type(query, R.id.query_condition, "110101199001012222");
        // A number typed before any type has been picked is refused.
        expectToast(search, "请选择缴费类型");
        pick((CustomSpinner) query.findViewById(R.id.payment_type_spinner), "车驾管");
        type(query, R.id.query_condition, "");
        expectToast(search, "请输入车牌号码/身份证号码");
        type(query, R.id.query_condition, "京A12345");
        // Under this type the plate is unknown to the server, while the ID number below is found.
        expectToast(search, "您输入的缴款账号不存在");
        type(query, R.id.query_condition, "110101199001012222");
        search.performClick();
        Intent hit = started(query);
        assertEquals("1", hit.getStringExtra("PAYMENTID"));
        TrafficPolicePayDetailsActivity detail = Robolectric.buildActivity(TrafficPolicePayDetailsActivity.class, hit).setup().get();
        ListView items = loaded(detail);
        // Here no row arrives ticked, so paying straight away raises the charge_xxjf toast.
        assertFalse(box(items, 0).isChecked());
        expectToast(detail.findViewById(R.id.quick_pay_btn), detail.getString(R.string.charge_xxjf));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the spinner until its list holds the item (the server's list may be on its way), picks it. */
    private static void pick(CustomSpinner spinner, String item) {
        // waitFor repeats the lambda until it returns true. On each pass the spinner dialog is
        // opened; if the item is missing, the dialog is dismissed so that the next pass opens a
        // fresh dialog, which may by then hold the server's list.
        TestSupport.waitFor(() -> {
            spinner.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            int at = Arrays.asList(shadowOf(dialog).getItems()).indexOf(item);
            if (at < 0) {
                dialog.dismiss();
                return false;
            }
            shadowOf(dialog).clickOnItem(at);
            return true;
        });
        // The spinner shows the picked item as its text.
        assertEquals(item, spinner.getText().toString());
    }

    private static void expectToast(View button, String text) {
        // Clearing old toasts first means the wait cannot match a toast left over from an earlier
        // click.
        ShadowToast.reset();
        button.performClick();
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent started(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The item list once filled; B2_XXjfDetailActivity asks twice (onCreate, onResume): wait for both. */
    private static ListView loaded(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.property_list);
        // The first wait ends at the first adapter. For B2_XXjfDetailActivity the second wait then
        // allows up to 1000 ms for a different adapter to replace it. For any other activity end
        // is already the current time, so the second wait ends almost at once.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        Object first = list.getAdapter();
        long end = System.currentTimeMillis() + (activity instanceof B2_XXjfDetailActivity ? 1000 : 0);
        TestSupport.waitFor(() -> list.getAdapter() != first || System.currentTimeMillis() > end);
        return list;
    }

    private static View row(ListView list, int i) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The 480 by 2000 layout then gives every
        // row a view, so getChildAt(i) is row i.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    /** Lays the list out one row high, scrolled to row i: the other rows then have no view. */
    private static void scrollTo(ListView list, int i) {
        // The height of row 0 becomes the list height. After setSelection(i) and the layout, row i
        // is first and is the only child, which the two assertions confirm.
        int height = list.getChildAt(0).getHeight();
        list.setSelection(i);
        list.layout(0, 0, 480, height);
        assertEquals(i, list.getFirstVisiblePosition());
        assertEquals(1, list.getChildCount());
    }

    private static CheckBox box(ListView list, int i) {
        return (CheckBox) row(list, i).findViewById(R.id.checkBox1);
    }
}
