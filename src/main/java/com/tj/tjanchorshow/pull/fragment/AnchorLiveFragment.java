/*
 * Shows an anchor's live, upcoming and past broadcasts in one two-column grid. newInstance puts
 * the three lists into fragment arguments as Serializable. initEventAndData reads them back,
 * registers one binder per row class, sets the span sizes and calls loadData, which flattens the
 * lists into one mixed list of section headers, items and "more" rows. Only review rows take a
 * single column, so they pair up two per line; every other row spans the full width. The three
 * lists live in static fields, so all instances share them and the most recent initEventAndData
 * with arguments overwrites them.
 */
package com.tj.tjanchorshow.pull.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeNoticeList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeReviewList;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveingItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorMoreBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorMoreItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorNoticeItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorReviewItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionItemBinder;
import com.tj.tjbase.base.JBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播详情:直播/预告/回顾
 */
public class AnchorLiveFragment extends JBaseFragment {

    private RecyclerView rvList;
    private BaseBinderAdapter baseBinderAdapter;
    /**
     * The flattened rows in display order; the span lookup indexes it by adapter position, so it
     * must be the same list given to setList.
     */
    private List<Object> mData;
    // 主播:直播中
    private static List<AnchorHomeLiveList> anchorHomeLiveLists;
    // 主播:直播预告
    private static List<AnchorHomeNoticeList> anchorHomeNoticeLists;
    // 主播:直播回顾
    private static List<AnchorHomeReviewList> anchorHomeReviewListList;


    /**
     * Each list is cast to Serializable, so the caller must pass a serializable List
     * implementation such as ArrayList or the cast throws ClassCastException; a null list is
     * stored as null and later skipped by loadData.
     */
    public static AnchorLiveFragment newInstance(List<AnchorHomeLiveList> anchorHomeLiveLists,
                                                 List<AnchorHomeNoticeList> anchorHomeNoticeLists,
                                                 List<AnchorHomeReviewList> anchorHomeReviewListList){
        AnchorLiveFragment anchorHomeFragment = new AnchorLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ANCHOR_HOME_ANCHOR_LISTS", (Serializable) anchorHomeLiveLists);
        bundle.putSerializable("ANCHOR_HOME_NOTICE_LISTS", (Serializable) anchorHomeNoticeLists);
        bundle.putSerializable("ANCHOR_HOME_REVIEW_LISTS", (Serializable) anchorHomeReviewListList);
        anchorHomeFragment.setArguments(bundle);
        return anchorHomeFragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_live;
    }

    @Override
    protected void initEventAndData() {
        // With no arguments the static lists are left as they are, so they keep whatever an
        // earlier instance stored.
        Bundle bundle = getArguments();
        if (null != bundle){
            // These are unchecked casts: element types are not checked here, only when the rows
            // are bound.
            anchorHomeLiveLists = (List<AnchorHomeLiveList>) bundle.getSerializable("ANCHOR_HOME_ANCHOR_LISTS");
            anchorHomeNoticeLists = (List<AnchorHomeNoticeList>) bundle.getSerializable("ANCHOR_HOME_NOTICE_LISTS");
            anchorHomeReviewListList = (List<AnchorHomeReviewList>) bundle.getSerializable("ANCHOR_HOME_REVIEW_LISTS");
        }
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        baseBinderAdapter = new BaseBinderAdapter();
        // Rows are dispatched by their class, so every class loadData adds needs a binder here:
        // section headers, live, notice and review items, and the "more" rows registered just
        // below.
        baseBinderAdapter.addItemBinder(AnchorSectionBean.class,new AnchorSectionItemBinder())
                .addItemBinder(AnchorHomeLiveList.class,new AnchorLiveingItemBinder())
                .addItemBinder(AnchorHomeNoticeList.class, new AnchorNoticeItemBinder())
                .addItemBinder(AnchorHomeReviewList.class, new AnchorReviewItemBinder());
        baseBinderAdapter.addItemBinder(AnchorMoreBean.class, new AnchorMoreItemBinder());
        // With two columns, full-width rows return the span count of 2 and review rows return 1.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int itemViewType, int position) {
                // Before loadData fills mData it is null, so every row falls through to full
                // width.
                if (mData != null && mData.size() > 0) {
                    Object item = mData.get(position);
                    // Example with the 8 rows from loadData's example: header, 2 live rows and the
                    // second header each take a full line; the first two reviews share a line; the
                    // third review sits alone; then "more" takes its own line.
                    if (item instanceof AnchorSectionBean
                            || item instanceof AnchorHomeLiveList
                            || item instanceof AnchorHomeNoticeList) {
                        return layoutManager.getSpanCount();
                    } else if (item instanceof AnchorHomeReviewList) {
                        return 1;
                    }
                }
                // Any other class, including AnchorMoreBean, also spans the full width.
                return layoutManager.getSpanCount();
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(baseBinderAdapter);
        // loadData runs after setAdapter, since it ends by calling setList on the adapter built
        // above.
        loadData();

    }

    /**
     * Builds the list in a fixed order: live, then notice, then review. Each group gets a section
     * header only when it is non-empty; notices and reviews end with a "more" row (all of the
     * anchor's). Example: 2 live, 0 notices and 3 reviews give 8 items: header, 2 live, header,
     * 3 reviews, more.
     */
    private void loadData() {
        mData = new ArrayList<>();

        if (anchorHomeLiveLists != null && anchorHomeLiveLists.size() > 0){
            mData.add(new AnchorSectionBean("正在直播",LiveStatus.Live.value));
            mData.addAll(anchorHomeLiveLists);
        }

        if (anchorHomeNoticeLists != null && anchorHomeNoticeLists.size() > 0){
            mData.add(new AnchorSectionBean("直播预告",LiveStatus.Notice.value));
            mData.addAll(anchorHomeNoticeLists);
            // The "more" row carries the first notice's anchor id and the Notice status, which
            // AnchorMoreItemBinder passes on when tapped; the size check above keeps get(0) in
            // range.
            mData.add(new AnchorMoreBean(anchorHomeNoticeLists.get(0).getAnchorId(), "直播预告", LiveStatus.Notice.value));
        }

        if (anchorHomeReviewListList != null && anchorHomeReviewListList.size() > 0){
            mData.add(new AnchorSectionBean("直播回顾",LiveStatus.Review.value));
            for (int i=0; i<anchorHomeReviewListList.size(); i++){
                AnchorHomeReviewList anchorHomeReviewList = anchorHomeReviewListList.get(i);
                // 回顾状态
                anchorHomeReviewList.setLiveStatus(LiveStatus.Review.value);
                mData.add(anchorHomeReviewList);
            }
            // Same as the notice group, using the first review's anchor id and the Review status.
            mData.add(new AnchorMoreBean(anchorHomeReviewListList.get(0).getAnchorId(), "直播回顾", LiveStatus.Review.value));
        }

        // The adapter receives this same mData instance, which the span lookup also reads, so
        // positions stay aligned.
        baseBinderAdapter.setList(mData);
    }
}
