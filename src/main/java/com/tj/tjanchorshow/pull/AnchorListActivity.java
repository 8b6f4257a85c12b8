/*
 * Shows the anchor categories as tabs over a pager. The toolbar gets a fixed title and a back
 * action, and the tab strip is bound to the pager. The category list is then requested, and only a
 * successful answer gives the pager an adapter built from the parsed categories.
 */
package com.tj.tjanchorshow.pull;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorShowApi;
import com.tj.tjanchorshow.http.AnchorShowJsonParser;
import com.tj.tjanchorshow.pull.adapter.AnchorTabVpAdapter;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryListListBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

/**
 * The anchors: one tab per category, each listing the category's anchors.
 */
public class AnchorListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("主播");
        toolbar.setLeftImgClickListenter(this::finish);
        // The tab strip is bound before the pager has any adapter; the TabLayout picks up the
        // adapter set later in onSuccess, so tabs appear only once the categories arrive.
        ViewPager viewPager = findViewById(R.id.vp_anchor);
        ((TabLayout) findViewById(R.id.tab_anchor)).setupWithViewPager(viewPager);
        // There is no retry: on failure the pager stays empty and only a network-failure toast
        // shows.
        AnchorShowApi.listAnchorCategory(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                viewPager.setAdapter(new AnchorTabVpAdapter(getSupportFragmentManager(),
                        AnchorShowJsonParser.getList(result, AnchorCategoryListListBean.class)));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络连接失败");
            }
        });
    }
}
