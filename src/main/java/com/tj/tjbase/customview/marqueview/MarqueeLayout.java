package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A vertical ticker: shows the adapter's items one at a time, each sliding up after the other.
 */
public class MarqueeLayout extends ViewFlipper {

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Replaces the items; call start() to set them turning.
     */
    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * Turns to the next item every 3 s, when there is more than one.
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
