package com.almetor.app.ui.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

/**
 * Opens the app's screens for a content, a link and the like.
 */
public class OpenHandler {

    /**
     * Opens a content by its kind.
     */
    public static void openContent(Context context, BaseContent content) {
        switch (content.getTypeContent()) {
            // The video players and the live room join here; until they are in the program,
            // these kinds show their page like an article.
            case VIDEO:
            case LIVEROOM:
            default:
                openWeb(context, contentPageUrl(content));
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

    public static void openWeb(Context context, String url) {
        TJWebProviderImplWrap.getInstance().launchWeb(context, url);
    }
}
