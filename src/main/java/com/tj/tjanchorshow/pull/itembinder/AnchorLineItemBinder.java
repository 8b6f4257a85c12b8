/*
 * Inflates the anchor line layout for each AnchorLineBean row and binds nothing from the bean, so
 * every such row looks the same whatever it holds.
 */
package com.tj.tjanchorshow.pull.itembinder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorLineBean;

import org.jetbrains.annotations.NotNull;

public class AnchorLineItemBinder extends QuickItemBinder<AnchorLineBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_line;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorLineBean anchorLineBean) {

    }
}
