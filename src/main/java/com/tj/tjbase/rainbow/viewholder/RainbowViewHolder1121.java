package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * H5 row, single image: title and info on the left, the image on the right; a tap opens the link.
 */
public class RainbowViewHolder1121 extends BaseRainbowTextImgViewHolder {

    public RainbowViewHolder1121(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_left_text_right_img_layout, parent, false));
    }

    protected RainbowViewHolder1121(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(final RainbowBean bean) {
        super.setItemData(bean);
        itemView.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), bean));
    }
}
