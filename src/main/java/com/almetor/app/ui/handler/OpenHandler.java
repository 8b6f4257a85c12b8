package com.almetor.app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.almetor.app.Activity_Share;
import com.almetor.app.bean.Channel;
import com.almetor.app.bean.Content;
import com.almetor.app.ui.comment.CommentActivity;
import com.almetor.app.ui.comment.CommentPublishActivity;
import com.almetor.app.ui.liveroom.LiveRoomTemplateActivity;
import com.almetor.app.ui.player.VideoPlayerActivity;
import com.almetor.app.ui.television.LiveDetailActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjuser.bean.UserContentBean;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens for a content, a link and the like.
 */
public class OpenHandler {

    /**
     * Opens a content by its kind, and keeps it in the history.
     */
    public static void openContent(Context context, BaseContent content) {
        record(content);
        switch (content.getTypeContent()) {
            // A video's link is the video itself.
            case VIDEO:
                VideoPlayerActivity.launch(context, content.getLinkUrl(), content.getTitle(), coverOf(content),
                        content.isVerticalVideo());
                break;
            case LIVEROOM:
                openLiveRoom(context, content);
                break;
            default:
                openWeb(context, contentPageUrl(content));
        }
    }

    /**
     * The history in the app's database: one row a content, its latest opening last.
     */
    private static void record(BaseContent content) {
        try {
            DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());
            db.delete(UserContentBean.class, WhereBuilder.b("contentId", "=", content.getContentId()));
            db.save(new UserContentBean(content));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A content's page: its link, or else the server's page of the content.
     */
    static String contentPageUrl(BaseContent content) {
        if (!TextUtils.isEmpty(content.getLinkUrl())) {
            return content.getLinkUrl();
        }
        return TJBase.getInstance().getHost() + "contentPage?contentId=" + content.getContentId();
    }

    /**
     * A feed row's first image; none for other contents.
     */
    private static String coverOf(BaseContent content) {
        if (content instanceof RainbowBean) {
            List<String> images = ((RainbowBean) content).getImgList();
            return images == null || images.isEmpty() ? "" : images.get(0);
        }
        return "";
    }

    /**
     * A video by its address alone, with its preview image as the cover.
     */
    public static void openVideoPlayer(Context context, String previewUrl, String url) {
        VideoPlayerActivity.launch(context, url, "", previewUrl, false);
    }

    public static void openWeb(Context context, String url) {
        TJWebProviderImplWrap.getInstance().launchWeb(context, url);
    }

    public static void openCommentActivity(Context context, CommentBean commentBean) {
        start(context, new Intent(context, CommentActivity.class).putExtra(CommentActivity.EXTRA_COMMENT, commentBean));
    }

    /**
     * The screen to write a comment on the content; the login screen first when nobody is logged in.
     */
    public static void openCommentPublish(Context context, CommentBean commentBean) {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        start(context, new Intent(context, CommentPublishActivity.class).putExtra(CommentActivity.EXTRA_COMMENT, commentBean));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The live room of a live content; the visit is counted by the content's id.
     */
    private static void openLiveRoom(Context context, BaseContent content) {
        start(context, new Intent(context, LiveRoomTemplateActivity.class).putExtra("roomId", content.getId())
                .putExtra("countID", content.getContentId()).putExtra("title", content.getTitle()));
    }

    public static void openUserLoginActivity(Context context) {
        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
    }

    /**
     * True when the reader may take part (is logged in); otherwise the login opens.
     */
    public static boolean openUserVoteZan(Context context) {
        if (User.isAlreadyLogined()) {
            return true;
        }
        openUserLoginActivity(context);
        return false;
    }

    /**
     * The share picker for a content's page.
     */
    public static void openShareDialog(Activity activity, Content content, int type) {
        openShare(activity, content.getTitle(), content.getDescription(), contentPageUrl(content));
    }

    /**
     * The share screen (ShareTools) for a title, its description and its link.
     */
    public static void openShare(Activity activity, String title, String des, String url) {
        activity.startActivity(new Intent(activity, Activity_Share.class).putExtra("title", title)
                .putExtra("des", des).putExtra("url", url));
    }

    /**
     * A vote bound to a live room, shown as the vote content's page.
     */
    public static void openBindVoteDetailActivity(Context context, int voteId, int voteRaffleId) {
        openContent(context, new BaseContent(voteId, voteId, TypeContent.VOTE.value(), 0));
    }

    /**
     * An image of a list; there is no gallery screen in this program, so the web screen shows it.
     */
    public static void openImagesActivity(Context context, ArrayList<String> images, int index) {
        openWeb(context, images.get(index));
    }

    /**
     * A TV channel's live screen.
     */
    public static void openLiveDetailActivity(Activity activity, Channel channel) {
        LiveDetailActivity.launch(activity, channel);
    }
}
