/*
 * Shows a horizontal strip of channel tags above a pull-to-refresh list of disclosures for the
 * checked tag, with a floating button that opens the publish screen or the login screen.
 * initEventAndData wires the views and listeners and then calls getTags. When the tags request
 * finishes with at least one tag, the first tag is checked and its first page is loaded. Tag taps,
 * pull-to-refresh, load-more and a RESULT_OK activity result each reset or advance the one shared
 * Page and call requestData. requestData sends selectedTagsId, that page and the coordinate
 * fields.
 */
package com.tj.baoliao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BaoLiaoFragment extends JBaseFragment {

    private RecyclerView tagsRecyclerView;

    private TagsListAdapter adapter;

    private List<TagsBean> mTagsList = new ArrayList<>();

    private List<BaoLiaoListBean> mList = new ArrayList<>();
    private BaoLiaoListAdapter baoLiaoAdapter;

    SmartRefreshView mRefreshLayout;

    /**
     * One Page serves every list request. Each caller moves it with setFirstPage, nextPage or
     * previousPage before or after requestData, so its current value is the page being asked for.
     */
    private Page page = new Page();

    /**
     * Both coordinates start at 0.0. BaoLiaoApi leaves out any coordinate that is not above zero,
     * so until they are set the request carries no position.
     */
    private double latitude,longitude;

    /**
     * selectedTagsId is 0 until the tags load. It serves both as the list request's channelId and
     * as the publish screen's extra. LastTagId starts at 0 and is written only on a tap that
     * triggers a reload.
     */
    private int selectedTagsId;
    private int LastTagId;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_all_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tagsRecyclerView = (RecyclerView) findViewById(R.id.tags_listview);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.floatbtn);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行发布
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    // The publish screen opens with request code 1 and the current tag.
                    // onActivityResult checks only the result code, not the request code.
                    startActivityForResult(intent.putExtra("channelId", selectedTagsId), 1);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(layoutManager);

        adapter = new TagsListAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //切换Tag需要更新当前标签
                for (int i = 0; i < mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }

                TagsBean bean = mTagsList.get(position);
                bean.setCheck(true);
                // The adapter passed to the listener is the same TagsListAdapter. A full redraw is
                // needed because the previously checked tag may be anywhere in the strip.
                adapter.notifyDataSetChanged();

                selectedTagsId = bean.getId();
                // A request is skipped only when the tapped id equals LastTagId. The tags callback
                // does not set LastTagId, so a first tap on the auto-selected first tag still
                // reloads unless its id is 0.
                if(selectedTagsId!=LastTagId){//重复标签就不请求接口了
                    //数据请求
                    page.setFirstPage();
                    // Passing true shows the full loading view, because the list is replaced for a
                    // new channel.
                    requestData(true);
                    LastTagId=selectedTagsId;
                }

            }
        });

        //内嵌的recyclerview
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        baoLiaoAdapter = new BaoLiaoListAdapter(mContext, BaoLiaoListAdapter.MAIN_LIST, mList);
        mRefreshLayout.setAdapter(baoLiaoAdapter);
        // The position indexes mList directly, because mList is the list handed to
        // BaoLiaoListAdapter.
        baoLiaoAdapter.setOnItemClickListener((a, view, position) -> TJBaoLiaoProviderImplWrap.getInstance()
                .launchBaoLiaoDetialActivity(mContext, mList.get(position).getId(), mList.get(position).getTitle()));

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                // Passing false means no loading view, because the refresh header is already
                // showing.
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, so the call asks for the next page's
                // number; a failed page goes back, so the next load asks for it again.
                page.nextPage();
                requestData(false);
            }
        });

        getTags();

    }

    /**
     * A disclosure published (PublishBaoLiaoActivity answers RESULT_OK): the selected tag's first
     * page again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            page.setFirstPage();
            requestData(true);
        }
    }

    private void location() {
        //定位服务
        LocationService locationService = LocationService.getInstance(mContext);
        locationService.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.e("++++++++++++++++","发布latitude==>"+latitude+"longitude===>"+longitude);
                // The service is stopped only once both values are positive. Until then the
                // listener keeps receiving fixes.
                if(latitude > 0 && longitude > 0){
                    LocationService.getInstance(mContext).stop();
                }
            }
        });
    }

    /*************网络操作***************/

    private void getTags() {
        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<TagsBean> beans = BaoLiaoPaser.getTagsList(result);
                    mTagsList.clear();
                    mTagsList.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed tag request puts the error view on the list area. Its retry repeats
                // only getTags, and a successful getTags then loads the list.
                mRefreshLayout.showNetError();
                mRefreshLayout.setOnReTryListener(() -> getTags());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This runs after success and after failure. If the tag request fails on first
                // load, the list stays empty with the error view, whose tap asks for the tags
                // again. On success the first tag is checked and its first page loaded.
                if (mTagsList.size() > 0) {
                    TagsBean bean = mTagsList.get(0);
                    bean.setCheck(true);
                    adapter.notifyDataSetChanged();

                    selectedTagsId = bean.getId();
                    //获取数据
                    page.setFirstPage();
                    requestData(true);
                }
            }
        });
    }


    /**
     * With isFirstLoading true the whole list area shows the loading state. With false, progress
     * is left to the refresh header or footer.
     */
    private void requestData(boolean isFirstLoading) {
        if (isFirstLoading) {
            mRefreshLayout.showLoading();
        }
        BaoLiaoApi.listDiscloseMaterialByPublishAndmemberId(longitude, latitude, selectedTagsId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<BaoLiaoListBean> pageList = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    // SmartRefreshHelp gets the parsed page together with the shared Page, the
                    // adapter and mList, so it can place the new items into mList.
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoLiaoAdapter, pageList, mList);
                } else {
                    // A reply the parser marks as unsuccessful rolls the page back, just as a
                    // network error does.
                    page.previousPage();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.previousPage();
                // The error view replaces the list only when nothing is displayed. If items are
                // already shown they stay, and only the page rolls back.
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success and after failure, so the refresh or load-more
                // state always ends here.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

}
