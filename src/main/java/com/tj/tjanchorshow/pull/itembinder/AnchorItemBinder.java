/*
 * Binds an AnchorHomeAnchorList row to the anchor item layout: GlideUtils loads the head picture,
 * and the anchor name and department fill two text views. Tapping a row opens
 * AnchorShowDetailActivity for that anchor's id.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorShowDetailActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeAnchorList;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

/*
 *@目标      主播binder
 */
public class AnchorItemBinder extends QuickItemBinder<AnchorHomeAnchorList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorHomeAnchorList anchorHomeAnchorList) {
        GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.iv_anchor_photo),
                anchorHomeAnchorList.getHeadPictureUrl());
        // setText is used on these ids, so the layout has to provide TextView-based views under
        // them.
        baseViewHolder.setText(R.id.iv_anchor_name,anchorHomeAnchorList.getAnchorName());
        baseViewHolder.setText(R.id.iv_anchor_channel,anchorHomeAnchorList.getDepartment());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, AnchorHomeAnchorList item, int position) {
        // The base click handling runs first; navigation then uses the item's getId, not the
        // adapter position.
        super.onClick(baseViewHolder, view, item, position);
        AnchorShowDetailActivity.newInstance(getContext(), item.getId());
    }
}
