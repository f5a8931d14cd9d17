/*
 * Checks that the overlay opens with the status and navigation bars hidden and stays open until
 * its unlock button is clicked, which finishes it.
 */
package com.fenvivia.gateway.fxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {

    @Test
    public void staysFullScreenUntilUnlocked() {
        TransparentActivity overlay = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        int fullScreen = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Masking with both flags checks just these two bits, whatever other visibility flags are
        // set.
        assertEquals(fullScreen, overlay.getWindow().getDecorView().getSystemUiVisibility() & fullScreen);
        assertFalse(overlay.isFinishing());

        overlay.screen_lock_off.performClick();
        assertTrue(overlay.isFinishing());
    }
}
