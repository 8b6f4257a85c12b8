/*
 * Supplies a ViewPager with one tagged news list fragment per column, titled with the column's
 * name. The column list arrives through setTabColumns, which only stores it, so a call to
 * notifyDataSetChanged must follow before the pager shows it. Because getItemPosition always
 * answers POSITION_NONE, each such refresh drops the existing fragments and rebuilds them from the
 * current list.
 */
package com.almetor.app.ui.news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.almetor.app.bean.Column;
import com.almetor.app.ui.news.NewsRainbowTagPagingListFragment;

import java.util.List;

public class ColumnTagPagerAdapter extends FragmentStatePagerAdapter {

	private Context context;
	private List<Column> tabColumns;

	/**
	 * @param tabColumns
	 *            the tabColumns to set
	 */
	public void setTabColumns(List<Column> tabColumns) {
		// Only keeps the reference and does not refresh the pager.
		this.tabColumns = tabColumns;
	}

	public ColumnTagPagerAdapter(FragmentManager fm, Context context) {
		// With this behavior only the page on screen reaches the resumed state; the other pages
		// stop at started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {

		// Builds a new fragment from the column id at this position; the position must be below
		// getCount.
		return NewsRainbowTagPagingListFragment.newInstance(tabColumns.get(position).getId());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabColumns.get(position).getName();
	}

	@Override
	public int getCount() {

		// With no list set yet, the pager has zero pages rather than failing.
		return tabColumns != null ? tabColumns.size() : 0;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();

	}

	/**
	 * 在使用 notifyDataSetChanged() 刷新使新页面显示至最前时，需使该方法重写 并且 return POSITION_NONE;
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
