/*
 * Starts MainActivity under Robolectric against the stub server and checks its bottom tabs and the
 * content of their pages. It also covers Umeng start-up, the live tab in applet mode, double-back
 * exit, the 48-hour permission rule and the update dialog. Each test builds a fresh activity
 * through start(). Answers from the server are awaited on the main looper with waitUntil.
 */
package com.almetor.app.ui.basic;

import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private MainActivity start() {
        // setup() runs the activity through create, start and resume until visible; each call
        // makes a new instance.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithFourTabsAndTheirPages() {
        MainActivity activity = start();
        ViewGroup tabs = activity.findViewById(R.id.main_bottom_tab);
        assertEquals(4, tabs.getChildCount());
        String[] names = {"资讯", "直播", "视频", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.main_tab_title)).getText().toString());
        }

        TabLayout columns = activity.findViewById(R.id.composite_tabs);
        // The column tabs and the first column's ten news rows come from the stub server, so they
        // are awaited rather than asserted at once.
        waitUntil(() -> columns.getTabCount() == 3);
        assertEquals("推荐", columns.getTabAt(0).getText().toString());
        ViewPager columnPager = activity.findViewById(R.id.composite_pager);
        RecyclerView newsList = columnPager.getChildAt(0).findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> newsList.getAdapter().getItemCount() == 10);

        ViewGroup videoPage = activity.findViewById(R.id.view_root);
        assertEquals("视频", ((TextView) videoPage.findViewById(R.id.toolbar_main_title)).getText().toString());
        RecyclerView videoList = videoPage.findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> videoList.getAdapter().getItemCount() == 3);

        WebView live = activity.findViewById(R.id.web_view);
        // The live tab's web view loads live.html from the stub server's API URL.
        assertEquals(stub.server.apiUrl() + "live.html", shadowOf(live).getLastLoadedUrl());
    }

    @Test
    public void umengStartsWithoutAnErrorToast() {
        start();
        assertTrue(UMConfigure.isInit);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void liveTabInAppletModeOpensWeChatOnlyWhenItIsInstalled() {
        // Written before start() so the activity reads it while starting; commit() writes
        // synchronously.
        TJBase.getInstance().getContext().getSharedPreferences(TJBase.getInstance().getSpFileName(), 0)
                .edit().putBoolean("weiXinAppLive", true).commit();
        MainActivity activity = start();
        View live = ((ViewGroup) activity.findViewById(R.id.main_bottom_tab)).getChildAt(1);
        live.performClick();
        // Without the package, tapping only shows the toast and the SDK writes no log.
        assertEquals("未安装微信应用，无法跳转到对应页面", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        // Installing a package with that name and any signature is enough for the tap to reach the
        // SDK.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        live.performClick();
        // Still one toast: the second tap shows none and goes through the SDK, which logs.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
    }

    @Test
    public void tappingTabsSwitchesPages() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        ViewGroup tabs = activity.findViewById(R.id.main_bottom_tab);
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity activity = start();
        // The first back only shows the toast. The second comes at once, well within two seconds,
        // and finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneStatePermissionIsAskedAgainOnlyAfter48Hours() {
        // 47 h is 169,200,000 ms, under the 48-hour limit, so no permission is asked; 49 h on the
        // next start is over it.
        ConfigKeep.setHomePermissionRefusedTime(System.currentTimeMillis() - 47 * 3600_000L);
        MainActivity activity = start();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ConfigKeep.setHomePermissionRefusedTime(System.currentTimeMillis() - 49 * 3600_000L);
        // A new activity is needed so that creation runs again and reads the changed time.
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(later.get()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void newerVersionOnTheServerIsOffered() {
        JsonObject version = new JsonObject();
        version.addProperty("platform", "android");
        version.addProperty("versionCode", 5);
        version.addProperty("versionName", "2.0");
        version.addProperty("downloadUrl", "http://download.stub.example/app-2.0.apk");
        // The added row with versionCode 5 is offered as newer, so a dialog titled with its
        // versionName appears.
        stub.server.data.table("app_versions").add(version);
        start();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
    }
}
