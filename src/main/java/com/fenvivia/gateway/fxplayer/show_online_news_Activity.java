/*
 * Fills a title and thumbnail from the intent's extras and loads a web player for the stream whose
 * video id arrives in "Category".
 */
package com.fenvivia.gateway.fxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one channel from the extras that RecycleViewAdapter puts, and plays its stream from the
 * video's embed address.
 */
public class show_online_news_Activity extends AppCompatActivity {

    TextView news_title;
    ImageView news_thumbnail;
    WebView news_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_online_news);

        news_title = findViewById(R.id.news_title);
        news_thumbnail = findViewById(R.id.news_thumbnail);
        news_webview = findViewById(R.id.news_webview);

        Intent intent = getIntent();
        news_title.setText(intent.getStringExtra("Title"));
        // A missing thumbnail extra falls back to 0.
        news_thumbnail.setImageResource(intent.getIntExtra("Thumbnail", 0));

        news_webview.getSettings().setJavaScriptEnabled(true);
        // The category is appended to the embed address as is; without that extra, string
        // concatenation appends the text "null".
        news_webview.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("Category"));
    }
}
