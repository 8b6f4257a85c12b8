/*
 * Shows RainbowBean rows in a RecyclerView. getItemViewType turns each bean's itemType string into
 * a RainbowItemType and uses the enum ordinal as the view type. onCreateViewHolder turns that
 * ordinal back into the enum to choose a holder, and onBindViewHolder hands the bean over
 * according to the holder's class. The adapter owns its list, and only setItems and addItems
 * change it, each notifying the RecyclerView. Block rows are cast to their bean subclass at bind,
 * so a bean of the wrong class for its type throws ClassCastException there.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowAlertsBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowExpertBean;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowRecentLiveBean;
import com.tj.tjbase.rainbow.factory.RainbowH5ViewHolderFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.NewsIconLinkHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowAlertsViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowColumnViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowExpertViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowRecentLiveViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowThreeImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder102;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed: each row is drawn by the view holder of its item type. The block rows (icon links,
 * recent live, alerts, experts) carry their bean class (JsonParser.getRainbowList makes it).
 */
public class RainbowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RainbowBean> items = new ArrayList<>();

    /**
     * Copies the caller's elements into items instead of keeping the list, so later changes to
     * that list do not reach the adapter until the next call; notifyDataSetChanged then redraws
     * every row.
     */
    public void setItems(List<RainbowBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<RainbowBean> list) {
        // start is read before addAll, so the announced range begins at the old size; with 10 rows
        // and 3 new ones, rows 10 to 12 are inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * The type whose string the bean names; an unknown or missing one is the no-image news row.
     */
    private static RainbowItemType typeOf(RainbowBean bean) {
        // Scans every constant on each call and matches with equals on the type's string; a null
        // or unknown itemType matches none and drops to the fallback below.
        for (RainbowItemType type : RainbowItemType.values()) {
            if (type.getType().equals(bean.getItemType())) {
                return type;
            }
        }
        return RainbowItemType.NEWS_150;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type; onCreateViewHolder indexes values() the same way, so
        // the two stay in step even if constants are reordered.
        return typeOf(items.get(position)).ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reverses getItemViewType: viewType is always an ordinal produced there, so the index is
        // in range.
        RainbowItemType type = RainbowItemType.values()[viewType];
        switch (type) {
            case RECOMMEND_101:
                return new RainbowViewHolder101(inflater, parent);
            case RECOMMEND_102:
                return new RainbowViewHolder102(inflater, parent);
            case ICON_LINK:
                return NewsIconLinkHolder.newInstance(parent);
            case RECENT_LIVE:
                return RainbowRecentLiveViewHolder.newInstance(parent);
            case NEWS_ALERTS:
                return RainbowAlertsViewHolder.newInstance(parent);
            case NEWS_EXPERT:
                return RainbowExpertViewHolder.newInstance(parent);
            case HOME_COLUMN:
                return new RainbowColumnViewHolder(inflater, parent);
            case H5_1120:
            case H5_1121:
            case H5_1122:
                // The three H5 styles get their holder from the factory, keyed by the type string.
                return RainbowH5ViewHolderFactory.getViewHolder(parent, type.getType());
            case NEWS_152:
            case PHOTOLIST_160:
            case AD_182:
                return new RainbowThreeImgViewHolder(inflater, parent);
            // the big-image styles
            case NEWS_153:
            case PHOTOLIST_161:
            case VIDEO_191:
            case LIVE_141:
            case LIVE_142:
            case SPECIAL_171:
            case ACTIVITY_111:
            case VOTE_131:
            case VOTE_132:
            case QUESTIONNAIRE_1101:
            case QUESTIONNAIRE_1102:
            case AUDIO_1111:
            case AD_180:
            case AD_183:
                return new RainbowBigImgViewHolder(inflater, parent);
            // single image, or none (the image hides)
            default:
                // Also reached by NEWS_150, which typeOf returns for unknown strings, so
                // unrecognised rows use this layout.
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RainbowBean bean = items.get(position);
        Context context = holder.itemView.getContext();
        // Generic holders take the bean as it is and get this adapter; that cast to
        // BaseRainbowViewHolder<RainbowBean> is unchecked, hence the suppressed warning. The block
        // holders that follow cast the bean to the subclass their type implies.
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder<RainbowBean> rainbowHolder = (BaseRainbowViewHolder<RainbowBean>) holder;
            rainbowHolder.setAdapter(this);
            rainbowHolder.setItemData(bean);
        } else if (holder instanceof NewsIconLinkHolder) {
            ((NewsIconLinkHolder) holder).setIconListData(context, ((RainbowIconLinkBean) bean).getIconList());
        } else if (holder instanceof RainbowRecentLiveViewHolder) {
            ((RainbowRecentLiveViewHolder) holder).setRecentLiveListData(context, (RainbowRecentLiveBean) bean);
        } else if (holder instanceof RainbowAlertsViewHolder) {
            ((RainbowAlertsViewHolder) holder).setContent(context, (RainbowAlertsBean) bean);
        } else if (holder instanceof RainbowExpertViewHolder) {
            ((RainbowExpertViewHolder) holder).setExpertListData(context, (RainbowExpertBean) bean);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
