/*
 * Binds a "recent live" section with a title, an icon, a "more" button and a horizontal list of
 * live items, plus an edge shadow that follows scrolling. newInstance inflates the layout, the
 * constructor finds the views, and setRecentLiveListData fills them from a RainbowRecentLiveBean
 * and returns the holder. The bean's type decides where taps go. Type 4 opens a WeChat mini
 * program through WeChatAppletManager, type 2 opens a column detail or a content item, and any
 * other type does nothing on tap. A null bean or an empty recent list hides the whole item.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.WeChatAppletManager;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.rainbow.adapter.RecentLiveListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecentLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class RainbowRecentLiveViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private TextView textTitle;
    private ImageView imageIcon;
    private RecyclerView recyclerView;
    private View btnMore;
    private View recyclerViewShadow;

    public static RainbowRecentLiveViewHolder newInstance(ViewGroup parent) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        return new RainbowRecentLiveViewHolder(mLayoutInflater.inflate(R.layout.item_rainbow_recent_live_layout, parent, false));
    }

    public RainbowRecentLiveViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        textTitle = itemView.findViewById(R.id.recent_live_title);
        imageIcon = itemView.findViewById(R.id.icon_recent_live);
        recyclerView = itemView.findViewById(R.id.recent_live_recycler);
        recyclerViewShadow = itemView.findViewById(R.id.recent_live_recycler_shadow);
        btnMore = itemView.findViewById(R.id.recent_live_more);
    }

    public RainbowRecentLiveViewHolder setRecentLiveListData(Context mContext, RainbowRecentLiveBean recentLiveBean) {
        // At least one recent item is required to show the section; otherwise rootView is hidden.
        if (recentLiveBean != null && recentLiveBean.getRecentList() != null && recentLiveBean.getRecentList().size() > 0) {
            textTitle.setText(recentLiveBean.getRecentTitle());
            GlideUtils.loadImage(imageIcon, recentLiveBean.getRecentImgUrl(), R.mipmap.icon_recent_live);
            btnMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The install check runs only when mContext is an Activity, because isInstall
                    // takes an Activity. With any other context, the applet open is attempted
                    // without the check. If WeChat is missing, a toast is shown and the handler
                    // returns early.
                    if (recentLiveBean.getType() == 4) {
                        if (mContext instanceof Activity && !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                            ToastTools.showToast(mContext, "未安装微信应用，无法跳转到对应页面");
                            return;
                        }
                        // The "more" button passes an empty path to the applet, whereas a list
                        // item passes its own link URL.
                        WeChatAppletManager.openWeChatApplet(mContext, TJBase.getInstance().getWeChatAppId(), recentLiveBean.getWxAppid(), "");
                    } else if (recentLiveBean.getType() == 2) {
                        // Type 2 opens the column detail for the section's recent id.
                        TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(mContext, recentLiveBean.getRecentId(), "最近直播");
                    }
                }
            });
            // A new horizontal layout manager and a new adapter are created on every bind,
            // replacing those from any earlier bind.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            RecentLiveListAdapter adapter = new RecentLiveListAdapter(recentLiveBean.getRecentList());
            adapter.setOnRecentLiveItemClickListener(new RecentLiveListAdapter.OnRecentLiveItemClickListener() {
                @Override
                public void onItemClick(RainbowBean recentLive) {
                    // This repeats the "more" button's type check. Type 4 passes the tapped item's
                    // getLinkUrl() as the applet path. Type 2 opens the tapped item itself, using
                    // itemView's context.
                    if (recentLiveBean.getType() == 4) {
                        if (mContext instanceof Activity && !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                            ToastTools.showToast(mContext, "未安装微信应用，无法跳转到对应页面");
                            return;
                        }
                        WeChatAppletManager.openWeChatApplet(mContext, TJBase.getInstance().getWeChatAppId(), recentLiveBean.getWxAppid(), recentLive.getLinkUrl());
                    } else if (recentLiveBean.getType() == 2) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), recentLive);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // The shadow's visibility changes only from onScrolled, so until the first scroll it
            // keeps the state set in the layout. A recycled holder drops its earlier bind's listener.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // In this horizontal list, the last laid-out child is the rightmost visible
                    // item. The shadow is hidden only when that child is the adapter's final item
                    // and its right edge equals the RecyclerView's right minus its right padding.
                    // For example, with right 1080 and padding 0 the target is 1080. A final item
                    // ending at 1080 hides the shadow, while one ending at 1100 (still partly
                    // off-screen) shows it.
                    View shadowTargetItemView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    int targetItemViewRight = shadowTargetItemView.getRight();
                    int recyclerViewRight = recyclerView.getRight() - recyclerView.getPaddingRight();
                    int position = recyclerView.getLayoutManager().getPosition(shadowTargetItemView);
                    int itemCount = recyclerView.getLayoutManager().getItemCount();
                    if (targetItemViewRight == recyclerViewRight && position == itemCount - 1) {
                        recyclerViewShadow.setVisibility(View.GONE);
                    } else {
                        recyclerViewShadow.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Visibility is restored because a recycled holder may have been hidden by an earlier
            // empty bind.
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Refreshes only the horizontal list adapter. It does nothing before the first bind that had
     * items.
     */
    public void notifyDataSetChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
