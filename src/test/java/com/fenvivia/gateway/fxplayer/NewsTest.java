/*
 * Checks the news grid: eighteen cards in three columns, with the last card's title and image.
 * Tapping a card starts show_online_news_Activity, whose title, thumbnail and loaded stream
 * address come from that card's extras.
 */
package com.fenvivia.gateway.fxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Measures and lays out the grid at a fixed 720 by 4000 pixels so the RecyclerView binds its
     * cards; that height lets all eighteen exist as children.
     */
    private RecyclerView grid(News page) {
        RecyclerView grid = page.getView().findViewById(R.id.recycleView_id);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
        return grid;
    }

    @Test
    public void showsEighteenChannelCardsInThreeColumns() {
        News page = Pages.find(Robolectric.buildActivity(MainActivity.class).setup().get(), News.class);
        RecyclerView grid = grid(page);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(18, grid.getChildCount());
        View last = grid.getChildAt(17);
        assertEquals("NASA", ((TextView) last.findViewById(R.id.newsTitle_id)).getText().toString());
        assertEquals(R.drawable.nasa_news,
                shadowOf(((ImageView) last.findViewById(R.id.news_img_id)).getDrawable()).getCreatedFromResId());
        // Card 3 sits lower than card 2, which shows that a new row begins after three cards.
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
    }

    @Test
    public void aCardOpensItsChannelAndPlaysItsStream() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the fourth card (index 3) records the started intent, which is passed unchanged
        // to the channel screen so its extras make the round trip.
        grid(Pages.find(activity, News.class)).getChildAt(3).findViewById(R.id.cardview_id).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        show_online_news_Activity channel =
                Robolectric.buildActivity(show_online_news_Activity.class, opened).setup().get();

        assertEquals("Sky News", channel.news_title.getText().toString());
        assertEquals(R.drawable.sky_news, shadowOf(channel.news_thumbnail.getDrawable()).getCreatedFromResId());
        WebView stream = channel.news_webview;
        assertTrue(stream.getSettings().getJavaScriptEnabled());
        // The expected address is the embed prefix followed by the card's category id, and scripts
        // must be enabled for the player page.
        assertEquals("https://www.youtube.com/embed/lrX6ktLg8WQ", shadowOf(stream).getLastLoadedUrl());
    }
}
