/*
 * Draws a CheckView into a real bitmap, which NATIVE graphics mode makes possible, and counts
 * pixels differing from its background; the second test checks CheckGetUtil's answer checks and
 * its random codes.
 */
package com.braneza.taxpay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The captcha. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckViewTest {

    /** CheckView draws its characters and noise over its grey background. */
    @Test
    public void checkViewDrawsCharactersWithNoise() {
        CheckView view = new CheckView(RuntimeEnvironment.getApplication(), null);
        view.setCheckStr(CheckGetUtil.getCheckStr());
        // Laid out at 500 by 120 with no parent, the size of the bitmap, so everything drawn lands
        // inside it.
        view.layout(0, 0, 500, 120);
        Bitmap bitmap = Bitmap.createBitmap(500, 120, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int background = Color.parseColor("#B0BEC5");
        int drawn = 0;
        for (int x = 0; x < 500; x++) {
            for (int y = 0; y < 120; y++) {
                drawn += bitmap.getPixel(x, y) != background ? 1 : 0;
            }
        }
        // Over 500 changed pixels out of 60000 counts as characters and noise drawn; the exact
        // count varies with the random string.
        assertTrue(drawn > 500);
        assertEquals(4, view.getCheckStr().length);
    }

    /** checkNum and checkStr accept exactly the four shown, and createRandom has two digits. */
    @Test
    public void checksAcceptOnlyTheRightFourAndRandomHasTwoDigits() {
        int[] num = {3, 0, 7, 1};
        assertTrue(CheckGetUtil.checkNum("3071", num));
        assertFalse(CheckGetUtil.checkNum("3070", num));
        // A fifth digit fails, so the typed length must equal the array's, not just start with it.
        assertFalse(CheckGetUtil.checkNum("30710", num));
        String[] str = {"一", "心", "一", "意"};
        assertTrue(CheckGetUtil.checkStr("一心一意", str));
        assertFalse(CheckGetUtil.checkStr("一心二意", str));
        assertFalse(CheckGetUtil.checkStr("一心", str));
        // createRandom is random, so 50 draws check that each code has four characters, at least
        // two of them digits, counted by stripping all non-digits.
        for (int i = 0; i < 50; i++) {
            String random = CheckGetUtil.createRandom(false, 4);
            assertEquals(4, random.length());
            assertTrue(random.replaceAll("[^0-9]", "").length() >= 2);
        }
    }
}
