/*
 * Small view helpers: screen width in pixels, dp-to-pixel conversion through Utils.dip2px, and a
 * layout listener that ties a view's height to its width.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.view.View;

public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Utils.dip2px(context, dp);
    }

    /**
     * Keeps the view's height at w:h of its width, from its next layout on.
     */
    public static void setViewRate(View view, int w, int h) {
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Integer math truncates: a 1080 px wide view with w=16, h=9 gets 1080*9/16 = 607.
            int height = (right - left) * h / w;
            if (v.getLayoutParams().height != height) {
                v.getLayoutParams().height = height;
                // Only a changed height is set, so the layout it triggers finds it equal and
                // stops; the request is posted so it runs after the current layout pass.
                v.post(v::requestLayout);
            }
        });
    }
}
