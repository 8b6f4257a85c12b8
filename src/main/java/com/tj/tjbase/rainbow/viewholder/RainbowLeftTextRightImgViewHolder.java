/*
 * Binds a list item with text on the left and an image on the right. BaseRainbowTextImgViewHolder
 * fills the shared views first. This subclass then adds an optional tag label and a whole-item tap
 * that opens the content through TJAppProviderImplWrap.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowLeftTextRightImgViewHolder extends BaseRainbowTextImgViewHolder {

    private TextView tvTag;

    public RainbowLeftTextRightImgViewHolder(LayoutInflater mLayoutInflater, ViewGroup parent) {
        this(mLayoutInflater.inflate(R.layout.item_rainbow_left_text_right_img_layout, parent, false));
    }

    public RainbowLeftTextRightImgViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTag=itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // getTypeContent() must not be null here. The tag is shown only for a non-empty label and
        // is hidden otherwise, so a recycled view never keeps an old label.
        if (!TextUtils.isEmpty(rainbowBean.getTypeContent().label())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(rainbowBean.getTypeContent().label());
        }else {
            tvTag.setVisibility(View.GONE);
        }
        // rainbowBean is final so the listener can capture it. Each bind replaces the previous
        // listener.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
            }
        });
    }
}
