/*
 * Returns the first fragment in the activity's fragment manager that is an instance of the
 * requested type, and fails the test with an AssertionError when there is none.
 */
package com.fenvivia.gateway.fxplayer;

import android.support.v4.app.Fragment;

/** Finds a page that MainActivity's pager has added. */
class Pages {

    static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
