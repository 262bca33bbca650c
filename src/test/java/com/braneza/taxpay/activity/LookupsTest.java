/*
 * Drives the notice and payment-code query screens, the B2 detail screen with its sub-screens, and
 * the unit lists under Robolectric, asserting on shown texts and started intents. Screens are
 * chained by taking the intent one activity started and building the target activity from it with
 * next, so each test walks the app as a user would. Records arrive asynchronously, so query,
 * detailOf and the tests poll with TestSupport.waitFor for a toast, a started intent, a filled
 * header or an adapter instead of asserting straight after a click. The expected strings assume
 * the data behind the screens holds JKS2026001, JKM2026001 and three units.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.TestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Notice and code lookups, their details, and the unit lists. */
@RunWith(RobolectricTestRunner.class)
public class LookupsTest {

    /**
     * getNextStartedActivity takes the intent off the queue, so a second call sees the next start.
     * The intent must name type, and the new activity is built from that same intent so its extras
     * reach it as in the app.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * With a null root the activity's whole tree is searched; otherwise only views under root,
     * which lets a list row or a chosen subtree be read when the same id occurs more than once.
     */
    private static String text(Activity activity, View root, int id) {
        return ((TextView) (root == null ? activity.findViewById(id) : root.findViewById(id))).getText().toString();
    }

    /** Types a number into a query screen, presses query and waits for the toast or the next screen. */
    private static void query(Activity activity, int field, String number) {
        // Clearing the toast record first makes the wait below end on this query's own toast, not
        // one left by an earlier query in the same test.
        ShadowToast.reset();
        ((EditText) activity.findViewById(field)).setText(number);
        activity.findViewById(R.id.query_btn).performClick();
        // peek, not get, leaves the started intent queued for detailOf or next to consume; either
        // outcome ends the wait, and the caller's asserts tell which one happened.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Opens B2 from a query hit and waits until its header shows the record. */
    private static B2_ProductDetailActivity detailOf(Activity query, String flag) {
        // The flag extra tells B2 the kind of record: 0 for a notice and 1 for a payment code, as
        // the two lookup tests expect.
        assertEquals(flag, shadowOf(query).peekNextStartedActivity().getStringExtra("flag"));
        B2_ProductDetailActivity detail = next(query, B2_ProductDetailActivity.class);
        // The total only carries the currency sign once the record is shown, so waiting for the
        // sign waits for the header to be filled.
        TestSupport.waitFor(() -> text(detail, null, R.id.data_zje).contains("￥"));
        return detail;
    }

    /** A known notice number opens B2 flag 0 with the notice from jks_info. */
    @Test
    public void payByNoticeNumberShowsTheNotice() {
        A1_JksQueryActivity query = Robolectric.buildActivity(A1_JksQueryActivity.class).setup().get();
        query(query, R.id.query_jks, "JKS2026001");
        B2_ProductDetailActivity detail = detailOf(query, "0");
        assertEquals("缴款书详情", text(detail, null, R.id.top_view_text));
        assertEquals("缴款书编号:JKS2026001", text(detail, null, R.id.data_jkm));
        assertEquals("单位名称:市交通局", text(detail, null, R.id.data_dwmc));
        assertEquals("缴款人:张三", text(detail, null, R.id.data_jkr));
        assertEquals("总金额:￥150.50", text(detail, null, R.id.data_zje));
    }

    /** A known payment code opens B2 flag 1 with the record from jkm_info. */
    @Test
    public void payByPaymentCodeShowsTheCode() {
        A1_JkmQueryActivity query = Robolectric.buildActivity(A1_JkmQueryActivity.class).setup().get();
        query(query, R.id.query_jkm, "JKM2026001");
        B2_ProductDetailActivity detail = detailOf(query, "1");
        assertEquals("缴款码详情", text(detail, null, R.id.top_view_text));
        assertEquals("缴款码:JKM2026001", text(detail, null, R.id.data_jkm));
        assertEquals("开票日期:2026-11-15", text(detail, null, R.id.data_kprq));
        assertEquals("总金额:￥140.00", text(detail, null, R.id.data_zje));
    }

    /** An empty field and an unknown number only toast, on both query screens. */
    @Test
    public void emptyOrUnknownNumberToasts() {
        A1_JksQueryActivity jks = Robolectric.buildActivity(A1_JksQueryActivity.class).setup().get();
        query(jks, R.id.query_jks, "");
        // An empty field is refused with the input message.
        assertEquals(jks.getString(R.string.jks_input), ShadowToast.getTextOfLatestToast());
        // A payment code typed on the notice screen is unknown there, so the two lookups do not
        // share records.
        query(jks, R.id.query_jks, "JKM2026001");
        assertEquals(jks.getString(R.string.jks_no_data), ShadowToast.getTextOfLatestToast());
        A1_JkmQueryActivity jkm = Robolectric.buildActivity(A1_JkmQueryActivity.class).setup().get();
        query(jkm, R.id.query_jkm, "");
        assertEquals(jkm.getString(R.string.jkm_input), ShadowToast.getTextOfLatestToast());
        query(jkm, R.id.query_jkm, "JKS2026001");
        assertEquals(jkm.getString(R.string.jkm_no_data), ShadowToast.getTextOfLatestToast());
        // get, not peek: across all four queries neither screen may have queued any start.
        assertNull(shadowOf(jks).getNextStartedActivity());
        assertNull(shadowOf(jkm).getNextStartedActivity());
    }

    /** Items, remarks and policy open from the header; a pull down reloads the record. */
    @Test
    public void detailsOpenItemsRemarksPolicyAndRefresh() {
        // Builds the intent a notice hit would carry, with empty dwbm and sxbm, so B2 is tested
        // without a query screen.
        Intent intent = new Intent().putExtra("flag", "0").putExtra("jkbh", "JKS2026001")
                .putExtra("dwbm", "").putExtra("sxbm", "");
        B2_ProductDetailActivity detail = Robolectric.buildActivity(B2_ProductDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(detail, null, R.id.data_zje).contains("￥"));
        View head = detail.findViewById(R.id.data_jkm).getRootView();
        detail.findViewById(R.id.good_basic_parameter).performClick();
        B4_ProductParamActivity items = next(detail, B4_ProductParamActivity.class);
        ListView list = (ListView) items.findViewById(R.id.property_list);
        // A ListView makes no child rows until measured and laid out; 2000 pixels of height leaves
        // room for every row so getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(2, list.getCount());
        assertEquals("停车费", text(items, list.getChildAt(1), R.id.xmmc));
        assertEquals("50.50", text(items, list.getChildAt(1), R.id.je));
        detail.findViewById(R.id.goods_desc).performClick();
        assertEquals("请于2026年12月31日前缴纳", text(next(detail, B6_ProductDescActivity.class), null, R.id.desc_text));
        detail.findViewById(R.id.policy_control).performClick();
        PolicyControlActivity policy = next(detail, PolicyControlActivity.class);
        assertEquals(policy.getString(R.string.policy_control_text), text(policy, null, R.id.desc_text));
        // The back arrow in the title bar must finish the policy screen.
        policy.findViewById(R.id.top_view_back).performClick();
        assertTrue(policy.isFinishing());

        // Let the onResume request land, then pull down and wait for the header to come back.
        long settle = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settle);
        ((TextView) head.findViewById(R.id.data_jkm)).setText("");
        View xlist = detail.findViewById(R.id.good_detail_list);
        // Down at y 10 and up at y 200 is a 190-pixel pull, more than the 60 the pull-to-refresh
        // list needs, with its first row visible, so it asks its listener to refresh.
        xlist.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        xlist.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
        TestSupport.waitFor(() -> text(detail, head, R.id.data_jkm).equals("缴款书编号:JKS2026001"));
    }

    /** A record with no items shows null_pager in place of the list. */
    @Test
    public void itemsScreenWithNoItemsShowsNullPager() {
        // An empty array for item_list is the no-items case.
        Intent intent = new Intent().putExtra("item_list", "[]");
        B4_ProductParamActivity items = Robolectric.buildActivity(B4_ProductParamActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, items.findViewById(R.id.null_pager).getVisibility());
        assertEquals(View.GONE, items.findViewById(R.id.property_list).getVisibility());
    }

    /** The ll_find tab lists the units from the server. */
    @Test
    public void unitsTabListsUnits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The units list exists only after the tab's fragment is shown and gets an adapter only
        // when data arrives, so the wait checks both.
        main.findViewById(R.id.ll_find).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.collect_list) != null
                && ((ListView) main.findViewById(R.id.collect_list)).getAdapter() != null);
        ListView list = (ListView) main.findViewById(R.id.collect_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(3, list.getCount());
        assertEquals("003", text(main, list.getChildAt(2), R.id.dwbm));
        assertEquals("市城管局", text(main, list.getChildAt(2), R.id.dwmc));
    }

    /** Both unit pickers list the units and return the tapped one's dwbm/dwmc with RESULT_OK. */
    @Test
    public void pickersReturnTheTappedUnit() {
        // Both pickers go through the same checks, so both must use the address_list id and return
        // the same extras.
        for (Class<? extends Activity> type : Arrays.asList(Dwbm_onClickActivity.class, F3_RegionPickActivity.class)) {
            Activity picker = Robolectric.buildActivity(type).setup().get();
            ListView list = (ListView) picker.findViewById(R.id.address_list);
            TestSupport.waitFor(() -> list.getAdapter() != null);
            assertEquals(3, list.getCount());
            // Position 1 is the second unit, whose code and name must come back as extras.
            shadowOf(list).performItemClick(1);
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertEquals("002", shadowOf(picker).getResultIntent().getStringExtra("dwbm"));
            assertEquals("市教育局", shadowOf(picker).getResultIntent().getStringExtra("dwmc"));
        }
    }
}
