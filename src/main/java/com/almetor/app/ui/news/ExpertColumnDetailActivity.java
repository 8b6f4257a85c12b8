/*
 * Shows one expert's profile header and a paged list of that expert's articles.
 * launchExpertColumnDetailActivity starts it with an ExpertBean in the intent. initEventAndData
 * builds all the views first; initData then reads the bean, fills the header and asks for page
 * one. Pull-to-refresh, retry and load-more each move the shared mPage and then call
 * requestNewsListData. That method's callback reads mPage to decide whether to replace or append
 * the list and which status to show. Tapping an article turns it into a BaseContent and hands it
 * to the app provider to open.
 */
package com.almetor.app.ui.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.almetor.app.bean.Content;
import com.almetor.app.ui.news.adapter.ExpertNewsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import org.xutils.common.Callback;

public class ExpertColumnDetailActivity extends JBaseActivity {
    private static final String KEY_EXPERT_DATA = "KEY_EXPERT_DATA";

    /**
     * A null bean shows a toast and starts nothing, so the activity is never opened without an
     * expert.
     */
    public static void launchExpertColumnDetailActivity(Context context, ExpertBean bean) {
        if (bean == null) {
            ToastUtils.showToast("暂无该专家信息");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, ExpertColumnDetailActivity.class);
        // The bean travels as a Serializable extra and comes back through getSerializableExtra in
        // initData.
        intent.putExtra(KEY_EXPERT_DATA, bean);
        context.startActivity(intent);
    }

    private WrapToolbar mToolbar;

    private ImageView mImgExpertIcon;
    private TextView mTxtExpertTitle,mTxtExpertSub,mTxtExpertInfo;


    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    private ExpertNewsListAdapter mExpertNewsListAdapter;

    private ExpertBean mExpertBean;
    /**
     * This holds the only paging state. Each request sends it, and the callback checks isFirstPage
     * on it to decide whether to replace or append.
     */
    private Page mPage = new Page();
    private EmptyLayout mEmptyLayout;

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView(){
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // 头部专家头像、专家名字以及信息
        mImgExpertIcon = findViewById(R.id.expert_icon);
        mTxtExpertTitle = findViewById(R.id.expert_title);
        mTxtExpertSub = findViewById(R.id.expert_sub_title);
        mTxtExpertInfo = findViewById(R.id.expert_info);

        // Empty Layout
        FrameLayout mFrameEmpty = findViewById(R.id.expert_smart_content);
        // The empty-status layout is inflated straight into the content frame, with attach set to
        // true. Only after that can findViewById locate empty_layout.
        LayoutInflater.from(getBaseContext()).inflate(R.layout.tjcore_smart_refresh_empty_layout, mFrameEmpty, true);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setBackgroundResource(R.color.transparent);
        // Retry passes true, so the loading status covers the list while page one reloads. It also
        // turns load-more back on, which an empty first page turns off.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mPage.setFirstPage();
                requestNewsListData(true);
            }
        });
        // Hidden at first so that no status shows until initData asks for the first page.
        mEmptyLayout.hideStatus();

        mSmartRefreshLayout = findViewById(R.id.expert_detail_smart_refresh_layout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned back on because an earlier empty first page may have
                // disabled it. Passing false skips the loading overlay, since the refresh header
                // already shows progress.
                mSmartRefreshLayout.setEnableLoadMore(true);
                mPage.setFirstPage();
                requestNewsListData(false);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter advances before the request is sent, and goes back if it fails.
                mPage.nextPage();
                requestNewsListData(false);
            }
        });


        mRecyclerView = findViewById(R.id.expert_detail_smart_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mExpertNewsListAdapter = new ExpertNewsListAdapter();
        mExpertNewsListAdapter.setOnItemClickListener(new ExpertNewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Content content) {
                // The adapter's Content is turned into the shared BaseContent the provider opens.
                // The vertical-video flag is copied separately because the constructor does not
                // take it.
                BaseContent baseContent = new BaseContent(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getFromFlag());
                baseContent.setVerticalVideo(content.isVerticalVideo());
                TJAppProviderImplWrap.getInstance().handleOpenContent(ExpertColumnDetailActivity.this,baseContent);

            }
        });

        mRecyclerView.setAdapter(mExpertNewsListAdapter);
    }

    private void initData(){
        // Without the extra, the header stays blank and no request is made.
        if (getIntent().hasExtra(KEY_EXPERT_DATA)){
            mExpertBean = (ExpertBean) getIntent().getSerializableExtra(KEY_EXPERT_DATA);

            mToolbar.setMainTitle(mExpertBean.getTitle());

            // The header is filled before the request so the profile shows while articles load.
            updateExpertInfo();

            requestNewsListData(true);
        }
    }

    private void updateExpertInfo(){
        if (mExpertBean != null){
            mTxtExpertTitle.setText(mExpertBean.getTitle());
            mTxtExpertSub.setText(mExpertBean.getSubName());
            mTxtExpertInfo.setText(mExpertBean.getIntro());

            GlideUtils.loadCircleImage(mImgExpertIcon, mExpertBean.getImgUrl(), R.mipmap.tjuser_defaultavatar);
        }
    }

    /**
     * 专家 -> 文章
     */
    private void requestNewsListData(boolean isFirst) {
        // Only calls with isFirst set show the loading status. Refresh and load-more rely on the
        // SmartRefreshLayout header and footer instead.
        if (isFirst){
            // loading status
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }

        // The expert id comes from mExpertBean, set in initData. The page sent is whatever mPage
        // holds when the call is made.
        Api.getColumnHomePageData(mExpertBean.getId(), mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> contentList = JsonParser.getColumnHomePageData(result);

                if (mPage.isFirstPage()) {
                    // A first page clears any earlier no-more-data state so the footer can load
                    // again.
                    mSmartRefreshLayout.setNoMoreData(false);

                    // An empty first page clears old items, shows the no-data status and turns
                    // load-more off until a refresh or retry.
                    if (contentList == null || contentList.size() == 0) {
                        mExpertNewsListAdapter.clearContent();
                        if(mEmptyLayout !=null)
                            // no data status
                            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mEmptyLayout.hideAllView();
                        mExpertNewsListAdapter.setContents(contentList);
                    }

                } else {
                    if (contentList == null || contentList.size() == 0) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A page shorter than the page size means the list has ended. For example,
                        // with a page size of 20 and 12 items returned, the 12 are still appended
                        // and the footer shows no more data.
                        if (contentList.size() < mPage.getPageSize()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mExpertNewsListAdapter.addContents(contentList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A later page that fails leaves the articles shown, and is asked for again next time.
                if (mPage.isFirstPage()) {
                    // network error status
                    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NET_ERROR);
                } else {
                    // This undoes the nextPage call made in onLoadMore.
                    mPage.previousPage();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Both are ended whatever the outcome, so the header or footer that started this
                // request stops spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_expert_column_detail_layout;
    }
}
