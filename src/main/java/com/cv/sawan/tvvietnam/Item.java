package com.cv.sawan.tvvietnam;

import android.graphics.Bitmap;

/**
 * One tile of the channel grid: the channel's icon and its name.
 */
public class Item {

    private Bitmap image;
    private String title;

    /**
     * CustomGridViewAdapter shows both values as given; nothing here checks or copies them.
     */
    public Item(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
