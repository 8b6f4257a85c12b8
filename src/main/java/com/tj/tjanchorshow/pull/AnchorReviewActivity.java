package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;

import com.tj.tjanchorshow.TJAnchorShowProviderImpl;

/**
 * Plays a past show (extra anchorLiveId) on the anchor player, as the live screen does.
 */
public class AnchorReviewActivity extends AnchorLiveActivity {

    public static void newInstance(Context context, int anchorLiveId) {
        TJAnchorShowProviderImpl.start(context, new Intent(context, AnchorReviewActivity.class).putExtra(KEY_ANCHOR_LIVE_ID, anchorLiveId));
    }
}
