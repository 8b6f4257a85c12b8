/*
 * Fragment that shows an optional titled toolbar above a paged news list for one column.
 * newInstance packs the column id, the title and a back-button flag into arguments.
 * initEventAndData reads those arguments, sets up the toolbar, and nests a
 * NewsRainbowPagingListFragment for the column in a child container. The same empty-title test
 * decides both whether the toolbar is shown and which view takes the immersion bar's title-bar
 * spacing.
 */
package com.almetor.app.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.almetor.app.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.WrapToolbar;

public class ColumnTitleFragment extends JBaseFragment {


    private static final String KEY_COLUMN_TITLE = "key_column_title";
    private static final String KEY_COLUMN_ID = "key_column_id";
    private static final String KEY_COLUMN_NEED_BACK = "key_column_back";


    public static ColumnTitleFragment newInstance(int colunmId, String columnTitle, boolean isNeedBack) {
        ColumnTitleFragment fragment = new ColumnTitleFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COLUMN_ID, colunmId);
        bundle.putString(KEY_COLUMN_TITLE, columnTitle);
        bundle.putBoolean(KEY_COLUMN_NEED_BACK, isNeedBack);
        // Values travel in arguments rather than fields, so initEventAndData can read them back.
        fragment.setArguments(bundle);

        return fragment;
    }

    private LinearLayout mRootView;

    private WrapToolbar mToolbar;

    private int mColumnId;
    private String mTitle;
    private boolean isNeedBack;

    @Override
    protected void initEventAndData() {
        // With no arguments, the id stays 0, the title null and isNeedBack false, so the toolbar
        // is hidden.
        if (getArguments() != null) {
            mColumnId = getArguments().getInt(KEY_COLUMN_ID, 0);
            mTitle = getArguments().getString(KEY_COLUMN_TITLE);
            isNeedBack = getArguments().getBoolean(KEY_COLUMN_NEED_BACK, false);
        }

        mRootView = findViewById(R.id.view_root);
        mToolbar = findViewById(R.id.wrapToolbar);

        // An empty or null title hides the whole toolbar, and isNeedBack is then ignored.
        if (TextUtils.isEmpty(mTitle)) {
            mToolbar.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setMainTitle(mTitle);
            mToolbar.setLeftIconVisibility(isNeedBack);
            mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
                @Override
                public void LeftImageclick() {
                    // The fragment may already be detached when the icon is tapped, so
                    // getActivity() can return null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        NewsRainbowPagingListFragment fragment = NewsRainbowPagingListFragment.newInstance(mColumnId);
        // The child fragment manager ties the list's lifecycle to this fragment rather than to the
        // activity.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_column_container, fragment).commit();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // When the toolbar is shown, it takes the status-bar spacing. Otherwise the root view
        // takes it, so the content still clears the status bar.
        if (TextUtils.isEmpty(mTitle)) {
            ImmersionBar.setTitleBar(this, mRootView);
        } else {
            ImmersionBar.setTitleBar(this, mToolbar);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_column_title_layout;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
