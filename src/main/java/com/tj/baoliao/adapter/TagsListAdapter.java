/*
 * Shows each tag's name and sets the view's selected state from the bean's check flag; whoever
 * changes check must notify the adapter for the row to redraw.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.TagsBean;

import java.util.List;

/**
 * The tag strip: each tag's name, the checked one drawn selected.
 */
public class TagsListAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {

    public TagsListAdapter(List<TagsBean> list) {
        super(R.layout.tjbaoliao_item_tag, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TagsBean item) {
        holder.setText(R.id.tv_tag, item.getName());
        holder.getView(R.id.tv_tag).setSelected(item.isCheck());
    }
}
