/*
 * Hosts the app's four main pages in a view pager driven by a bottom tab bar. onCreate builds the
 * fragments, registers one tab per fragment with MainBottomTabView (from the app theme when it is
 * custom, otherwise from built-in labels and icons), hands the resulting tab list to the pager
 * adapter, then renders the bar and checks the first tab. Tab clicks come back through
 * OnMainTabClickListener, which can divert the live tab to a WeChat applet instead of switching
 * pages. The activity also gates push setup behind the phone-state permission, forwards activity
 * results to the mine page, ties video playback to the lifecycle and needs a double back press to
 * exit.
 */
package com.almetor.app.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.almetor.app.R;
import com.almetor.app.ui.adapter.TabPagerAdapter;
import com.almetor.app.ui.base.BaseActivity;
import com.almetor.app.ui.composite.CompositeFragment;
import com.almetor.app.ui.news.ColumnTitleFragment;
import com.almetor.app.view.MyViewPager;
import com.almetor.lib.swipeback.AisenActivityHelper;
import com.almetor.update.ShinyvUpdateAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.WeChatAppletManager;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：
 * MainActivity
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements AisenActivityHelper.EnableSwipeback {


    /**
     * Delegates the grey-theme decision to the app theme manager, so the whole screen follows the
     * theme configuration.
     */
    @Override
    public boolean isGrayTheme() {
        return AppThemeManager.getInstance().isGrayTheme();
    }


    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;
    @ViewInject(R.id.main_bottom_tab)
    private MainBottomTabView mBottomTabView;
    @ViewInject(R.id.main_bottom_layout)
    private ViewGroup bottomLayout;
    /**
     * Tabs in the order they were registered; the same list feeds the pager adapter, so a tab's
     * index is also its page position.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    /**
     * Selected and unselected icon lists run parallel to mFragmentList by index and are read only
     * when a custom theme supplies the tabs, as placeholders behind the theme's image URLs.
     */
    private ArrayList<Integer> mSelectDefultIconList = new ArrayList<>();
    private ArrayList<Integer> mUSelectDefultIconList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    private CompositeFragment compositeFragment;
    /**
     * Kept as a field so onActivityResult can forward results to it.
     */
    private Fragment mineFragment;

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar and init run before any tab is built, so the update check and status bar
        // styling happen even if tab setup later throws.
        initStatusBar();
        this.init();
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_news_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_live_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_tv_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_mine_press);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_news);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_live);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_tv);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_mine);

        compositeFragment = new CompositeFragment();

        // In WeChat live mode the web page gets an empty URL; clicks on the live tab are then
        // diverted to the WeChat applet by isInterruptMainClick below.
        Fragment webLiveFragment = TJWebProviderImplWrap.getInstance().launchWebTitleFragment(ConfigKeep.isWeiXinAppLive() ? "" : ConfigKeep.getLiveUrl(), "直播", false);

        ColumnTitleFragment videoFragment = ColumnTitleFragment.newInstance(37, "视频", false);

        mineFragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();

        // The order here (news, live, video, mine) fixes the page positions 0 to 3 that tab ids
        // must match.
        mFragmentList.add(compositeFragment);
        mFragmentList.add(webLiveFragment);
        mFragmentList.add(videoFragment);
        mFragmentList.add(mineFragment);

        // With a custom theme, the i-th theme tab is paired with the i-th fragment and default
        // icons, so theme tab order must follow the fragment order above; the theme's URLs
        // override the icons once loaded.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            List<MainTabBean> arrTabs = AppThemeManager.getInstance().getAppTheme().getAppTabsArr();
            for (int i = 0; i < arrTabs.size(); i++) {
                MainTabBean mainTabBean = arrTabs.get(i);
                String text = mainTabBean.getText();
                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                String checkPicUrl = mainTabBean.getCheckedPicUrl();
                Fragment fragment = mFragmentList.get(i);
                Integer selIcoRes = mSelectDefultIconList.get(i);
                Integer unSelIcoRes = mUSelectDefultIconList.get(i);
                MainTabBean tabBean = mBottomTabView.addMainTab(text, fragment, selIcoRes, unSelIcoRes, checkPicUrl, uncheckPicUrl);
                mTabList.add(tabBean);
            }

        } else {
            // addMainTab assigns tab ids 0, 1, 2, 3 in call order, matching the fragment positions
            // in the pager.
            mTabList.add(mBottomTabView.addMainTab("资讯", compositeFragment, R.mipmap.tabbar_icon_news_press, R.mipmap.tabbar_icon_news, "", ""));
            mTabList.add(mBottomTabView.addMainTab("直播", webLiveFragment, R.mipmap.tabbar_icon_live_press, R.mipmap.tabbar_icon_live, "", ""));
            mTabList.add(mBottomTabView.addMainTab("视频", videoFragment, R.mipmap.tabbar_icon_tv_press, R.mipmap.tabbar_icon_tv, "", ""));
            mTabList.add(mBottomTabView.addMainTab("我的", mineFragment, R.mipmap.tabbar_icon_mine_press, R.mipmap.tabbar_icon_mine, "", ""));
        }

        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewPager.setAdapter(adapter);
        // Setting the limit to the tab count keeps every page alive, so switching tabs does not
        // recreate fragments or reload the web page.
        viewPager.setOffscreenPageLimit(mTabList.size());
        // Must come after every addMainTab call, since it builds the item views from the
        // registered tabs; it hides the bar if none were added.
        mBottomTabView.invalidateMenu();
        mBottomTabView.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public void onMainTabClick(MainTabBean mainTabBean, int position) {
                // position is the tab id, which equals the page index because ids are handed out
                // in registration order; false switches without page animation.
                MainActivity.this.viewPager.setCurrentItem(position, false);
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).init();
            }

            @Override
            public boolean isInterruptMainClick(MainTabBean mainTabBean, int position) {
                // Intercepts only the tab with id 1 labelled as live while WeChat live mode is on;
                // returning true stops the bar from checking the tab and the pager from switching.
                if (mainTabBean.getTabId() == 1 && "直播".equals(mainTabBean.getText()) && ConfigKeep.isWeiXinAppLive()) {
                    UMShareAPI umShareAPI = UMShareAPI.get(context);
                    // Without WeChat installed the click is still consumed, so the user stays on
                    // the current page and only sees the toast.
                    if (!umShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.WEIXIN)) {
                        ToastTools.showToast(context, "未安装微信应用，无法跳转到对应页面");
                        return true;
                    }
                    WeChatAppletManager.openWeChatApplet(getApplicationContext(), TJBase.getInstance().getWeChatAppId(), ConfigKeep.getLiveAppId(), ConfigKeep.getLiveUrl());
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Runs after invalidateMenu because it looks up the rendered item view; called earlier it
        // would find no view and check nothing.
        mBottomTabView.setMainTabCheck(0);
        requestNeedPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving at the activity are passed on to the mine page so it can handle results
        // of screens it started.
        super.onActivityResult(requestCode, resultCode, data);
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长，友盟统计
        MobclickAgent.onResume(this);
        // Video playback resumes and pauses with the activity, and all players are released on
        // destroy so none keeps playing after the screen closes.
        GSYVideoManager.onResume(false);
    }

    @Override
    public boolean canSwipe() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        //统计时长，友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 初始化变量以及控件
     */
    private void init() {
        //检查更新
        ShinyvUpdateAgent.update(this);
        initJPUSHAPP();
    }

    /**
     * 请求需要的权限,为了使功能正常使用，
     */
    private void requestNeedPermissions() {
        // With phone-state permission already granted, push starts at once and no dialog is shown.
        boolean canPersmission = PermissionManager.getInstance().checkPermissions(this, Manifest.permission.READ_PHONE_STATE);
        if (canPersmission) {
            this.initJPush();
            return;
        }
        long homePermissionRefusedTime = ConfigKeep.getHomePermissionRefusedTime();
        // Asks again only when more than two days have passed since the last refusal:
        // 2*24*60*60*1000 = 172,800,000 ms. A refusal recorded 30 hours ago returns here without
        // asking; a stored time of 0 always passes.
        if (System.currentTimeMillis() - homePermissionRefusedTime > 2 * 24 * 60 * 60 * 1000) {
        } else {
            return;
        }
        PermissionCallBack permissionCallBack = new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                MainActivity.this.initJPush();
            }

            @Override
            public void onDenied(String permission) {
                // Recording the refusal time starts the two-day quiet period checked above.
                ConfigKeep.setHomePermissionRefusedTime(System.currentTimeMillis());
            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {
            }
        };
        // Push is initialised only through onGranted, so a denial leaves push off until a later
        // launch obtains the permission.
        PermissionManager.getInstance().requestEachCombined(this, permissionCallBack, Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Lets pages show or hide the whole bottom bar; GONE also frees its space for the page
     * content.
     */
    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Time of the last unconfirmed back press; 0 makes the first press always show the exit hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A page-level back handler gets first refusal; if it consumes the press the exit
            // logic is skipped.
            if (onClickBackKeyListener != null && onClickBackKeyListener.onClickBackKey()) {
                return true;
            }
            // Example: a press at 10,000 ms shows the hint and stores 10,000; a second press at
            // 11,500 (1,500 apart) finishes, while one at 12,500 (2,500 apart) only shows the hint
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called only once the phone-state permission is granted, from requestNeedPermissions or its
     * callback.
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Utils.startJPush(context, getSupportFragmentManager());
    }

    private void initJPUSHAPP() {

    }
}
