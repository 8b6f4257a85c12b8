// Stand-in for KsgLikeView (not served by any registry): counts the hearts it is asked to float;
// it draws no animation.
package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class KsgLikeView extends View {
    private final List<Integer> likeImages = new ArrayList<>();
    private int favorCount;

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    /** Adds one heart; with no heart image there is nothing to add. The count shows as the content description. */
    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        favorCount++;
        setContentDescription(String.valueOf(favorCount));
    }
}
