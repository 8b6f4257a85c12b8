package com.almetor.app.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: a view at the top of the window's decor view,
 * as high as the status bar's inset (it is the decor's first child, so it sees the insets before
 * the content, and drawn above the content).
 */
public class SystemBarTintManager {
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        statusBarView.setVisibility(View.GONE);
        statusBarView.setTranslationZ(1);
        statusBarView.setOnApplyWindowInsetsListener((v, insets) -> {
            v.getLayoutParams().height = insets.getSystemWindowInsetTop();
            v.requestLayout();
            return insets;
        });
        decor.addView(statusBarView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBarView.setBackgroundColor(statusBarView.getResources().getColor(colorRes));
    }
}
