package com.tj.tjbase.customview.marqueview;

import android.view.View;

/**
 * A click on an item of a MarqueeLayout, with the item's position in the adapter's list.
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
