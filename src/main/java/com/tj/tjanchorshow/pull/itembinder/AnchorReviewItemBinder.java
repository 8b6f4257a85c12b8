/*
 * Fills one recycler row from a review-list bean and routes taps on that row. convert loads the
 * picture into the image view and writes the name and start date into the two text views. onClick
 * opens the review screen with the entry's id when the live status equals the Review value, and
 * otherwise opens the live screen.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeReviewList;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class AnchorReviewItemBinder extends QuickItemBinder<AnchorHomeReviewList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_review;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorHomeReviewList anchorHomeReviewList) {
        GlideUtils.loadImage((ImageView)baseViewHolder.getView(R.id.iv_anchor_notice_img) ,anchorHomeReviewList.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_anchor_notice_title,anchorHomeReviewList.getAnchorliveName());
        baseViewHolder.setText(R.id.tv_anchor_notice_date,anchorHomeReviewList.getStartDate());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, AnchorHomeReviewList data, int position) {
        super.onClick(holder, view, data, position);
        // The id is read for every tap, but only the review branch passes it on.
        int anchorLiveId=data.getId();
        // The raw int status is compared with the enum's value field, so any status other than
        // Review, including unknown ones, takes the live branch.
        if(data.getLiveStatus()==LiveStatus.Review.value){
            AnchorReviewActivity.newInstance(getContext(),anchorLiveId);
        }else{
            // This intent carries no extras, so the live screen is opened without the tapped
            // entry's id.
            Intent intent=new Intent(getContext(), AnchorLiveActivity.class);
            getContext().startActivity(intent);
        }
    }
}
