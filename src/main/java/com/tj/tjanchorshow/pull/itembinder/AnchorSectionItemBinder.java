/*
 * Fills one section row with its name and makes the row act only when its live status is 0. For
 * status 0 the flag image is shown and a tap opens the list screen; for any other status the flag
 * is hidden and taps do nothing, so the visible flag marks the rows that respond.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorListActivity;

import org.jetbrains.annotations.NotNull;

public class AnchorSectionItemBinder extends QuickItemBinder<AnchorSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_section;
    }
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AnchorSectionBean anchorSectionBean) {
        baseViewHolder.setText(R.id.tv_anchor_section_name,anchorSectionBean.getSectionName());
        ImageView flag=baseViewHolder.getView(R.id.iv_flag);
        // Both branches set visibility because recycled holders keep the last row's state; GONE
        // also frees the flag's layout space.
        if(anchorSectionBean.getLiveStatus()==0){
            flag.setVisibility(View.VISIBLE);
        }else{
            flag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, AnchorSectionBean data, int position) {
        super.onClick(holder, view, data, position);
        // This test must stay in step with the flag check in convert, or tappable rows and flagged
        // rows will differ.
        if(data.getLiveStatus()==0){
            Intent intent=new Intent(getContext(), AnchorListActivity.class);
            getContext().startActivity(intent);
        }
    }
}
