/*
 * Describes one bottom tab: title, server id, icon URLs for both states, and local icon resources
 * and a page that the app fills in itself. Gson skips transient fields, so a tab parsed from the
 * server's theme has zero icons and a null fragment.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab: its title (read as text or name), icons and page. A theme's tabs come from the
 * server without page or local icons.
 */
public class MainTabBean {
    private int tabId;
    private String text;
    private String checkedPicUrl;
    private String uncheckPicUrl;
    /**
     * Resource ids; zero when the tab came from JSON.
     */
    private transient int selectIcon;
    private transient int unSelectIcon;
    private transient Fragment fragment;

    public MainTabBean(String title, Fragment fragment, int selectIcon, int unSelectIcon, String checkedPicUrl, String uncheckPicUrl) {
        this.text = title;
        this.fragment = fragment;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.checkedPicUrl = checkedPicUrl;
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getText() {
        return text;
    }

    /**
     * Same value as getText; both read the one title field.
     */
    public String getName() {
        return text;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
