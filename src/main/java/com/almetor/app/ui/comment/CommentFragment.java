/*
 * Shows a paged comment list with each comment's replies, and plays voice comments on tap. The
 * arguments pick the source: a CommentBean from newInstance, or a disclosure id from
 * newBaoInstance plus setIsBaoliao(true). load builds a callback that parses the reply into the
 * shared list through SmartRefreshHelp and reports the total on the first page. On failure it
 * steps the page back and shows the network error view. One MediaPlayer at a time is kept, and it
 * is released on destroy.
 */
package com.almetor.app.ui.comment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.almetor.app.bean.Comment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The comments on a content, or on a disclosure, page by page with their replies; reports the
 * total. Page 1 is loaded again each time the screen comes back (after publishing or logging in).
 */
public class CommentFragment extends Fragment {
    /**
     * The content type the server keeps disclosures' comments under.
     */
    public static final int BAOLIAO_CONTENT_TYPE = 12;
    /**
     * Argument keys. When the flag is false or missing, load reads the CommentBean instead of the
     * disclosure id.
     */
    private static final String ARG_BAOLIAO = "isBaoliao";
    private static final String ARG_BAOLIAO_ID = "baoliao_id";

    public interface OnCommentTotalListener {
        void onCommentTotal(int totalCount);
    }

    /**
     * The adapter's own backing list; SmartRefreshHelp fills it in place.
     */
    private final List<Comment> list = new ArrayList<>();
    private final Page page = new Page();
    private SmartRefreshView refreshView;
    private BaseQuickAdapter<Comment, BaseViewHolder> adapter;
    private OnCommentTotalListener onCommentTotalListener;
    private MediaPlayer player;

    public static CommentFragment newInstance(CommentBean commentBean) {
        Bundle args = new Bundle();
        args.putSerializable(CommentActivity.EXTRA_COMMENT, commentBean);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the id. setIsBaoliao(true) must follow before the first load, or load takes the
     * CommentBean branch and finds no bean.
     */
    public static CommentFragment newBaoInstance(int baoliaoId) {
        Bundle args = new Bundle();
        args.putInt(ARG_BAOLIAO_ID, baoliaoId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes into the existing arguments, so one of the factory methods must have set them first.
     */
    public void setIsBaoliao(boolean isBaoliao) {
        requireArguments().putBoolean(ARG_BAOLIAO, isBaoliao);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener listener) {
        this.onCommentTotalListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshView = new SmartRefreshView(inflater.getContext());
        adapter = new BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Comment item) {
                StringBuilder replies = new StringBuilder();
                if (item.getReplies() != null) {
                    for (Comment reply : item.getReplies()) {
                        // Joins replies one per line as name, full-width colon, then text: replies
                        // from A "hi" and B "ok" give "A：hi\nB：ok".
                        replies.append(replies.length() > 0 ? "\n" : "").append(reply.getNickName()).append("：").append(reply.getContent());
                    }
                }
                // A comment with a voice url shows a fixed voice label instead of its text; the
                // replies row is hidden when the joined text is empty.
                holder.setText(R.id.comment_name, item.getNickName())
                        .setText(R.id.comment_time, item.getTime())
                        .setText(R.id.comment_content, TextUtils.isEmpty(item.getVoiceUrl()) ? item.getContent() : getString(R.string.comment_voice))
                        .setText(R.id.comment_replies, replies)
                        .setGone(R.id.comment_replies, TextUtils.isEmpty(replies));
            }
        };
        // Tapping a text comment does nothing, since play returns on an empty url.
        adapter.setOnItemClickListener((a, view, position) -> play(list.get(position).getVoiceUrl()));
        refreshView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        refreshView.setAdapter(adapter);
        // Paging gestures call load with the shared page; the loading view shows until data
        // arrives.
        SmartRefreshHelp.pageWith(refreshView, page, this::load);
        refreshView.showLoading();
        return refreshView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display too, so a page-1 load starts each time the fragment resumes.
        page.setFirstPage();
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees any recording still held when the fragment goes.
        stopVoice();
    }

    /**
     * Loads page 1 again.
     */
    public void refresh() {
        page.setFirstPage();
        load();
    }

    /**
     * Plays a voice comment's recording, stopping the one that plays; a text comment has none.
     */
    private void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stopping first keeps at most one player: a second tap releases the first recording
        // before the new one starts.
        stopVoice();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            // Playback starts only once asynchronous preparation ends, and the player releases
            // itself when the recording finishes.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        } catch (IOException e) {
            // A data source that cannot be set releases the new player and tells the user.
            stopVoice();
            ToastUtils.showToast("播放失败");
        }
    }

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void load() {
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Comment> comments = JsonParser.listComment(result);
                    // Only the first page reports the total; a reply without "total" reports 0.
                    if (page.isFirstPage() && onCommentTotalListener != null) {
                        onCommentTotalListener.onCommentTotal(JsonParser.filterData(result).optInt("total"));
                    }
                    SmartRefreshHelp.showListData(refreshView, page, adapter, comments, list);
                } catch (JSONException e) {
                    // A parse failure shows the server's message, then goes through onError, so
                    // the page steps back and the error view shows.
                    ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                    onError(e, true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.previousPage();
                refreshView.finishRefreshAndLoadMore();
                refreshView.showNetError();
            }
        };
        // requireArguments throws if the fragment was made without a factory method.
        Bundle args = requireArguments();
        if (args.getBoolean(ARG_BAOLIAO)) {
            // Disclosure comments are requested under the fixed content type 12, with the id sent
            // as a string.
            BaoLiaoApi.listCommentByContentIdAndContentType(page, String.valueOf(BAOLIAO_CONTENT_TYPE),
                    String.valueOf(args.getInt(ARG_BAOLIAO_ID)), "1", "0", callBack);
        } else {
            CommentBean commentBean = (CommentBean) args.getSerializable(CommentActivity.EXTRA_COMMENT);
            // Content comments use the bean's own content type and content id.
            Api.listComment(page, commentBean.getContentType(), commentBean.getContentId(), callBack);
        }
    }
}
