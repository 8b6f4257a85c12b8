/*
 * Binds AnchorLiveListListBean rows to the same layout AnchorLiveItemBinder uses, taking images
 * from getImgUrl and getAnchorImageUrl and the start text from getStartTime. Only Notice rows show
 * the start time; all others hide it. Taps route on live status: Review opens
 * AnchorReviewActivity, Live opens AnchorLiveActivity, and any other status opens nothing. Both
 * screens get getAnchorLiveId as the key.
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
import com.tj.tjanchorshow.pull.bean.AnchorLiveListListBean;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

/*
 *@目标   联播tab中更多的直播ItemBinder
 *@方案  根据liveStatus决定是否显示预告时间
 */
public class AnchorLiveMoreItemBinder extends QuickItemBinder<AnchorLiveListListBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_live;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorLiveListListBean liveListBean) {
        GlideUtils.loadImage( (ImageView) baseViewHolder.getView(R.id.iv_anchor_live_img),
                liveListBean.getImgUrl());
        baseViewHolder.setText(R.id.tv_title,liveListBean.getAnchorliveName());
        baseViewHolder.setText(R.id.tv_anchor_name,liveListBean.getAnchorName());
        GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.iv_anchor_photo),
                liveListBean.getAnchorImageUrl());

        TextView tvNoticeTime = baseViewHolder.getView(R.id.tv_notice_title);
        // Both branches set visibility because holders are reused; the else hides a view that an
        // earlier Notice row made visible.
        if (liveListBean.getLiveStatus() == LiveStatus.Notice.value) {
            tvNoticeTime.setVisibility(View.VISIBLE);
            tvNoticeTime.setText(liveListBean.getStartTime());
        } else {
            tvNoticeTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, AnchorLiveListListBean item, int position) {
        super.onClick(baseViewHolder, view, item, position);
        int anchorLiveId = item.getAnchorLiveId();
        // The status is read once and checked in order, Review before Live, and each branch passes
        // the same anchorLiveId.
        int liveStatus = item.getLiveStatus();
        if (liveStatus == LiveStatus.Review.value) {
            AnchorReviewActivity.newInstance(getContext(), anchorLiveId);
        } else if (liveStatus == LiveStatus.Live.value) {
            AnchorLiveActivity.newInstance(getContext(), anchorLiveId);
        }
    }
}
