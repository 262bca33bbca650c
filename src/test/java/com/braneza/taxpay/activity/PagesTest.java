/*
 * Checks the bank pay WebView screen and three static screens under Robolectric. The pay page test
 * uses ShadowWebView to read the loaded URL, call the page's WebViewClient directly, fake a back
 * history and count goBack calls; the close button is found by its label with findButton, a
 * depth-first search of the view tree. The second test clicks the help buttons and checks their
 * VIEW intents, reads the URLSpan from the website link, and reads the version text.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.braneza.taxpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The bank pay page, and the help, website and copyright screens. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** The WebView loads CCBURL, keeps mbspay: links, walks back, and close goes home. */
    @Test
    public void bankPayPageLoadsKeepsMbspayWalksBackAndCloses() {
        // The page address arrives in the CCBURL extra; ShadowWebView only records loadUrl, so the
        // address never has to answer.
        Intent start = new Intent().putExtra("CCBURL", "http://127.0.0.1:18080/ccb.html");
        JH_BankPayActivity activity = Robolectric.buildActivity(JH_BankPayActivity.class, start).setup().get();
        WebView wv = (WebView) activity.findViewById(R.id.wv);
        ShadowWebView web = shadowOf(wv);
        assertEquals("http://127.0.0.1:18080/ccb.html", web.getLastLoadedUrl());
        // true means the client handles the mbspay: link itself; an ordinary http link returns
        // false and loads in the WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(wv, "mbspay:pay?id=1"));
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(wv, "http://127.0.0.1:18080/next"));

        // With a back history faked, the back key must be consumed and turned into exactly one
        // goBack.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());

        // findButton gives null when no button has this label, so a missing close button fails
        // here with a NullPointerException.
        findButton(activity.getWindow().getDecorView(), "关闭").performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the screens above an existing MainActivity
        // instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Three buttons open their articles; the site link is clickable; the version shows. */
    @Test
    public void helpWebsiteAndCopyrightScreens() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int[] buttons = {R.id.bt_download, R.id.bt_register, R.id.bt_pay};
        for (int i = 0; i < buttons.length; i++) {
            help.findViewById(buttons[i]).performClick();
            Intent article = shadowOf(help).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, article.getAction());
            // Button i links to idx=i+1: bt_download to 1, bt_register to 2, bt_pay to 3.
            assertTrue(article.getDataString().contains("idx=" + (i + 1)));
        }

        OfficialWebsiteActivity site = Robolectric.buildActivity(OfficialWebsiteActivity.class).setup().get();
        TextView link = (TextView) site.findViewById(R.id.official_website);
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), URLSpan.class);
        assertEquals("http://www.yyfs.gov.cn", spans[0].getURL());
        // The text must carry a URLSpan, and LinkMovementMethod is what makes such spans react to
        // taps.
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);

        CopyrightStatementActivity copyright = Robolectric.buildActivity(CopyrightStatementActivity.class).setup().get();
        assertEquals("当前版本号：V1.0", ((TextView) copyright.findViewById(R.id.copyright_code)).getText().toString());
    }

    /**
     * Returns the first match in depth-first child order, or null.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
