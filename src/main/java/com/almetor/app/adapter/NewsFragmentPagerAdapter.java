package com.almetor.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page per channel fragment. A new adapter on the same pager replaces the old pages (their
 * fragments are removed, not kept by tag). A fragment loads its list once and keeps its header
 * rows, so a page the pager destroyed comes back as a new fragment with the same arguments.
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
	private final ArrayList<Fragment> fragments;

	public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = new ArrayList<Fragment>(fragments);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		try {
			Fragment next = fragment.getClass().newInstance();
			next.setArguments(fragment.getArguments());
			fragments.set(position, next);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
