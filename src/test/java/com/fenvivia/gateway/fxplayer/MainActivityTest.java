/*
 * Checks that the manifest's launcher entry opens MainActivity and that its pager offers the two
 * titled pages. It also checks that, with the package's permissions left as declared, the Local
 * page hides its start button.
 */
package com.fenvivia.gateway.fxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheLocalAndNewsPages() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as the launcher, and the test builds it from
        // that same intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("Local", pages.getPageTitle(0));
        assertEquals("News", pages.getPageTitle(1));
        // Storage access was granted before: the Local page lists folders at once.
        assertEquals(View.GONE, Pages.find(activity, LocalFragment.class).start.getVisibility());
        // News at position 1 is added at setup because a ViewPager keeps one neighbouring page
        // alive by default.
        assertTrue(Pages.find(activity, News.class).isAdded());
    }
}
