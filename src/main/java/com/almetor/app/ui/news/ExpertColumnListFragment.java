/*
 * Fragment that loads the child columns of one parent column and shows them as expert cards in a
 * two-column grid, with an optional reminder text above. The list is a single request with no
 * paging: first load, retry and pull-to-refresh all call getExpertColumnList. The same response
 * feeds both the grid and the reminder text. Tapping a card copies the Column's fields into an
 * ExpertBean and asks the app provider to open that expert's detail screen.
 */
package com.almetor.app.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.almetor.app.bean.Column;
import com.almetor.app.ui.news.adapter.ExpertListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ExpertColumnListFragment extends JBaseFragment {

    public static ExpertColumnListFragment newsInstance(int columnId) {
        ExpertColumnListFragment fragment = new ExpertColumnListFragment();
        // The id is set through a setter on the new instance rather than through an arguments
        // bundle.
        fragment.setColumnId(columnId);

        return fragment;
    }

    /**
     * The parent column id sent to listChannelByParentId.
     */
    private int mColumnId;



    private ExpertListAdapter mExpertListAdapter;

    SmartRefreshView mSmartRefreshView;
    TextView mTxtRemind;

    @Override
    protected void initEventAndData() {
        initView();

        getExpertColumnList(true);
    }


    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    private void initView() {
        mSmartRefreshView = findViewById(R.id.smart_refresh_view);
        mTxtRemind = findViewById(R.id.expert_remind);

        // Two cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mSmartRefreshView.setLayoutManager(gridLayoutManager);
        // Load-more is off because the full list arrives in one response.
        mSmartRefreshView.setLoadMoreEnabled(false);
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry passes true so the loading view shows again. Refresh passes false because
                // the refresh header already shows progress.
                getExpertColumnList(true);
            }
        });
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getExpertColumnList(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mExpertListAdapter = new ExpertListAdapter();
        mExpertListAdapter.setOnItemClickListener(new ExpertListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Column column) {
                // Only the fields the detail screen's header and article request read are copied:
                // id, title, subtitle, image and intro.
                ExpertBean bean = new ExpertBean();
                bean.setId(column.getId());
                bean.setTitle(column.getName());
                bean.setSubName(column.getColumnSubName());
                bean.setImgUrl(column.getColumn_img());
                bean.setIntro(column.getColumnIntro());

                TJAppProviderImplWrap.getInstance().launchExpertColumnDetailActivity(getContext(),bean);

            }
        });

        mSmartRefreshView.setAdapter(mExpertListAdapter);
    }

    private void getExpertColumnList(boolean isFirst) {
        if (isFirst) {
            // Only the first load and retries cover the grid with a loading view.
            mSmartRefreshView.showLoading();
        }

        Api.listChannelByParentId(mColumnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Columns are filtered by the node code from ConfigKeep as well as the
                    // response.
                    List<Column> columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    if (columns != null && columns.size() > 0) {
                        mExpertListAdapter.setContentList(columns);
                        mSmartRefreshView.hideLoading();
                        mSmartRefreshView.finishRefresh();
                        // The list is complete after one response, so the footer is set to no more
                        // data right away.
                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty or null result replaces the adapter data with an empty list, so
                        // stale cards do not stay under the no-data view.
                        mExpertListAdapter.setContentList(new ArrayList<Column>());

                        mSmartRefreshView.showNoData();
                        mSmartRefreshView.finishRefreshAndLoadMore();
                    }

                    // The reminder is read from the same response and is hidden whenever it is
                    // empty or null. This holds whether or not any columns came back.
                    String remind = JsonParser.getColumnInfoFromChannelList(result);
                    if (TextUtils.isEmpty(remind)) {
                        mTxtRemind.setVisibility(View.GONE);
                    } else {
                        mTxtRemind.setText(remind);
                        mTxtRemind.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure is shown as a failed load.
                    e.printStackTrace();
                    // The catch calls onError itself, so a parse failure shows the same
                    // network-error view and stops the refresh. In that case the reminder text is
                    // left as it was.
                    onError(e, true);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Any failure replaces the grid with the network-error view, even during a
                // pull-to-refresh over cards already shown.
                mSmartRefreshView.showNetError();
                mSmartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_expert_column_list_layout;
    }
}
