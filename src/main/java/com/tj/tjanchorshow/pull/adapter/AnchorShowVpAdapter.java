/*
 * Backs a fragment pager with two caller-supplied lists read by page index: fragments from one and
 * titles from the other. The page count comes from the fragment list alone, so the title list
 * needs at least that many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.tj.tjanchorshow.pull.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorShowVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentSet = new ArrayList<>();
    private List<CharSequence> mFragmentTitle = new ArrayList<>();

    public AnchorShowVpAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Both setters store the caller's list itself, not a copy, so later edits by the caller reach
     * the pager; a null list makes the getters throw.
     */
    public void setmFragmentTitle(List<CharSequence> mFragmentTitle) {
        this.mFragmentTitle = mFragmentTitle;
    }

    public void setmFragmentSet(List<Fragment> mFragmentSet) {
        this.mFragmentSet = mFragmentSet;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitle.get(position);
    }
}
