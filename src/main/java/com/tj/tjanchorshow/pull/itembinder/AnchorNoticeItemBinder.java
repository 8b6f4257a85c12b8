/*
 * Binds upcoming-broadcast rows (AnchorHomeNoticeList) with the same layout as the live rows,
 * filling the cover image and title. The start date shows in tv_notice_title only when it is
 * non-empty; a null or empty date hides that view. Taps go only to the base class and open
 * nothing.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorHomeNoticeList;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

/*
 *@目标  主播预告ItemBinder
 */
public class AnchorNoticeItemBinder extends QuickItemBinder<AnchorHomeNoticeList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_liveing;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorHomeNoticeList anchorHomeNoticeList) {
        GlideUtils.loadImage( (ImageView) baseViewHolder.getView(R.id.iv_anchor_live_img),
                anchorHomeNoticeList.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_title,anchorHomeNoticeList.getAnchorliveName());
        String startTime = anchorHomeNoticeList.getStartDate();
        // setGone is called in both branches so that a reused holder hidden for an empty date
        // shows the view again for the next row that has one.
        if(!TextUtils.isEmpty(startTime)) {
            baseViewHolder.setGone(R.id.tv_notice_title, false);
            baseViewHolder.setText(R.id.tv_notice_title,startTime);
        } else {
            baseViewHolder.setGone(R.id.tv_notice_title, true);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, AnchorHomeNoticeList item, int position) {
        super.onClick(baseViewHolder, view, item, position);
    }
}
