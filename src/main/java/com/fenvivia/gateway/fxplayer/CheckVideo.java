/*
 * Plays a video bundled in the app's raw resources with its own control bar: a play/pause button,
 * a seek bar, and elapsed and remaining time labels. onCreate binds the views and loads the video,
 * then starts a Handler loop whose Runnable copies the playback position into the seek bar and
 * labels. The seek bar works in milliseconds. The play button sets its maximum to the video
 * duration, and user drags go back to the VideoView through onProgressChanged. onDestroy must
 * remove the Runnable to end the loop.
 */
package com.fenvivia.gateway.fxplayer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

public class CheckVideo extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    VideoView videoView;
    SeekBar videoSeekBar;
    ImageButton play;
    Handler videoHandler;
    Runnable videoRunnable;
    TextView startTime, endTime;
    LinearLayout mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_video);

        videoView = findViewById(R.id.video);
        mediaController = findViewById(R.id.mediacontroller);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        videoSeekBar = findViewById(R.id.videoSeekbar);
        play = findViewById(R.id.play);

        // bundled raw video resource
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.video;
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();

        setHandler();
        initializeSeekBar();

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();

                    play.setImageResource(R.drawable.play);
                } else {
                    videoView.start();
                    // The maximum is set from the duration each time playback starts. VideoView
                    // reports a positive duration only once the video is prepared.
                    videoSeekBar.setMax(videoView.getDuration());

                    play.setImageResource(R.drawable.pause);
                }
            }
        });
    }

    //=================defide=seekbar=============================================================
    private void initializeSeekBar() {
        videoSeekBar.setProgress(0);
        videoSeekBar.setOnSeekBarChangeListener(this);
    }

    //==========handlar======update=time============================================================
    private void setHandler() {
        videoHandler = new Handler();
        videoRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the update while the duration is not yet positive, so the bar and labels
                // are not filled before the video is ready.
                if (videoView.getDuration() > 0) {
                    int currentTime = videoView.getCurrentPosition();

                    videoSeekBar.setProgress(currentTime);

                    startTime.setText(convertIntoTime(currentTime));

                    // Remaining time is duration minus position. For example, 90,000 minus 30,000
                    // ms shows "01:00".
                    endTime.setText(convertIntoTime(videoView.getDuration() - currentTime));
                }
                // Reposts itself with no delay, so the update repeats on every pass of the main
                // looper until the activity is destroyed.
                videoHandler.postDelayed(this, 0);
            }
        };
        // The first pass runs half a second after setup.
        videoHandler.postDelayed(videoRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        // Removing the Runnable ends the self-reposting loop. Without this, the Handler would keep
        // running it and touching the views after the activity is gone.
        videoHandler.removeCallbacks(videoRunnable);
        super.onDestroy();
    }

    //================convert=in=t=time=======================================================
    private String convertIntoTime(int milSecond) {
        // Turns milliseconds into whole seconds, then splits them and drops whole days. For
        // example, 3,725,000 ms gives d = 3725, s = 5, m = 2, h = 1 and returns "01:02:05".
        // 125,000 ms gives h = 0 and the short form "02:05".
        int d = (milSecond / 1000);
        int s = d % 60; //seconds
        int m = ((d / 60) % 60); //minutes
        int h = ((d / 60) / 60) % 24; //hours

        return h == 0 ? String.format("%02d", m) + ":" + String.format("%02d", s) : String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s);
    }

    //==============listener=================================================================
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.videoSeekbar) {
            // Only drags by the user seek. Progress set by the update loop also arrives here with
            // fromUser false, and it must not seek the video back to where it already is.
            if (fromUser) {
                videoView.seekTo(progress);

                int currentTime = videoView.getCurrentPosition();
                startTime.setText(convertIntoTime(currentTime));
                endTime.setText(convertIntoTime(videoView.getDuration() - currentTime));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
