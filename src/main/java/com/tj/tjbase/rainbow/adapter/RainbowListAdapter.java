package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed: each row is drawn by the view holder of its item type.
 */
public class RainbowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RainbowBean> items = new ArrayList<>();

    public void setItems(List<RainbowBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<RainbowBean> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return RainbowItemType.typeValueOf(items.get(position).getItemType()).ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (RainbowItemType.values()[viewType]) {
            case NEWS_153:
                return new RainbowBigImgViewHolder(inflater, parent);
            default:
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseRainbowViewHolder<RainbowBean> rainbowHolder = (BaseRainbowViewHolder<RainbowBean>) holder;
        rainbowHolder.setAdapter(this);
        rainbowHolder.setItemData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
