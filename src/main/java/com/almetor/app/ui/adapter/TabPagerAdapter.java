/*
 * Feeds the main screen's pager one fragment per bottom tab, in the order of the tab list it is
 * given.
 */
package com.almetor.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;

/**
 * The main screen's pages: each bottom tab's fragment.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so the page count follows this list; call notifyDataSetChanged after
     * changing it.
     */
    private final ArrayList<MainTabBean> tabs;

    public TabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
