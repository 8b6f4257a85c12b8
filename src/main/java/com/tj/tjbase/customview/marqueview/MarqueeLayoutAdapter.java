package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Makes the item views of a MarqueeLayout: one view of getItemLayoutId() per item, filled by
 * initView.
 */
public abstract class MarqueeLayoutAdapter<T> {
    private final List<T> datas;
    private OnItemClickListener itemClickListener;
    private int[] clickViewIds = new int[0];

    public MarqueeLayoutAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract int getItemLayoutId();

    public abstract void initView(View view, int position, T item);

    /**
     * Clicks on the views with these ids (the item's root view too) report the item's position.
     */
    public void setItemClickListener(OnItemClickListener listener, int... viewIds) {
        itemClickListener = listener;
        clickViewIds = viewIds;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    View getView(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, datas.get(position));
        for (int id : clickViewIds) {
            View target = view.findViewById(id);
            if (target != null && itemClickListener != null) {
                target.setOnClickListener(v -> itemClickListener.onClick(v, position));
            }
        }
        return view;
    }
}
