/*
 * Renders an AnchorIntroBean row by inflating the intro item layout and putting the bean's
 * introduction text into tv_anchor_title; AnchorIntroFragment registers it for that bean class.
 */
package com.tj.tjanchorshow.pull.itembinder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;

import org.jetbrains.annotations.NotNull;

/**
 * 主播详情:简介
 */
public class AnchorIntroItemBinder extends QuickItemBinder<AnchorIntroBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_intro;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorIntroBean anchorIntroBean) {
        baseViewHolder.setText(R.id.tv_anchor_title,anchorIntroBean.getIntroduce());
    }
}
