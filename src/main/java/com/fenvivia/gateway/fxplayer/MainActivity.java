/*
 * Launcher activity that fills its layout's pager with two pages through a FragmentPagerAdapter:
 * the adapter builds each page on demand in getItem, labels it in getPageTitle, and getCount keeps
 * positions to 0 and 1.
 */
package com.fenvivia.gateway.fxplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: a pager with two pages, LocalFragment ("Local") and News ("News").
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the news page; because getCount returns 2, only
                // position 1 reaches that branch, and the titles follow the same test.
                return position == 0 ? new LocalFragment() : new News();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Local" : "News";
            }
        });
    }
}
