package com.almetor.app.utils;

import com.google.android.material.tabs.TabLayout;

/**
 * View helpers of the app module.
 */
public class ViewUtils {

    /**
     * A tab bar's colours: its indicator, and the text of unselected and selected tabs.
     */
    public static void setTabRelColor(TabLayout tabLayout, int indicatorColor, int normalColor, int selectedColor) {
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        tabLayout.setTabTextColors(normalColor, selectedColor);
    }
}
