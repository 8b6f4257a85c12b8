/*
 * Other modules reach this module's screens through this route. Each call is forwarded, mostly to
 * OpenHandler, to open content, video, comment, column and expert screens, or to run the update
 * check.
 */
package com.almetor.app.ui.handler;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.almetor.app.ui.news.ColumnDetailActivity;
import com.almetor.app.ui.news.ExpertColumnDetailActivity;
import com.almetor.app.ui.news.ExpertColumnListActivity;
import com.almetor.update.ShinyvUpdateAgent;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

/**
 * The app module's screens for the other parts (found by the route "/tjapp/app").
 */
@Route(path = "/tjapp/app")
public class TJAppProviderImpl implements TJAppProvider {

    /**
     * Nothing to set up; the routing framework's init hook is left empty.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        // Records the content in the history, then opens it by its kind.
        OpenHandler.openContent(context, baseContent);
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> imageUrl, String currentIndex) {
        // Callers get an UnsupportedOperationException here instead of a screen, so image lists
        // must not be routed this way.
        throw new UnsupportedOperationException("no image gallery screen in this program");
    }

    @Override
    public void handleVideoPlayer(Context context, String url, String previewUrl) {
        // The two methods take the addresses in different orders: this one takes url then preview,
        // while openVideoPlayer takes preview then url.
        OpenHandler.openVideoPlayer(context, previewUrl, url);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        OpenHandler.openCommentActivity(context, commentBean);
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        // A reader who is not logged in is sent to the login screen instead.
        OpenHandler.openCommentPublish(context, commentBean);
    }

    @Override
    public void launchHomeColumnActivity(Context context, int id, String name) {
        // Opens the same column screen as launchColumnDetailActivity.
        ColumnDetailActivity.launchColumnDetailActivity(context, id, name);
    }

    @Override
    public void launchColumnDetailActivity(Context context, int columnId, String name) {
        ColumnDetailActivity.launchColumnDetailActivity(context, columnId, name);
    }

    @Override
    public void checkAppVersionUpdate(Context context, boolean showToast) {
        // The showToast flag is passed through unchanged.
        ShinyvUpdateAgent.update(context, showToast);
    }

    @Override
    public void launchExpertColumnListActivity(Context context, int id) {
        ExpertColumnListActivity.launchExpertColumnListActivity(context, id);
    }

    @Override
    public void launchExpertColumnDetailActivity(Context context, ExpertBean expertColumn) {
        ExpertColumnDetailActivity.launchExpertColumnDetailActivity(context, expertColumn);
    }
}
