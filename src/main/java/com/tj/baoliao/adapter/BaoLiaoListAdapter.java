package com.tj.baoliao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.BaoLiaoListBean;

import java.util.List;

/**
 * Disclosure rows: title, text, and who wrote it when with its comment count. Shows the caller's
 * list itself, so the caller changes it and notifies.
 */
public class BaoLiaoListAdapter extends BaseQuickAdapter<BaoLiaoListBean, BaseViewHolder> {
    /** The list of all readers' disclosures (the only mode this program has). */
    public static final int MAIN_LIST = 0;

    public BaoLiaoListAdapter(Context context, int mode, List<BaoLiaoListBean> list) {
        super(R.layout.tjbaoliao_item_baoliao, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaoLiaoListBean item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_info, item.getNickName() + "  " + item.getTime() + "  评论" + item.getCommentNum());
    }
}
