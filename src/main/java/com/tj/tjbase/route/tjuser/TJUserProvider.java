/*
 * Declares the user module's services: mostly screen launchers taking a Context. It also has two
 * ForResult launchers that need an Activity and a request code, a fragment for the mine page, and
 * a direct read of the user's integral.
 */
package com.tj.tjbase.route.tjuser;

import android.content.Context;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjuser/user" (see TJUserProviderImplWrap).
 */
public interface TJUserProvider extends IBaseProvider {
    void launchUserLogin(Context context);

    /**
     * The result comes back to the given Activity's onActivityResult, where the caller matches
     * requestCode to recognise it.
     */
    void launchUserLoginForResult(Activity activity, int requestCode);

    void launchUserAddressForResult(Activity activity, int requestCode);

    void launchUserInfo(Context context);

    int getUserIntegral();

    Fragment launchFragmentUserMineSim();

    void launchUserAboutWeb(Context context);

    void launchUserIntegral(Context context);

    void launchMyLotteryRecord(Context context);

    void launchMyHuoDong(Context context);

    void launchFeeback(Context context);

    void launchSettingActivity(Context context);

    void launchCommentActivity(Context context);

    void launchCollectActivity(Context context);

    void launchHistroyActivity(Context context);

    void launchInviteFriendsActivity(Context context);

    void launchBindModifyPhoneActivity(Context context);

    void launchUserHuodongWorkActivity(Context context);
}
