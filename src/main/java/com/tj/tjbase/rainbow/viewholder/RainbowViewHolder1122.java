package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * H5 row, big image: the title above an image across the row.
 */
public class RainbowViewHolder1122 extends RainbowViewHolder1121 {

    public RainbowViewHolder1122(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_big_img_layout, parent, false));
    }
}
