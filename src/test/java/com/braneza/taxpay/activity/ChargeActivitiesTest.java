/*
 * Drives the charge set and charge query screens that open from the rows of
 * C0_ShoppingCartFragment, hosted inside MainActivity. The first test picks a unit through
 * Dwbm_onClickActivity and hands the picker's result back to A1_ChargeSetActivity. It then ticks a
 * matter, finds it in A1_ChargeQueryActivity, follows it to B2_ProductDetailActivity, and unticks
 * it again. The second test swaps the shared SESSION sid so that the server refuses the tick, and
 * puts the sid back afterwards. The helpers depend on each server round trip installing a new
 * adapter on the list, and on a forced layout before rows can be reached by index.
 */
package com.braneza.taxpay.activity;

import static com.braneza.taxpay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.TestSupport;
import com.braneza.taxpay.fragment.C0_ShoppingCartFragment;
import com.braneza.taxpay.protocol.SESSION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivitiesTest {

    /** C0's rows; a matter ticked for unit 001 is listed by the query and opens its details; unticked it is gone. */
    @Test
    public void setMatterQueryItAndUntick() {
        TestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hosting C0 in fragment_container puts its rows, pay_dw_sz and pay_auto_jf, into main's
        // view tree so that open can find and click them. executePendingTransactions makes the
        // commit take effect now rather than later in the looper.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new C0_ShoppingCartFragment()).commit();
        main.getSupportFragmentManager().executePendingTransactions();

        A1_ChargeSetActivity set = open(main, R.id.pay_dw_sz, A1_ChargeSetActivity.class);
        set.findViewById(R.id.charge_dwmc).performClick();
        // The picker is built from the very intent that was started, so receiveResult below can
        // route its result back as the answer to that request.
        Intent pick = shadowOf(set).getNextStartedActivity();
        Dwbm_onClickActivity picker = Robolectric.buildActivity(Dwbm_onClickActivity.class, pick).setup().get();
        ListView units = (ListView) picker.findViewById(R.id.address_list);
        // The unit list fills asynchronously, so a click on row 0 made before the adapter exists
        // would have nothing to select.
        waitFor(() -> units.getAdapter() != null);
        units.performItemClick(null, 0, 0);
        // Passing the picker's own result code and intent into set is how set learns the chosen
        // unit; the title assertion on the next line checks that it did.
        shadowOf(set).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("市交通局", ((TextView) set.findViewById(R.id.charge_dwmc)).getText().toString());
        ListView matters = (ListView) set.findViewById(R.id.charge_list);
        waitFor(() -> matters.getAdapter() != null);
        assertEquals(2, matters.getCount());
        assertFalse(box(matters, 0).isChecked());
        // toggle reads the box only after the list has been reloaded, so true here means the tick
        // survived the round trip to the server.
        assertTrue(toggle(matters, 0));

        // The query screen is opened from a second row of the same main, and it lists only the
        // ticked matter, so the count is 1.
        ListView query = queryList(open(main, R.id.pay_auto_jf, A1_ChargeQueryActivity.class));
        assertEquals(1, query.getCount());
        row(query, 0).findViewById(R.id.trade_item_ok).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(B2_ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("flag"));
        // The detail intent carries an empty jkbh, unit 001 and matter 00101, so the detail screen
        // is identified by dwbm and sxbm rather than by jkbh.
        assertEquals("", detail.getStringExtra("jkbh"));
        assertEquals("001", detail.getStringExtra("dwbm"));
        assertEquals("00101", detail.getStringExtra("sxbm"));
        B2_ProductDetailActivity b2 = Robolectric.buildActivity(B2_ProductDetailActivity.class, detail).setup().get();
        TextView sxmc = (TextView) b2.findViewById(R.id.data_sxmc);
        // The detail screen fills data_sxmc after its own request, so the test polls for the text
        // instead of reading it once.
        waitFor(() -> sxmc.getText().toString().contains("道路通行费"));

        // The matters list of set is still alive, so unticking goes through the same screen; false
        // means the untick stuck.
        assertFalse(toggle(matters, 0));
        // A fresh query screen, built without any intent, lists nothing, which shows that the
        // untick was saved.
        assertEquals(0, queryList(Robolectric.buildActivity(A1_ChargeQueryActivity.class).setup().get()).getCount());
    }

    /** A tick the server refuses (dead session) toasts, and the relisted box shows it unset. */
    @Test
    public void refusedTickToastsAndStaysUnset() {
        TestSupport.signIn();
        A1_ChargeSetActivity set = Robolectric.buildActivity(A1_ChargeSetActivity.class).setup().get();
        set.findViewById(R.id.charge_dwmc).performClick();
        Intent pick = shadowOf(set).getNextStartedActivity();
        // The result intent is built by hand with dwbm 002, which skips the picker entirely.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dwbm", "002").putExtra("dwmc", "市教育局"));
        ListView matters = (ListView) set.findViewById(R.id.charge_list);
        waitFor(() -> matters.getAdapter() != null);
        String sid = SESSION.getInstance().sid;
        // The original sid is kept in sid and restored once the toast has been checked, so later
        // tests run with a live session.
        SESSION.getInstance().sid = "dead";
        // The list is still reloaded after the refusal, so toggle returns, and the box is shown
        // unset.
        assertFalse(toggle(matters, 0));
        assertEquals(set.getString(R.string.charge_set_fail), ShadowToast.getTextOfLatestToast());
        SESSION.getInstance().sid = sid;
    }

    /** Taps C0's row and builds the screen it opens once the session is confirmed. */
    private static <T extends Activity> T open(MainActivity main, int rowId, Class<T> cls) {
        main.findViewById(rowId).performClick();
        // peek leaves the intent queued; the following getNextStartedActivity consumes it, so the
        // next call sees the next started activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    private static ListView queryList(A1_ChargeQueryActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.charge_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps row i's box and waits until the list is read again; returns the box's state then. */
    private static boolean toggle(ListView list, int i) {
        // The wait compares adapter identity, so it ends only when the activity installs a new
        // adapter after the request.
        ListAdapter before = list.getAdapter();
        box(list, i).performClick();
        waitFor(() -> list.getAdapter() != before);
        // The box is looked up again because the reload can rebuild the row views.
        return box(list, i).isChecked();
    }

    private static CheckBox box(ListView list, int i) {
        return (CheckBox) row(list, i).findViewById(R.id.cbCheckBox);
    }

    private static View row(ListView list, int i) {
        // A ListView has no children until it has been measured and laid out. An exact size of 480
        // by 2000 leaves room for every row, so the first visible position is 0 and getChildAt(i)
        // returns row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }
}
