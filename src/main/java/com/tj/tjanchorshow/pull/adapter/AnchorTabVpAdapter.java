/*
 * Builds one tab per category in the list given to the constructor. Each tab is titled with the
 * category name, and its page is a new AnchorListFragment whose arguments carry that category's id
 * under "categoryId", which is how each page knows which category it lists.
 */
package com.tj.tjanchorshow.pull.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjanchorshow.pull.AnchorListFragment;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryListListBean;

import java.util.ArrayList;
import java.util.List;

public class AnchorTabVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentSet = new ArrayList<>();
    private List<AnchorCategoryListListBean> mFragmentTitle;
    public AnchorTabVpAdapter(@NonNull FragmentManager fm,
                              List<AnchorCategoryListListBean> anchorCategoryListListBeans) {
        super(fm);
        // The list is kept by reference, and getCount, getPageTitle and getItem all read it by the
        // same index, so page i always pairs category i's title with its id.
        mFragmentTitle = anchorCategoryListListBeans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call, so the category id is fixed into its arguments
        // when the pager first asks for that position.
        AnchorListFragment anchorListFragment = new AnchorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", mFragmentTitle.get(position).getId());
        anchorListFragment.setArguments(bundle);
        return anchorListFragment;
    }

    @Override
    public int getCount() {
        return mFragmentTitle.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitle.get(position).getCategoryName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //解决系统adapter.notifyDataSetChanged()
        //page内容不刷新
        return POSITION_NONE;
    }
}
