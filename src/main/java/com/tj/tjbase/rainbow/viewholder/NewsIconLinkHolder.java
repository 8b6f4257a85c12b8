/*
 * Shows a grid of icon links, four to a row, inside a list row, and routes a tap on an icon by the
 * icon's type. setIconListData builds a new layout manager and adapter on each call and hides the
 * grid when there is no data. A tap is handled by handleItemClick, which opens a web page, a
 * column, the huodong home screen or a WeChat applet. Types it does not handle, and the cases each
 * branch skips, only show a toast or do nothing.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.WeChatAppletManager;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.rainbow.adapter.IconLinkListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class NewsIconLinkHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    private IconLinkListAdapter iconLinkListAdapter;

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
     */
    public static NewsIconLinkHolder newInstance(ViewGroup parent) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        return new NewsIconLinkHolder(inflate.inflate(R.layout.item_rainbow_icon_link_layout, parent, false));
    }

    public NewsIconLinkHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.icon_link_recycler_view);
    }

    /**
     * The context passed in is the one later used to launch pages from a tap, not the
     * RecyclerView's own context.
     */
    public NewsIconLinkHolder setIconListData(final Context context, List<RainbowIconLinkBean.IconLinkBean> dataList) {
        // A null or empty list hides the grid and leaves any earlier adapter in place.
        if (dataList != null && dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // Four columns per row, so nine icons fill three rows with one icon in the last row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            iconLinkListAdapter = new IconLinkListAdapter(dataList, new IconLinkListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RainbowIconLinkBean.IconLinkBean iconHeadBean) {
                    handleItemClick(context, iconHeadBean);
                }
            });
            recyclerView.setAdapter(iconLinkListAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Does nothing until setIconListData has set an adapter on the grid.
     */
    public void notifyDataSetChanged(){
        if(null != recyclerView && recyclerView.getAdapter() != null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Types other than 1 to 4 fall through the switch and do nothing.
     */
    private void handleItemClick(Context context, RainbowIconLinkBean.IconLinkBean bean) {
        if (bean == null) {
            return;
        }

        switch (bean.getType()) {
            // Type 1 opens the URL in the web screen; without a URL it only shows a toast.
            case 1:
                if(!TextUtils.isEmpty(bean.getUrl())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(context, bean.getUrl());
                }else{
                    ToastUtils.showToast("当前功能未提供");
                }
                break;
            case 2:
                // Type 2 opens a column detail screen by the icon's id, with its title as the
                // screen title.
                TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(context, bean.getId(), bean.getTitle());
                break;

            case 3:

                // Only these two exact titles open the huodong home screen; any other title with
                // type 3 shows a toast.
                if("会议".equals(bean.getTitle()) || "行业会议".equals(bean.getTitle())) {
                    TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(context);
                }else{
                    ToastUtils.showToast("当前功能未提供");
                }
                break;

            case 4:
                // Type 4 needs an Activity context for the install check; with any other context
                // the tap does nothing.
                if (context instanceof Activity) {
                    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                        ToastTools.showToast(context, "未安装微信应用，无法跳转到对应页面");
                        return;
                    }
                    // The app's WeChat app id comes from TJBase, while the applet id and path come
                    // from the tapped icon.
                    WeChatAppletManager.openWeChatApplet(context, TJBase.getInstance().getWeChatAppId(), bean.getWxAppid(), bean.getUrl());
                }
                break;
        }
    }


}
