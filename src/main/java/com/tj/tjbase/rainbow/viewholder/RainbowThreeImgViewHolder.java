package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * Three-image row (news, gallery, ad): the title above up to three images; a tap opens the content.
 */
public class RainbowThreeImgViewHolder extends BaseRainbowTextThreeImgViewHolder {

    public RainbowThreeImgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_three_img_layout, parent, false));
    }

    @Override
    public void setItemData(final RainbowBean bean) {
        super.setItemData(bean);
        itemView.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), bean));
    }
}
