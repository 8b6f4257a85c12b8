package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

/**
 * The app's look as the server sets it: grey mode, and the bottom tabs of a custom theme.
 */
public class AppThemeBean {
    private boolean grayTheme;
    private List<MainTabBean> appTabsArr;

    public boolean isGrayTheme() {
        return grayTheme;
    }

    public List<MainTabBean> getAppTabsArr() {
        return appTabsArr;
    }
}
