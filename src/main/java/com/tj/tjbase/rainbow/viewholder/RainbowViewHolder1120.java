package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * H5 row, narrow image: a low strip image with the title over it.
 */
public class RainbowViewHolder1120 extends RainbowViewHolder1121 {

    public RainbowViewHolder1120(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_12_0_layout, parent, false));
    }
}
