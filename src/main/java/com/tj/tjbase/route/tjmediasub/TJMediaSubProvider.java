/*
 * Declares what the media-subscription module gives other modules. Two home fragments and a
 * list-row ViewHolder are returned for the caller to place itself. The remaining methods launch
 * the module's screens, keyed by media id, channel fields, a province or a content.
 */
package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjmediasub/meidasub" (see TJMediaSubProviderImplWrap).
 */
public interface TJMediaSubProvider extends IBaseProvider {
    Fragment getMediaHomeFragment(Context context);

    Fragment getMediaHomeAttentionFragment(Context context);

    void launchMySubscribeActivity(Context context);

    void launchMediaDetailActivity(Context context, int mediaId, int subCount);

    void launchMediaMoreSubActivity(Context context);

    void launchNewsDetailActivity(Context context, BaseContent content);

    void launchMediaSubHomeActivity(Context context, String province);

    void launchMediaMyLamActivity(Context context);

    void launchMediaLeavingMessageActivity(Context context, int channelId, String channelCode, String channelName);

    /**
     * Returns a holder for the caller's own RecyclerView, so the caller's adapter creates it in
     * onCreateViewHolder and passes the parent for layout parameters.
     */
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * contentType and isVedioString are passed as strings here, unlike the int ids elsewhere.
     */
    void launchMediaMessageBoardActivity(Context context, int mediaId, String contentType, String isVedioString);
}
