/*
 * Reuses CommentFragment's comment list for a live room and adds a timer. While the fragment is
 * resumed, a runnable on the main thread calls the inherited refresh every 10 seconds and then
 * schedules itself again. onPause cancels the chain.
 */
package com.almetor.app.ui.liveroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.almetor.app.ui.comment.CommentActivity;
import com.almetor.app.ui.comment.CommentFragment;
import com.tj.tjbase.function.comment.CommentBean;

/**
 * The live room's chat (聊天室): the comments on the room, loaded again every 10 seconds while shown.
 */
public class LiveRoomCommentFragment extends CommentFragment {
    private static final int REFRESH_TIME = 10 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Reposting itself keeps the cycle going; only removeCallbacks in onPause stops it.
            handler.postDelayed(this, REFRESH_TIME);
        }
    };

    public static LiveRoomCommentFragment newInstance(CommentBean commentBean, int styleType) {
        Bundle args = new Bundle();
        args.putSerializable(CommentActivity.EXTRA_COMMENT, commentBean);
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first reload comes 10 seconds after resuming, not at once.
        handler.postDelayed(refresh, REFRESH_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }
}
