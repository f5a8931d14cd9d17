/*
 * Shows a fixed list of eighteen show_news entries as a grid of cards. onCreateView builds each
 * entry from a title, a second string and a drawable id. It hands the list to RecycleViewAdapter,
 * which draws the cards and opens show_online_news_Activity when one is tapped. The list is
 * rebuilt on every onCreateView, so entries do not pile up when the view is recreated.
 */
package com.fenvivia.gateway.fxplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class News extends Fragment {

    /**
     * The same list object goes to the adapter, which reads it by position for both binding and
     * clicks.
     */
    List<show_news> listNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        listNews = new ArrayList<>();
        listNews.add(new show_news("India Today", "E7dbhET6_EA", R.drawable.india_today));
        listNews.add(new show_news("INDIA TV", "VTEdJKJlxxc", R.drawable.india_tv));
        listNews.add(new show_news("ABP News", "vO2aWm-WAI0", R.drawable.abp_news));
        listNews.add(new show_news("Sky News", "lrX6ktLg8WQ", R.drawable.sky_news));
        listNews.add(new show_news("Aaj Tak", "6-S4et2YpZc", R.drawable.aaj_tak));
        listNews.add(new show_news("Tez", "T4zjFnlYDRc", R.drawable.tej_news));
        listNews.add(new show_news("CNN News", "Gy20j68_hgs", R.drawable.cnn_news));
        listNews.add(new show_news("DD News", "suqPmschmoY", R.drawable.dd_news));
        listNews.add(new show_news("RajyaSabha TV", "pZoilXWHKUk", R.drawable.rajya_sabha));
        listNews.add(new show_news("Republic Tv", "oCyxSUD3imo", R.drawable.republic_news));
        listNews.add(new show_news("MANORAMA_news", "CtQYF3wlgL8", R.drawable.manorama_news));
        listNews.add(new show_news("CNBC AwaaZ", "72fxnKNZTpM", R.drawable.cnbc_news));
        listNews.add(new show_news("News Nation", "DlvSwWKafOE", R.drawable.news_nation));
        listNews.add(new show_news("SAMAA News", "XaVDJrBfi_Y", R.drawable.samaa_news));
        listNews.add(new show_news("ARY News", "IKMlhFeZWe4", R.drawable.ary_news));
        listNews.add(new show_news("Sakshi Tv", "0fM68zOaYHQ", R.drawable.sakshi_news));
        listNews.add(new show_news("ETV", "ANSlg8IvG_o", R.drawable.etv));
        listNews.add(new show_news("NASA", "21X5lGlDOfg", R.drawable.nasa_news));

        RecyclerView recyclerView = view.findViewById(R.id.recycleView_id);
        RecycleViewAdapter recycleViewAdapter = new RecycleViewAdapter(getActivity(), listNews);
        // Three columns lay the eighteen entries out as six rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(recycleViewAdapter);
        return view;
    }
}
