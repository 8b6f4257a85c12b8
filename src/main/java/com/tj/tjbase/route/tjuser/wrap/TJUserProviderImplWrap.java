/*
 * Routes user-account actions, such as login, profile, points and settings screens, from other
 * modules to the user module's provider. ARouter injects that provider into this lazily built
 * singleton on the first getInstance call. Launch methods forward their arguments and swallow
 * every exception, so a missing provider turns them into no-ops that print a stack trace. The two
 * value-returning methods differ: getUserIntegral falls back to 0 on failure, while
 * launchFragmentUserMineSim checks for null and returns an empty placeholder fragment but lets a
 * provider exception propagate.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap {
    /**
     * Filled by ARouter.inject in the constructor and never reassigned, so whatever it held at
     * construction is what every later call sees.
     */
    @Autowired(name = "/tjuser/user")
    TJUserProvider userProvider;

    private TJUserProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Holder idiom: the instance, and with it the injection, is created on the first getInstance
     * call, with thread safety coming from class initialization.
     */
    private static final class UserProviderImplWrapHolder {
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
    }

    public static TJUserProviderImplWrap getInstance() {
        return UserProviderImplWrapHolder.instance;
    }

    /**
     * 登录
     *
     * @param context
     */
    public void launchUserLogin(Context context) {
        try {
            userProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The activity and requestCode are passed on unchanged; if the provider is missing, nothing is
     * started.
     */
    public void launchUserLoginForResult(Activity activity,int requestCode){
        try {
            userProvider.launchUserLoginForResult(activity,requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as the login variant: the activity and request code go straight to the
     * provider.
     */
    public void launchUserAddressForResult(Activity activity,int requestCode){
        try{
            userProvider.launchUserAddressForResult(activity,requestCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 个人中心
     *
     * @param context
     */
    public void launchUserInfo(Context context) {
        // Nothing is returned, so a caller cannot tell whether the profile screen was actually
        // opened.
        try {
            userProvider.launchUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户积分数
     *
     * @return
     */
    public int getUserIntegral() {
        // Without a provider, or when it fails, the count is 0.
        try {
            return userProvider.getUserIntegral();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取我的界面选择fragment
     *
     * @return
     */
    public Fragment launchFragmentUserMineSim() {
        // The null check covers only a missing provider; an exception thrown inside the provider
        // still reaches the caller.
        if (null != userProvider) {
            return userProvider.launchFragmentUserMineSim();
        }
        // The empty placeholder gives the caller a non-null fragment even when the user module is
        // absent.
        return new JBaseEmptyFragment();
    }

    /***
     * 关于团结号
     * @param context
     */
    public void launchUserAboutWeb(Context context){
        try{
            userProvider.launchUserAboutWeb(context);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 启动我的积分
     *
     * @param context
     */
    public void launchMyIntegral(Context context) {
        // Delegates to the provider's launchUserIntegral; the wrapper and provider method names
        // differ, so search for both when tracing this call.
        try {
            userProvider.launchUserIntegral(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动抽奖记录
     *
     * @param context
     */
    public void launchMyLotteryRecord(Context context) {
        try {
            userProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动我的活动
     *
     * @param context
     */
    public void launchHuodong(Context context) {
        try {
            // Forwards to the provider's launchMyHuoDong.
            userProvider.launchMyHuoDong(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 意见反馈
     *
     * @param context
     */
    public void launchFeeback(Context context) {
        try {
            userProvider.launchFeeback(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动设置
     *
     * @param context
     */
    public void launchSettingActivity(Context context) {
        try {
            userProvider.launchSettingActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的评论
     *
     * @param context
     */
    public void launchCommentActivity(Context context) {
        try {
            userProvider.launchCommentActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的收藏
     *
     * @param context
     */
    public void launchCollectActivity(Context context) {
        try {
            userProvider.launchCollectActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的浏览
     *
     * @param context
     */
    public void launchHistroyActivity(Context context) {
        try {
            userProvider.launchHistroyActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 好友邀请
     *
     * @param context
     */
    public void launchInviteFriendsActivity(Context context) {
        try {
            userProvider.launchInviteFriendsActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //修改手机号
    public void launchBindModifyPhoneActivity(Context context){
        try{
            userProvider.launchBindModifyPhoneActivity(context);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //我的参与
    public void launchUserHuodongWorkActivity(Context context){
        try{
            // As with every launch method here, failures are printed and the call returns
            // normally.
            userProvider.launchUserHuodongWorkActivity(context);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


}
