/*
 * Drives the CheckVideo screen through Robolectric, with the shadow video view standing in for
 * real playback. The tests check that the play button toggles playback and its icon, that a user
 * drag seeks and updates both time labels, and that the periodic time update is removed once the
 * screen is destroyed.
 */
package com.fenvivia.gateway.fxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckVideoTest {

    /**
     * The shadow duration is set after setup, so the seek bar maximum checked later must be read
     * at or after the first play click.
     */
    private CheckVideo open(int duration) {
        CheckVideo screen = Robolectric.buildActivity(CheckVideo.class).setup().get();
        shadowOf(screen.videoView).setDuration(duration);
        return screen;
    }

    @Test
    public void playsTheBundledVideoAndPauses() {
        CheckVideo screen = open(65000);
        assertEquals("android.resource://com.fenvivia.gateway.fxplayer/2131689472",
                shadowOf(screen.videoView).getVideoPath());
        assertEquals("video", screen.getResources().getResourceEntryName(2131689472));

        screen.play.performClick();
        assertTrue(screen.videoView.isPlaying());
        assertEquals(65000, screen.videoSeekBar.getMax());
        assertEquals(R.drawable.pause, shadowOf(screen.play.getDrawable()).getCreatedFromResId());

        screen.play.performClick();
        assertFalse(screen.videoView.isPlaying());
        assertEquals(R.drawable.play, shadowOf(screen.play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aUsersDragSeeksAndShowsElapsedAndRemainingTime() {
        // Worked case: 3730000 ms is 1:02:10; dragging to 5000 ms shows 00:05 elapsed and 3725 s,
        // that is 01:02:05, remaining.
        CheckVideo screen = open(3730000);
        screen.play.performClick();

        // Calls the listener with fromUser true, as a drag would.
        shadowOf(screen.videoSeekBar).getOnSeekBarChangeListener()
                .onProgressChanged(screen.videoSeekBar, 5000, true);

        assertEquals(5000, screen.videoView.getCurrentPosition());
        assertEquals("00:05", screen.startTime.getText().toString());
        assertEquals("01:02:05", screen.endTime.getText().toString());
    }

    @Test
    public void leavingStopsTheTimeUpdates() {
        ActivityController<CheckVideo> controller = Robolectric.buildActivity(CheckVideo.class).setup();
        CheckVideo screen = controller.get();
        assertTrue(screen.videoHandler.hasCallbacks(screen.videoRunnable));

        // Moves through pause, stop and destroy, after which no copy of the runnable may still be
        // queued.
        controller.pause().stop().destroy();
        assertFalse(screen.videoHandler.hasCallbacks(screen.videoRunnable));
    }
}
