/*
 * Serves the user module's routes, registered with ARouter at its path, by opening this module's
 * activities, a web page or a fragment. Every launch that takes a Context goes through start(),
 * which adds NEW_TASK when the context is no Activity; for-result launches need an Activity.
 * Entries without a screen throw the exception built by missing().
 */
package com.tj.tjuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.almetor.app.ui.user.UserMineSimFragment;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

/**
 * The user centre's screens. Those this program does not hold throw UnsupportedOperationException
 * (the wrap logs it).
 */
@Route(path = "/tjuser/user")
public class TJUserProviderImpl implements TJUserProvider {

    /**
     * No setup is needed; the method is empty.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchUserLogin(Context context) {
        start(context, new Intent(context, UserLoginActivity.class));
    }

    @Override
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        // Called on the activity directly, as startActivityForResult needs one and start() is not
        // used.
        activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), requestCode);
    }

    @Override
    public void launchUserAddressForResult(Activity activity, int requestCode) {
        throw missing("the address list");
    }

    @Override
    public void launchUserInfo(Context context) {
        start(context, new Intent(context, UserInfoActivity.class));
    }

    @Override
    public int getUserIntegral() {
        // Gives callers no number: it throws.
        throw missing("the integral screen");
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // A new fragment on each call.
        return new UserMineSimFragment();
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        // The URL comes from TJBase and is opened by the web module's wrap.
        TJWebProviderImplWrap.getInstance().launchWeb(context, TJBase.getInstance().getAboutUsUrl());
    }

    @Override
    public void launchUserIntegral(Context context) {
        throw missing("the integral screen");
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        start(context, new Intent(context, UserLotteryRecordActivity.class));
    }

    @Override
    public void launchMyHuoDong(Context context) {
        throw missing("the my-activities screen");
    }

    @Override
    public void launchFeeback(Context context) {
        start(context, new Intent(context, UserFeedbackActivity.class));
    }

    @Override
    public void launchSettingActivity(Context context) {
        start(context, new Intent(context, UserSystemSettingsActivity.class));
    }

    @Override
    public void launchCommentActivity(Context context) {
        // Comments, collection and history share one activity, chosen by the type extra.
        start(context, UserContentListActivity.intent(context, UserContentListActivity.TYPE_COMMENT));
    }

    @Override
    public void launchCollectActivity(Context context) {
        start(context, UserContentListActivity.intent(context, UserContentListActivity.TYPE_COLLECT));
    }

    @Override
    public void launchHistroyActivity(Context context) {
        start(context, UserContentListActivity.intent(context, UserContentListActivity.TYPE_HISTORY));
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        throw missing("the invite-friends screen");
    }

    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        start(context, new Intent(context, UserModifyPhoneActivity.class));
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        throw missing("the my-works screen");
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK to start an activity from a non-Activity context such as
            // the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static UnsupportedOperationException missing(String screen) {
        // The message names the screen, e.g. "the address list is not in this program".
        return new UnsupportedOperationException(screen + " is not in this program");
    }
}
