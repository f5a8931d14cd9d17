/*
 * Binds a list of show_news entries to card views, showing each title and thumbnail. When a card
 * is tapped, it starts show_online_news_Activity with that entry's title, category and thumbnail
 * as extras. MyViewHolder looks up a card's views once, when the card is inflated, and
 * onBindViewHolder refills them for each position as cards are reused. The list is kept as given,
 * and getItemCount reports its current size.
 */
package com.fenvivia.gateway.fxplayer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<show_news> mData;

    public RecycleViewAdapter(Context mContext, List<show_news> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still lets the XML's layout params apply.
        View layout = layoutInflater.inflate(R.layout.cardview_item_news, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_news_title.setText(mData.get(position).getTitle());
        holder.news_thumbnail.setImageResource(mData.get(position).getThumbnail());

        // click listener
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, show_online_news_Activity.class);

                // passing data to the Activity
                intent.putExtra("Title", mData.get(position).getTitle());
                intent.putExtra("Category", mData.get(position).getCategory());
                intent.putExtra("Thumbnail", mData.get(position).getThumbnail());
                // Starts the activity from the Context given to the constructor, which News
                // supplies as its activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //Our ViewHolder Class
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_news_title;
        ImageView news_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_news_title = itemView.findViewById(R.id.newsTitle_id);
            news_thumbnail = itemView.findViewById(R.id.news_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }
}
