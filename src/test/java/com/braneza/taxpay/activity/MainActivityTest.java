/*
 * Starts MainActivity under Robolectric and checks the home tab and tab bar, then clicks the three
 * tabs and checks which fragment sits in fragment_container and how the labels are coloured. After
 * each tab click the main looper is idled so the fragment transaction has run before the container
 * is inspected. collectTexts walks the visible view tree to gather every non-empty text, which the
 * first test prints and searches for the app name.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.taxpay.R;
import com.braneza.taxpay.fragment.B0_IndexFragment;
import com.braneza.taxpay.fragment.D0_CategoryFragment;
import com.braneza.taxpay.fragment.E0_ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher shows the tab bar and the home tab; prints the screen's texts. */
    @Test
    public void startShowsHomeTabAndTabBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is in place straight after setup, with no idling needed.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof B0_IndexFragment);
        ListView home = (ListView) activity.findViewById(R.id.b0_index_list);
        // Measuring and laying out the list creates its first row, which must hold the pay_jks_jf
        // entry.
        home.measure(0, 0);
        home.layout(0, 0, 480, 800);
        assertNotNull(home.getChildAt(0).findViewById(R.id.pay_jks_jf));
        assertNotNull(activity.findViewById(R.id.ll_me));
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen texts:" + texts);
        assertTrue(texts.toString().contains(activity.getString(R.string.app_name)));
    }

    /** The tabs switch the fragment in fragment_container and recolour their labels. */
    @Test
    public void tabsSwitchFragmentsAndRecolour() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.ll_find).performClick();
        // The click only commits a fragment transaction that runs on the main looper; idling it
        // applies the change before findFragmentById.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof D0_CategoryFragment);
        // The tapped tab's label takes #008000 while the others fall back to #A6A6A6.
        assertEquals(Color.parseColor("#008000"), ((TextView) activity.findViewById(R.id.tv_find)).getCurrentTextColor());
        assertEquals(Color.parseColor("#A6A6A6"), ((TextView) activity.findViewById(R.id.tv_chat)).getCurrentTextColor());
        activity.findViewById(R.id.ll_me).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof E0_ProfileFragment);
        activity.findViewById(R.id.ll_chat).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof B0_IndexFragment);
        assertEquals(Color.parseColor("#008000"), ((TextView) activity.findViewById(R.id.tv_chat)).getCurrentTextColor());
        // recreate rebuilds the activity; tab_bar must still hold a single child, so building the
        // screen again adds nothing to it.
        controller.recreate();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.tab_bar)).getChildCount());
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with its whole subtree, so
     * hidden or gone texts are left out, and each non-empty text goes on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
