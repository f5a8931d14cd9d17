/*
 * Shows activity_transparent full screen with the status and navigation bars hidden. Its one
 * button finishes the activity.
 */
package com.fenvivia.gateway.fxplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class TransparentActivity extends AppCompatActivity {

    ImageButton screen_lock_off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        screen_lock_off = findViewById(R.id.screen_lock_off);
        screen_lock_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hideNavigationBar();

    }

    //=======full=screen============================================================================
    private void hideNavigationBar() {
        // IMMERSIVE_STICKY lets a swipe bring the bars back briefly before they hide again. The
        // LAYOUT_ flags lay content out as if the bars were absent, so it does not shift when they
        // appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN    // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
