/*
 * Holds the bottom tab bar: a horizontal row of MainBottomItemView children built from a list of
 * MainTabBean entries. Callers register tabs with addMainTab, render them with invalidateMenu,
 * then pick the start tab with setMainTabCheck. Each tab id is its index in the list, and
 * lastSelectTabId tracks the checked tab so a click can uncheck the previous one. Clicks are
 * reported through OnMainTabClickListener, which can veto a click before any state changes.
 */
package com.almetor.app.ui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.almetor.app.R;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;
import java.util.List;

public class MainBottomTabView extends LinearLayout {

    private List<MainTabBean> mMenuItems;
    /**
     * -1 means no tab is checked yet, so the first click has nothing to uncheck.
     */
    private int lastSelectTabId = -1;
    private OnMainTabClickListener mOnMainTabClickListener;

    public MainBottomTabView(Context context) {
        super(context);
        this.initView();
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public MainBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        mMenuItems = new ArrayList<>();
    }

    /**
     * Rebuilds every item view from mMenuItems; removeAllViews keeps repeated calls from
     * duplicating tabs. An empty list hides the bar.
     */
    public void invalidateMenu() {
        if (this.mMenuItems == null || this.mMenuItems.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < this.mMenuItems.size(); i++) {
                MainTabBean mainTabBean = mMenuItems.get(i);
                // Inflated with attachToRoot false so the view can get its listener before addView
                // places it in order.
                final MainBottomItemView view = (MainBottomItemView) inflater.inflate(R.layout.main_tab_item, this, false);
                view.bindMainItemView(mMenuItems.get(i));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The veto runs before any visual change, so an interrupted click leaves
                        // both the checked state and the current page untouched.
                        boolean isInterruptMainClick = false;
                        if (mOnMainTabClickListener != null) {
                            isInterruptMainClick = mOnMainTabClickListener.isInterruptMainClick(mainTabBean, mainTabBean.getTabId());
                        }
                        if (isInterruptMainClick) {
                            return;
                        }
                        // The new tab is checked before the listener runs, and the old one is
                        // unchecked afterwards, only when it differs; clicking the checked tab
                        // again leaves it checked.
                        view.setChecked(true);
                        if (mOnMainTabClickListener != null) {
                            mOnMainTabClickListener.onMainTabClick(mainTabBean, mainTabBean.getTabId());
                        }
                        if (lastSelectTabId > -1 && lastSelectTabId != mainTabBean.getTabId()) {
                            MainBottomItemView bottomItemView = findMainBottomItemView(lastSelectTabId);
                            bottomItemView.setChecked(false);
                        }
                        lastSelectTabId = mainTabBean.getTabId();
                    }
                });
                addView(view);
            }
        }
    }

    /**
     * Linear search of the children for the item bound to tabId; returns null when no item
     * matches, including before invalidateMenu has run.
     */
    private MainBottomItemView findMainBottomItemView(int tabId) {
        int childCount = this.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                if (child instanceof MainBottomItemView) {
                    if (((MainBottomItemView) child).getMainTabBean() != null && ((MainBottomItemView) child).getMainTabBean().getTabId() == tabId) {
                        return (MainBottomItemView) child;
                    }
                }
            }
        }
        return null;
    }

    public MainTabBean addMainTab(String title, Fragment fragment, int selIcoRes, int unSelIcoRes, String checkPicUrl, String uncheckPicUrl) {
        MainTabBean mainTabBean = new MainTabBean(title, fragment, selIcoRes, unSelIcoRes, checkPicUrl, uncheckPicUrl);
        // The id is the list size before adding, so ids run 0, 1, 2 in call order and match child
        // positions after invalidateMenu.
        mainTabBean.setTabId(mMenuItems.size());
        mMenuItems.add(mainTabBean);
        return mainTabBean;
    }

    /**
     * index is treated as a tab id; if no rendered item has that id nothing is checked and
     * lastSelectTabId stays unchanged.
     */
    public void setMainTabCheck(int index) {
        MainBottomItemView bottomItemView = findMainBottomItemView(index);
        if (bottomItemView != null) {
            bottomItemView.setChecked(true);
            lastSelectTabId = index;
        }
    }

    public void setOnMainTabClickListener(OnMainTabClickListener listener) {
        this.mOnMainTabClickListener = listener;
    }

    /**
     * position in both callbacks is the tab id, which is the tab's index in registration order.
     */
    public interface OnMainTabClickListener {
        void onMainTabClick(MainTabBean mainTabBean, int position);

        /**
         * Returning true consumes the click: the tab is not checked and onMainTabClick is not
         * called.
         */
        boolean isInterruptMainClick(MainTabBean mainTabBean, int position);
    }
    
}
