package com.tj.tjanchorshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjanchorshow.pull.AnchorListActivity;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorShowDetailActivity;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * The anchor shows' screens (the viewer's side). The anchor's own broadcasting side is not in
 * this program: it throws UnsupportedOperationException (the wrap logs it).
 */
@Route(path = "/tjAnchorShow/anchorShow")
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchAnchorShowPushActivity(Context context) {
        throw new UnsupportedOperationException("the anchor's broadcasting screen is not in this program");
    }

    @Override
    public void launchAnchorPullDetailActivity(Context context, int anchorId) {
        AnchorShowDetailActivity.newInstance(context, anchorId);
    }

    @Override
    public void launchAnchorPullHomeActivity(Context context) {
        start(context, new Intent(context, AnchorListActivity.class));
    }

    /**
     * The live screen without a show: it plays the show that is live now.
     */
    @Override
    public void launchAnchorLiveActivity(Context context) {
        start(context, new Intent(context, AnchorLiveActivity.class));
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
