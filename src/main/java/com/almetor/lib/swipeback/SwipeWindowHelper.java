package com.almetor.lib.swipeback;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Swipe back: a drag that starts at the left edge and travels over a third of the width closes
 * the activity, when it allows swiping and another activity of the app lies below it.
 */
public class SwipeWindowHelper {
    private static final float EDGE_DP = 24;

    public interface OnGetActivityLifecycleHelper {
        ActivityLifecycleHelper getActivityLifecycleHelper();
    }

    private final Activity activity;
    private final OnGetActivityLifecycleHelper lifecycleHelperOwner;
    private float startX = -1;

    public SwipeWindowHelper(Activity activity, OnGetActivityLifecycleHelper lifecycleHelperOwner) {
        this.activity = activity;
        this.lifecycleHelperOwner = lifecycleHelperOwner;
    }

    /**
     * Called with every touch of the activity; true when the touch closed it.
     */
    public boolean processTouchEvent(MotionEvent event) {
        float density = activity.getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX() <= EDGE_DP * density ? event.getX() : -1;
                return false;
            case MotionEvent.ACTION_UP:
                boolean swiped = startX >= 0
                        && event.getX() - startX > activity.getWindow().getDecorView().getWidth() / 3f
                        && canSwipeBack();
                startX = -1;
                if (swiped) {
                    activity.finish();
                }
                return swiped;
            default:
                return false;
        }
    }

    private boolean canSwipeBack() {
        if (!(activity instanceof AisenActivityHelper.EnableSwipeback)
                || !((AisenActivityHelper.EnableSwipeback) activity).canSwipe()) {
            return false;
        }
        ActivityLifecycleHelper helper = lifecycleHelperOwner.getActivityLifecycleHelper();
        return helper != null && helper.getPreActivity() != null;
    }
}
