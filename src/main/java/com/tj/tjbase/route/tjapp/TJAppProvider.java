/*
 * Declares the screen launches and checks that the app module offers to other modules; the wrapper
 * in the wrap package looks it up through ARouter at "/tjapp/app" and forwards each call, catching
 * any exception.
 */
package com.tj.tjbase.route.tjapp;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

public interface TJAppProvider extends IBaseProvider{
    void handleOpenContent(Context context, BaseContent baseContent);
    /**
     * currentIndex is a String, not an int, and the wrapper forwards it without parsing it.
     */
    void handleImagesActivity(Context context, ArrayList<String> imageUrl, String currentIndex);
    void handleVideoPlayer(Context context, String url, String previewUrl);
    void handleOpenCommentActivity(Context context, CommentBean commentBean);
    void handleOpenCommentPublish(Context context, CommentBean commentBean);
    void launchHomeColumnActivity(Context context, int id, String name);
    void launchColumnDetailActivity(Context context, int columnId, String name);
    void checkAppVersionUpdate(Context context, boolean showToast);
    void launchExpertColumnListActivity(Context context, int id);
    void launchExpertColumnDetailActivity(Context context, ExpertBean expertColumn);
}
