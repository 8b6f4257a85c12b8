/*
 * Binds an AnchorHomeLiveList row to the shared live item layout: cover image, broadcast title,
 * anchor name and anchor photo. The bean's live status drives two choices. Only Notice rows show
 * the start date in tv_notice_title. A tap opens the review screen for Review rows or the live
 * screen for Live rows, each keyed by the item's id, and any other status, Notice included, does
 * nothing on tap.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

/*
 *@目标  主播pager    更多的直播ItemBinder
 *@方案  根据liveStatus决定是否显示预告时间
 */
public class AnchorLiveItemBinder extends QuickItemBinder<AnchorHomeLiveList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_live;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorHomeLiveList liveListBean) {
        GlideUtils.loadImage( (ImageView) baseViewHolder.getView(R.id.iv_anchor_live_img),
                liveListBean.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_title,liveListBean.getAnchorliveName());
        baseViewHolder.setText(R.id.tv_anchor_name,liveListBean.getAnchorName());
        GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.iv_anchor_photo),
                liveListBean.getAnchorHeadPictureUrl());

        TextView tvNoticeTime = baseViewHolder.getView(R.id.tv_notice_title);
        // Visibility is set in both branches because holders are reused; without the else, a Live
        // row bound after a Notice row would keep the old date showing.
        if (liveListBean.getLiveStatus() == LiveStatus.Notice.value) {
            tvNoticeTime.setVisibility(View.VISIBLE);
            tvNoticeTime.setText(liveListBean.getStartDate());
        } else {
            tvNoticeTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, AnchorHomeLiveList item, int position) {
        super.onClick(baseViewHolder, view, item, position);
        int anchorLiveId = item.getId();
        if (item.getLiveStatus() == LiveStatus.Review.value) {
            AnchorReviewActivity.newInstance(getContext(), anchorLiveId);
        } else if (item.getLiveStatus() == LiveStatus.Live.value) {
            AnchorLiveActivity.newInstance(getContext(), item.getId());
        }
    }
}
