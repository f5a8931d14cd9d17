package com.fenvivia.gateway.fxplayer;

/**
 * One news channel: its title, its stream's video id (the category) and its thumbnail drawable.
 */
public class show_news {

    private String Title;
    private String Category;
    private int Thumbnail;

    public show_news(String title, String category, int thumbnail) {
        Title = title;
        Category = category;
        Thumbnail = thumbnail;
    }

    public String getTitle() {
        return Title;
    }

    public String getCategory() {
        return Category;
    }

    public int getThumbnail() {
        return Thumbnail;
    }
}
