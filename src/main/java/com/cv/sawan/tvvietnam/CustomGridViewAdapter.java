package com.cv.sawan.tvvietnam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Item of the grid in the row layout it is given: the icon above the name.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

    private int layoutResourceId;

    /**
     * The layout must hold a TextView item_text and an ImageView item_image, because getView casts
     * both without checking.
     */
    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the layout; only a new one is inflated.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        // Both views are set every time, so a recycled row never keeps the previous tile's title
        // or icon.
        Item item = getItem(position);
        ((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
        ((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
        return row;
    }
}
