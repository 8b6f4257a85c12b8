/*
 * Binds the currently-live rows of AnchorLiveFragment. Each AnchorHomeLiveList gets its cover
 * image and title in the liveing layout, and a tap always opens AnchorLiveActivity with the item's
 * id, with no check of live status.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

/*
 *@目标  主播直播:正在直播
 */
public class AnchorLiveingItemBinder extends QuickItemBinder<AnchorHomeLiveList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_liveing;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorHomeLiveList anchorHomeLiveList) {
        GlideUtils.loadImage( (ImageView) baseViewHolder.getView(R.id.iv_anchor_live_img),
                anchorHomeLiveList.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_title,anchorHomeLiveList.getAnchorliveName());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, AnchorHomeLiveList item, int position) {
        super.onClick(baseViewHolder, view, item, position);
        // AnchorLiveFragment registers this binder for AnchorHomeLiveList, and the only such rows
        // it adds come from the live list, so no status branch is taken here.
        AnchorLiveActivity.newInstance(getContext(), item.getId());
    }
}
