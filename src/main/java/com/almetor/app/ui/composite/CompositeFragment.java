/*
 * News tab: sets up a tab strip bound to a pager, then fetches the children of column 1 and hands
 * them to the pager adapter. The strip follows the adapter's pages and titles. A load or parse
 * failure only shows a toast and leaves the pager as it was.
 */
package com.almetor.app.ui.composite;

import androidx.viewpager.widget.ViewPager;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.almetor.app.bean.Column;
import com.almetor.app.ui.news.adapter.ColumnTagPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

import java.util.List;

/**
 * The news tab: a tab strip of the news columns, one paged feed per column.
 */
public class CompositeFragment extends JBaseFragment {
    /**
     * The column whose children are the news columns.
     */
    private static final int NEWS_PARENT_COLUMN_ID = 1;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ColumnTagPagerAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_composite_layout;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = findViewById(R.id.composite_tabs);
        viewPager = findViewById(R.id.composite_pager);
        // Uses the child fragment manager, because the column pages are nested inside this
        // fragment.
        adapter = new ColumnTagPagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(adapter);
        // The strip takes its tabs from the adapter's page titles and rebuilds them when the
        // adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);
        loadColumns();
    }

    private void loadColumns() {
        Api.listChannelByParentId(NEWS_PARENT_COLUMN_ID, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Columns are parsed with the current node code from ConfigKeep.
                    List<Column> columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    adapter.setTabColumns(columns);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.showToast("栏目加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络连接失败");
            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pushes the tab strip clear of the status bar; it needs tabLayout, which initEventAndData
        // finds.
        ImmersionBar.setTitleBar(this, tabLayout);
    }
}
