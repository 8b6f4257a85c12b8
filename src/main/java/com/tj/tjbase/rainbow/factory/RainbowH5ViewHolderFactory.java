/*
 * Chooses which H5 view holder to build from an item type string. H5_1120 and H5_1122 each get
 * their own holder, and an empty type or any other value falls back to RainbowViewHolder1121. Each
 * holder receives an inflater taken from the parent's context.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1121;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1122;

public class RainbowH5ViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String itemType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());

        // Checked before typeValueOf, so a null or empty type never reaches the enum lookup.
        if (TextUtils.isEmpty(itemType)) {
            return new RainbowViewHolder1121(inflate, parent);
        }

        RainbowItemType types = RainbowItemType.typeValueOf(itemType);
        switch (types) {
            case H5_1120:
                return new RainbowViewHolder1120(inflate, parent);

            case H5_1122:
                return new RainbowViewHolder1122(inflate, parent);

            // Any type other than the two H5 cases above, including other rainbow item types,
            // shares the 1121 holder.
            default:
                return new RainbowViewHolder1121(inflate, parent);
        }
    }
}
