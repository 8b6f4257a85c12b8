/*
 * Binds an expert-column section card with a title, an icon, a "more" button, a horizontal list of
 * channels and a scrolling marquee of news titles. newInstance inflates the item layout, and the
 * constructor looks up the child views once. setExpertListData then fills those views from a
 * RainbowExpertBean and returns the holder. A null bean, or one reporting no data, hides the whole
 * item instead. Taps go through TJAppProviderImplWrap and open the column list, a column detail or
 * a single content item.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.rainbow.adapter.ExpertHorAdapter;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowExpertBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RainbowExpertViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private TextView textTitle;
    private ImageView imageIcon;
    private View btnMore;
    private RecyclerView recyclerView;
    private View recyclerViewShadow;
    private View marqueeParent;
    private MarqueeLayout marqueeLayout;

    /**
     * attachToRoot is false so that the RecyclerView can attach the inflated view itself.
     */
    public static RainbowExpertViewHolder newInstance(ViewGroup parent) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        return new RainbowExpertViewHolder(mLayoutInflater.inflate(R.layout.item_rainbow_expert_layout, parent, false));
    }

    public RainbowExpertViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        textTitle = itemView.findViewById(R.id.expert_title);
        imageIcon = itemView.findViewById(R.id.icon_expert);
        recyclerView = itemView.findViewById(R.id.expert_recycler);
        recyclerViewShadow = itemView.findViewById(R.id.expert_recycler_shadow);
        btnMore = itemView.findViewById(R.id.expert_title_more);
        // The shadow is hidden once, here. Nothing in this class makes it visible again.
        recyclerViewShadow.setVisibility(View.GONE);
        marqueeParent = itemView.findViewById(R.id.expert_marquee_layout_parent);
        marqueeLayout = itemView.findViewById(R.id.expert_marquee_layout);
    }

    /**
     * Returns this so that calls can be chained. Each call installs new click listeners and builds
     * new adapters, so binding a recycled holder overwrites the earlier bind. When channels or
     * list is empty, that view is not touched and keeps whatever adapter it already had.
     */
    public RainbowExpertViewHolder setExpertListData(Context mContext, RainbowExpertBean expertBean) {
        if (expertBean != null && expertBean.isHasData()) {
            textTitle.setText(expertBean.getTitle());
            GlideUtils.loadImage(imageIcon, expertBean.getImgUrl(), R.mipmap.icon_expert_column);
            // The listener captures this bind's context and bean, so the "more" button opens the
            // column list for the bean's id.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().launchExpertColumnListActivity(mContext, expertBean.getId());
                }
            });
            // The channel list is built only when there is at least one channel. A new horizontal
            // LinearLayoutManager and a new ExpertHorAdapter are created on every bind.
            if (expertBean.getChannels()!=null&&expertBean.getChannels().size()>0) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                ExpertHorAdapter adapter = new ExpertHorAdapter(expertBean.getChannels());
                adapter.setOnItemClickListener(new ExpertHorAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ExpertBean expertBean) {
                        TJAppProviderImplWrap.getInstance().launchExpertColumnDetailActivity(mContext, expertBean);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
            if (expertBean.getList()!=null&&expertBean.getList().size()>0) {
                // The list is held in a final local so that the anonymous click listener below can
                // capture it.
                final List<RainbowBean> newsArrays=expertBean.getList();
                if (newsArrays!=null&&newsArrays.size()>0) {
                    // Each marquee entry inflates item_marquee_expert_news_text. initView casts
                    // the view to TextView, so that layout's root must be a TextView. Appending ""
                    // turns a null title into the text "null" rather than throwing.
                    MarqueeLayoutAdapter<RainbowBean> adapter = new MarqueeLayoutAdapter<RainbowBean>(newsArrays) {
                        @Override
                        public int getItemLayoutId() {
                            return R.layout.item_marquee_expert_news_text;
                        }

                        @Override
                        public void initView(View view, int position, RainbowBean rainbowBean) {
                            ((TextView) view).setText(rainbowBean.getTitle()+"");
                        }
                    };
                    // Clicks are bound to R.id.tv_name inside each marquee item. The position
                    // indexes newsArrays.
                    adapter.setItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, newsArrays.get(position));
                        }
                    }, R.id.tv_name);
                    // The adapter is set before start() so that the marquee already has its
                    // entries when scrolling begins.
                    marqueeLayout.setAdapter(adapter);
                    marqueeLayout.start();
                }
            }
            // Visibility is set back explicitly because a recycled holder may have been hidden by
            // an earlier bind that had no data.
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Refreshes only the channel list adapter; the marquee is left alone. Before any bind that had
     * channels, the adapter is null and nothing happens.
     */
    public void notifyDataSetChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
