/*
 * Shows the user's lottery award records in a paged list that supports pull-to-refresh and
 * load-more. initEventAndData builds the views, wires the listeners, then shows a loading state
 * and fetches the first page. One Page object holds the paging position. Pull-to-refresh resets
 * it, load-more advances it, and a failed request moves it back. Each response is parsed into
 * record beans and passed, with the page, adapter and backing list, to SmartRefreshHelp to update
 * what is shown.
 */
package com.tj.tjuser;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserLotteryListAdapter;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserLotteryRecordActivity extends JBaseActivity implements MyOnItemClickListener {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;

    /**
     * The adapter receives this same list instance in initview, so the rows it shows are whatever
     * this list holds; replacing the field with a new list would leave the adapter on the old one.
     */
    private List<UserLotteryRecordBean> mList = new ArrayList<>();
    private UserLotteryListAdapter madapter;
    /**
     * Paging cursor shared by every request: loadData sends it, the refresh listeners move it
     * forward or back to the start, and onError steps it back.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_lottery_record;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        // The full loading placeholder is used only for this first fetch; later fetches rely on
        // the pull and load-more indicators.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void initview() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("抽奖记录");
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        madapter = new UserLotteryListAdapter(mContext, mList);
        mRefreshLayout.setAdapter(madapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        madapter.setListener(this);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restart from the first page before fetching, so the request asks for page one
                // again.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {
        UserApi.listAwardLogsByMemberId(page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<UserLotteryRecordBean> list = UserJsonParser.listAwardLogsByMemberId(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, madapter, list, mList);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // Step back so the failed page is requested again on the next load-more instead of
                // being skipped; for example, failing while fetching page 3 leaves the cursor at
                // 2, and the next load-more asks for 3 again.
                page.previousPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Runs after every outcome, including success, so neither the refresh nor the
                // load-more indicator stays spinning.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void initStatusBar() {
        // White skin colour with dark status bar icons, so the icons stay visible on the light
        // bar.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }


}
