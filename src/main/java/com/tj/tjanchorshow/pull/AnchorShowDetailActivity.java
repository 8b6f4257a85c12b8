/*
 * Shows one anchor fetched by the id in the intent. A successful answer fills the toolbar title,
 * photo, name and department. It also gives the pager two pages: an introduction fragment and a
 * shows fragment that takes the live, announced and replay lists. Tab labels come from the
 * adapter's titles through the tab strip bound to the pager. Until the answer succeeds, the header
 * and pager stay empty.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.TJAnchorShowProviderImpl;
import com.tj.tjanchorshow.http.AnchorShowApi;
import com.tj.tjanchorshow.http.AnchorShowJsonParser;
import com.tj.tjanchorshow.pull.adapter.AnchorShowVpAdapter;
import com.tj.tjanchorshow.pull.bean.AnchorDetailBean;
import com.tj.tjanchorshow.pull.fragment.AnchorIntroFragment;
import com.tj.tjanchorshow.pull.fragment.AnchorLiveFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.Arrays;

/**
 * An anchor: photo, name and department over two tabs, the introduction and the shows (live now,
 * announced, replays).
 */
public class AnchorShowDetailActivity extends JBaseActivity {
    /**
     * Private, so only newInstance puts this extra.
     */
    private static final String KEY_ANCHOR_ID = "anchorId";

    public static void newInstance(Context context, int anchorId) {
        TJAnchorShowProviderImpl.start(context, new Intent(context, AnchorShowDetailActivity.class).putExtra(KEY_ANCHOR_ID, anchorId));
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setLeftImgClickListenter(this::finish);
        ViewPager viewPager = findViewById(R.id.vp_anchor);
        ((TabLayout) findViewById(R.id.tab_anchor)).setupWithViewPager(viewPager);
        // A missing extra sends 0 as the anchor id.
        AnchorShowApi.getAnchorDetail(getIntent().getIntExtra(KEY_ANCHOR_ID, 0), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // null on a failed answer or a parse error; the server's message is toasted and
                // the screen stays blank.
                AnchorDetailBean anchor = AnchorShowJsonParser.getData(result, AnchorDetailBean.class);
                if (anchor == null) {
                    ToastUtils.showToast(AnchorShowJsonParser.getResult(result).getMsg());
                    return;
                }
                // The anchor name is shown twice: in the toolbar title and in the header text.
                toolbar.setMainTitle(anchor.getAnchorName());
                GlideUtils.loadImage((ImageView) findViewById(R.id.iv_anchor_photo), anchor.getHeadPictureUrl());
                ((TextView) findViewById(R.id.tv_anchor_name)).setText(anchor.getAnchorName());
                ((TextView) findViewById(R.id.tv_anchor_department)).setText(anchor.getDepartment());
                AnchorShowVpAdapter adapter = new AnchorShowVpAdapter(getSupportFragmentManager());
                // The fragment order must match the title order below: index 0 is the
                // introduction, index 1 the shows. Reordering one list without the other mislabels
                // the tabs.
                adapter.setmFragmentSet(Arrays.<Fragment>asList(AnchorIntroFragment.newInstance(anchor.getIntroduce()),
                        AnchorLiveFragment.newInstance(anchor.getLiveList(), anchor.getNoticeList(), anchor.getReviewList())));
                adapter.setmFragmentTitle(Arrays.<CharSequence>asList("简介", "直播"));
                // The adapter is set last, after its fragments and titles are filled, so the bound
                // tab strip reads complete titles.
                viewPager.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络连接失败");
            }
        });
    }
}
