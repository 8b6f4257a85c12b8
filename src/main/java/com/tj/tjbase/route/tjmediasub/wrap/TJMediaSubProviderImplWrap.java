/*
 * Routes calls from other modules to the media-subscription module's provider, which ARouter finds
 * at its registered path and injects once, when the lazily built singleton is constructed. The
 * methods are of two kinds: fragment and view-holder getters that return something usable or a
 * fallback, and launch methods that forward arguments unchanged and swallow any exception, so a
 * missing module turns them into silent no-ops. The provider field is never re-injected after
 * construction, so if it is absent at first use it stays absent.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * 媒体订阅
 */
public class TJMediaSubProviderImplWrap {
    @Autowired(name = "/tjmediasub/meidasub")
    TJMediaSubProvider tjMediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The JVM initializes the holder class only on first access, which makes creation lazy and
     * thread-safe without explicit locking.
     */
    private static final class TJMediaSubProviderImplWrapHolder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    /**
     * A null provider yields an empty placeholder fragment, so the caller still gets a non-null
     * fragment; an exception thrown by a present provider is not caught here and reaches the
     * caller.
     */
    public Fragment getMediaHomeFragment(Context context) {
        if (null != tjMediaSubProvider)
            return tjMediaSubProvider.getMediaHomeFragment(context);
        return new JBaseEmptyFragment();
    }

    public Fragment getMediaHomeAttentionFragment(Context context) {
        if (null != tjMediaSubProvider)
            return tjMediaSubProvider.getMediaHomeAttentionFragment(context);
        return new JBaseEmptyFragment();
    }

    public void launchMySubscribeActivity(Context context) {
        // Unlike the fragment getters, the launch methods catch everything, so the
        // NullPointerException from a missing provider is printed and dropped.
        try {
            tjMediaSubProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for the three-argument form, with subCount fixed at 0.
     */
    public void launchMediaDetailActivity(Context context, int mediaId) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context, mediaId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaDetailActivity(Context context, int mediaId, int subCount) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context, mediaId, subCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMoreSubActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //订阅新闻详情页面
    public void launchNewsDetailActivity(Context context, BaseContent content) {
        try {
            tjMediaSubProvider.launchNewsDetailActivity(context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaSubHomeActivity(Context context, String province) {
        try {
            tjMediaSubProvider.launchMediaSubHomeActivity(context, province);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMyLamActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择模块进行留言
     */
    public void launchMediaLeavingMessageActivity(Context context, int channelId, String channelCode, String channelName) {
        try {
            tjMediaSubProvider.launchMediaLeavingMessageActivity(context, channelId, channelCode, channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取特定栏目邦签item
     */
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // Returns null when the provider is missing or throws, so the adapter calling this must
        // handle a null holder.
        try {
            return tjMediaSubProvider.getNewsListMediaRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All four arguments, including the string flags, pass through unchanged; their meaning is
     * decided by the provider, not here.
     */
    public void launchMediaMessageBoardActivity(Context context, int mediaId, String contentType, String isVedioString) {
        try {
            tjMediaSubProvider.launchMediaMessageBoardActivity(context, mediaId, contentType, isVedioString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
