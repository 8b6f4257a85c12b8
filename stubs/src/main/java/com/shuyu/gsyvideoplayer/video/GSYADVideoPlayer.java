// Stand-in for GSYVideoPlayer's GSYADVideoPlayer (not served by any registry): the standard
// stand-in player plus the "skip ad" view, looked up by the id name jump_ad.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSYADVideoPlayer extends StandardGSYVideoPlayer {
    protected View mJumpAd;

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mJumpAd = findByName("jump_ad");
    }
}
