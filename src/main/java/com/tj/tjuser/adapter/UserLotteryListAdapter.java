package com.tj.tjuser.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * Rows of the lottery records: the prize, the activity and when it was won. Shows the caller's
 * list itself, so the caller changes it and notifies.
 */
public class UserLotteryListAdapter extends BaseQuickAdapter<UserLotteryRecordBean, BaseViewHolder> {

    public UserLotteryListAdapter(Context context, List<UserLotteryRecordBean> list) {
        super(R.layout.tjuser_item_record, list);
    }

    public void setListener(MyOnItemClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }

    @Override
    protected void convert(BaseViewHolder holder, UserLotteryRecordBean item) {
        holder.setText(R.id.tv_record_title, item.getAwardName())
                .setText(R.id.tv_record_sub, item.getActivityName() + "  " + item.getTime());
    }
}
