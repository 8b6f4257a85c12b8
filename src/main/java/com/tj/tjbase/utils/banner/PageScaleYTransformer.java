package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are drawn lower, down to 85% of their height.
 */
public class PageScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE)));
    }
}
