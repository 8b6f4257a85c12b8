/*
 * Renders the "more" row that ends a notice or review group in AnchorLiveFragment. The layout gets
 * no bean data, and a tap opens LiveShowMoreActivity with the bean's anchor id, name and live
 * status.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;

import org.jetbrains.annotations.NotNull;

public class AnchorMoreItemBinder extends QuickItemBinder<AnchorMoreBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_more;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorMoreBean anchorMoreBean) {

    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, AnchorMoreBean item, int position) {
        super.onClick(baseViewHolder, view, item, position);
        // All three values come from the bean that AnchorLiveFragment's loadData built, so the
        // screen it opens gets the tapped group's anchor id and status.
        LiveShowMoreActivity.newInstance(getContext(), item.getAnchorId(), item.getAnchorliveName(), item.getLiveStatus());
    }
}
