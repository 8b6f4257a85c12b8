package com.almetor.lib.swipeback;

/**
 * What an activity tells the swipe-back helper.
 */
public class AisenActivityHelper {

    public interface EnableSwipeback {
        /**
         * Whether a swipe from the left edge may close this activity.
         */
        boolean canSwipe();
    }
}
