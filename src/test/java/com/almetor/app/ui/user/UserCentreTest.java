/*
 * Robolectric tests for the mine tab (bottom-tab child 3 of MainActivity) and the user screens it
 * opens, checked both on screen and in the stub server's tables and request log. startMine builds
 * MainActivity, opens the tab and waits for six list children, storing main and mine. shown,
 * mineText, row and clicked read those fields, so startMine, or the history test's own equivalent,
 * must come first. logIn must run before startMine for the tab to start logged in. clicked
 * captures only launches started through main, and open asserts the launched class before building
 * that screen from the intent.
 */
package com.almetor.app.ui.user;

import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.almetor.app.ui.basic.MainActivity;
import com.almetor.app.ui.web.WebActivity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjuser.UserContentListActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserInfoActivity;
import com.tj.tjuser.UserLoginActivity;
import com.tj.tjuser.UserLotteryRecordActivity;
import com.tj.tjuser.UserModifyPhoneActivity;
import com.tj.tjuser.UserSystemSettingsActivity;
import com.tj.tjuser.dialog.UserBookBackIsSucDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

/**
 * The mine tab and the user centre's screens, from MainActivity on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UserCentreTest {
    /**
     * The fixed 360x800 dp screen decides how many list rows are laid out as children, which the
     * child-count waits rely on.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private MainActivity main;
    private RecyclerView mine;

    /**
     * Six children means positions 0 to 5 are laid out; the tests use positions 2 to 5 as the menu
     * rows reached through row().
     */
    private void startMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(3).performClick();
        mine = main.findViewById(R.id.rv_list);
        waitUntil(() -> mine.getChildCount() == 6);
    }

    /** Member 1 of the seed data, logged in at the last run. */
    private static void logIn() {
        // Writing through SharedUser before MainActivity is built lets the mine tab read a
        // logged-in member at start.
        User user = new User();
        user.setUserId(1);
        user.setNickName("测试读者");
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    private TextView mineText(int id) {
        return mine.findViewById(id);
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so a header
     * part hidden for the other login state reads false; a missing id throws.
     */
    private boolean shown(int id) {
        View view = mine.findViewById(id);
        return view.isShown();
    }

    /**
     * Reads main's shadow, so launches started by another activity are not seen; gives null when
     * the click started nothing.
     */
    private Intent clicked(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The holder must already be bound at that position, or this throws.
     */
    private View row(int position) {
        return mine.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void mineTabShowsHeaderGridAndRowsThatOpenTheirScreens() {
        startMine();
        assertTrue(shown(R.id.tv_login_qq));
        GridLayout grid = mine.findViewById(R.id.grid_mune);
        assertEquals("收藏", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("历史", ((TextView) grid.getChildAt(1)).getText().toString());
        // Grid child 0 and row 2 both open UserContentListActivity.
        assertEquals(UserContentListActivity.class.getName(), clicked(grid.getChildAt(0)).getComponent().getClassName());

        assertEquals("我的评论", ((TextView) row(2)).getText().toString());
        assertEquals(UserContentListActivity.class.getName(), clicked(row(2)).getComponent().getClassName());
        assertEquals(UserSystemSettingsActivity.class.getName(), clicked(row(3)).getComponent().getClassName());
        Intent privacy = clicked(row(4));
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // Rows 4 and 5 open WebActivity with TJBase's privacy and about-us addresses as key_url.
        assertEquals(TJBase.getInstance().getPrivacyUrl(), privacy.getStringExtra("key_url"));
        assertEquals(TJBase.getInstance().getAboutUsUrl(), clicked(row(5)).getStringExtra("key_url"));
    }

    @Test
    public void qqWeChatAndWeiboLoginShowTheMember() {
        startMine();
        // The arrays line up by index: i = 0 taps tv_login_qq and expects nickname "测试用户_qq",
        // openid "test_qq_uid" and platformFlag "2" on the stub's member; i = 1 and 2 do the same
        // for weixin with "1" and sina with "3".
        int[] buttons = {R.id.tv_login_qq, R.id.tv_login_weixin, R.id.tv_login_weibo};
        String[] platforms = {"qq", "weixin", "sina"};
        String[] flags = {"2", "1", "3"};
        for (int i = 0; i < 3; i++) {
            String name = "测试用户_" + platforms[i];
            String uid = "test_" + platforms[i] + "_uid";
            mine.findViewById(buttons[i]).performClick();
            waitUntil(() -> shown(R.id.tv_nickname) && name.equals(mineText(R.id.tv_nickname).getText().toString()));
            assertEquals("登录成功 +10积分", ShadowToast.getTextOfLatestToast());
            // Finds the stub member by openid and checks it against the screen and the token the
            // app's User now holds.
            JsonObject member = stub.server.data.where("members",
                    m -> m.has("openid") && m.get("openid").getAsString().equals(uid)).get(0).getAsJsonObject();
            assertEquals(flags[i], member.get("platformFlag").getAsString());
            assertEquals(name, member.get("nickName").getAsString());
            assertEquals(member.get("token").getAsString(), User.getInstance().getToken());

            // Clearing the stored user and posting the logout event returns the header to its
            // login buttons; without it the next platform's button would not be shown.
            new SharedUser(main).clearUserInfo();
            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
            waitUntil(() -> shown(R.id.tv_login_qq));
        }
    }

    @Test
    public void signInShowsTheDialogOnceThenTheNotice() {
        logIn();
        startMine();
        // The label needs the member's sign-in state from the server before it can be tapped.
        waitUntil(() -> "签到".equals(mineText(R.id.tv_bookin).getText().toString()));
        mineText(R.id.tv_bookin).performClick();
        // A first sign-in opens the success dialog with +5 points, then the label turns signed and
        // the score goes from 0 to 5.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserBookBackIsSucDialog);
        assertEquals("+5积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bookin_score)).getText().toString());
        waitUntil(() -> "已签到".equals(mineText(R.id.tv_bookin).getText().toString()));
        assertEquals("积分 5", mineText(R.id.tv_score).getText().toString());

        // A second tap only toasts; the success dialog is still counted once.
        mineText(R.id.tv_bookin).performClick();
        assertEquals("今日您已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserBookBackIsSucDialog).count());
    }

    @Test
    public void settingsClearTheCacheAndKeepTheirChoices() throws Exception {
        // Glide keeps the disk cache of the first test's application that loaded an image
        Glide.tearDown();
        // A 1024 * 1024 byte file in Glide's photo cache, which settings reports as "1.00MB"
        // (1048576 / 1024 / 1024 = 1.00).
        File cache = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "picture");
        try (RandomAccessFile file = new RandomAccessFile(cache, "rw")) {
            file.setLength(1024 * 1024);
        }
        // READ_PHONE_STATE is not granted: JPush has not started, the push setting is kept all the same
        startMine();
        UserSystemSettingsActivity settings = open(clicked(row(3)), UserSystemSettingsActivity.class);
        assertEquals("我的设置", ((TextView) settings.findViewById(R.id.toolbar_main_title)).getText().toString());
        TextView size = settings.findViewById(R.id.app_cachesize);
        assertEquals("1.00MB", size.getText().toString());
        settings.findViewById(R.id.cleancache_layout).performClick();
        // Clearing finishes after the click; the label stops ending in MB, the toast names the
        // amount and the file is gone.
        waitUntil(() -> !size.getText().toString().endsWith("MB"));
        assertEquals("共清理1.00MB缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.exists());

        // One click each turns push and Wi-Fi-only download off, as the fresh screen below reads
        // both unchecked.
        settings.findViewById(R.id.pushmessage_on).performClick();
        settings.findViewById(R.id.downvideo_bywifi_on).performClick();
        settings.findViewById(R.id.textSize_set_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text-size picker is a DialogFragment tagged "JDialog"; idling first commits the
        // fragment so the tag lookup finds it.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("JDialog");
        dialog.requireView().findViewById(R.id.text_size_big).performClick();
        assertEquals("大", ((TextView) settings.findViewById(R.id.textSize_set_text)).getText().toString());

        // The choices are stored, not only shown: ConfigKeep reads push as off, and a new settings
        // screen restores both switches and the "大" size.
        assertFalse(ConfigKeep.isAllowPush(true));
        UserSystemSettingsActivity again = Robolectric.buildActivity(UserSystemSettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.pushmessage_on)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.downvideo_bywifi_on)).isChecked());
        assertEquals("大", ((TextView) again.findViewById(R.id.textSize_set_text)).getText().toString());
    }

    @Test
    public void logoutReturnsTheMineTabToLoggedOut() {
        logIn();
        startMine();
        assertTrue(shown(R.id.tv_bookin));
        UserSystemSettingsActivity settings = open(clicked(row(3)), UserSystemSettingsActivity.class);
        // Logout closes settings, clears the in-memory and the stored user, and the tab goes back
        // to its login buttons.
        settings.findViewById(R.id.logout_button).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(User.isAlreadyLogined());
        waitUntil(() -> shown(R.id.tv_login_qq));
        assertFalse(new SharedUser(main).readUserInfo().isLogined());
    }

    @Test
    public void phoneLoginAndTheListsOfTheMember() {
        // A comment by member 1 on content 101, for the comments list checked below.
        stub.server.data.table("comments").add(JsonParser.parseString(
                "{\"id\":1,\"memberId\":1,\"contentId\":101,\"content\":\"说得好\",\"time\":\"2026-01-02 10:00:00\"}"));
        startMine();
        UserLoginActivity login = open(clicked(mine.findViewById(R.id.tv_login_phone)), UserLoginActivity.class);
        ((TextView) login.findViewById(R.id.input_phone)).setText("13800000000");
        ((TextView) login.findViewById(R.id.input_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password keeps the login screen with an error toast; the right one finishes it
        // and the header shows member 1's nickname.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.input_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        waitUntil(() -> shown(R.id.tv_nickname) && "测试读者".equals(mineText(R.id.tv_nickname).getText().toString()));
        // the password travels encrypted, not in the address
        assertTrue(stub.server.requested.stream().noneMatch(url -> url.contains("123456") || url.contains("654321")));

        UserContentListActivity comments = open(clicked(row(2)), UserContentListActivity.class);
        RecyclerView list = comments.findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("说得好", ((TextView) list.findViewById(R.id.tv_record_title)).getText().toString());
        // Below the comment text the row names content 101's title in 《》.
        assertTrue(((TextView) list.findViewById(R.id.tv_record_sub)).getText().toString().startsWith("《推荐新闻第1条》"));

        UserContentListActivity collections = open(clicked(((ViewGroup) mine.findViewById(R.id.grid_mune)).getChildAt(0)), UserContentListActivity.class);
        RecyclerView collected = collections.findViewById(R.id.custom_smart_recycler_view);
        // Two favourites are listed; findViewById returns the first match in view order, so the
        // title checked is the top row's.
        waitUntil(() -> collected.getChildCount() == 2);
        assertEquals("推荐新闻第2条", ((TextView) collected.findViewById(R.id.tv_record_title)).getText().toString());
    }

    @Test
    public void lotteryRecordsComePageByPage() {
        // 3 seed rows and these 9
        for (int i = 4; i <= 12; i++) {
            // Row i gets award name 奖品i and a day of the month padded from i, so a higher i is a
            // later time.
            stub.server.data.table("award_logs").add(JsonParser.parseString(String.format(
                    "{\"id\":%d,\"memberId\":1,\"awardName\":\"奖品%d\",\"activityName\":\"抽奖\",\"time\":\"2026-01-%02d 10:00:00\"}", i, i, i)));
        }
        logIn();
        startMine();
        // the points count belongs to a screen this program lacks: 0
        assertEquals(0, TJUserProviderImplWrap.getInstance().getUserIntegral());
        TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(main);
        UserLotteryRecordActivity records = open(shadowOf(main).getNextStartedActivity(), UserLotteryRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.custom_smart_recycler_view);
        // Pages hold 10 rows: the first load shows 10 of 12, loading more adds the last 2, and a
        // further autoLoadMore returns false.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = records.findViewById(R.id.custom_smart_refresh_layout);
        refresh.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(refresh.autoLoadMore());
        // Refresh goes back to the first page of 10, newest first, so award 12 sits at position 0.
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("奖品12", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_record_title)).getText().toString());
    }

    @Test
    public void historyListsTheOpenedArticlesNewestFirst() {
        // Built directly instead of through startMine because articles are opened from the first
        // news column before the mine tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup columns = main.findViewById(R.id.composite_pager);
        waitUntil(() -> columns.getChildCount() > 0);
        RecyclerView news = columns.getChildAt(0).findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> news.getAdapter().getItemCount() == 10);
        news.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Scrolling then idling 100 ms lays out position 5 so its holder exists.
        news.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        news.findViewHolderForAdapterPosition(5).itemView.performClick();
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(3).performClick();
        mine = main.findViewById(R.id.rv_list);
        waitUntil(() -> mine.getChildCount() == 6);
        // Drops the article launches so clicked returns only the history screen's intent.
        shadowOf(main).clearNextStartedActivities();

        UserContentListActivity history = open(clicked(((ViewGroup) mine.findViewById(R.id.grid_mune)).getChildAt(1)), UserContentListActivity.class);
        RecyclerView list = history.findViewById(R.id.custom_smart_recycler_view);
        // History lists the two opened articles, the last opened first; the older one opens
        // content 101's page on the stub's API address.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("推荐新闻第2条", ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_title)).getText().toString());
        assertEquals("推荐新闻第1条", ((TextView) list.getChildAt(1).findViewById(R.id.tv_record_title)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(stub.server.apiUrl() + "contentPage?contentId=101", shadowOf(history).getNextStartedActivity().getStringExtra("key_url"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsTheText() {
        logIn();
        startMine();
        UserSystemSettingsActivity settings = open(clicked(row(3)), UserSystemSettingsActivity.class);
        settings.findViewById(R.id.feeback_layout).performClick();
        UserFeedbackActivity feedback = open(shadowOf(settings).getNextStartedActivity(), UserFeedbackActivity.class);
        // Empty text only toasts; with text the screen finishes and the stub's feedbacks table
        // holds the text with member 1's id.
        feedback.findViewById(R.id.comment_publish).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.comment_input)).setText("希望多些本地新闻");
        feedback.findViewById(R.id.comment_publish).performClick();
        waitUntil(feedback::isFinishing);
        JsonObject sent = stub.server.data.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望多些本地新闻", sent.get("content").getAsString());
        assertEquals(1, sent.get("memberId").getAsInt());
    }

    @Test
    public void phoneChangeNeedsTheCodeTheServerSent() {
        logIn();
        startMine();
        UserInfoActivity info = open(clicked(mine.findViewById(R.id.layout_user_info)), UserInfoActivity.class);
        info.findViewById(R.id.phone_layout).performClick();
        UserModifyPhoneActivity change = open(shadowOf(info).getNextStartedActivity(), UserModifyPhoneActivity.class);
        TextView sendCode = change.findViewById(R.id.send_code);
        ((TextView) change.findViewById(R.id.input_phone)).setText("13900000001");
        sendCode.performClick();
        // The 60-second countdown label starts at once, before the server's success toast.
        assertEquals("(60)秒后重新获取", sendCode.getText().toString());
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = stub.server.data.table("auth_codes").get(0).getAsJsonObject().get("code").getAsString();

        TextView input = change.findViewById(R.id.input_code);
        // Picks a code sure to differ from the issued one: "111111" if it is "000000", else
        // "000000".
        input.setText(code.equals("000000") ? "111111" : "000000");
        change.findViewById(R.id.complete).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(code);
        // The right code finishes the screen with isBindSuc true and updates both the in-memory
        // User and member 1's mobilephone.
        change.findViewById(R.id.complete).performClick();
        waitUntil(change::isFinishing);
        assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("isBindSuc", false));
        assertEquals("13900000001", User.getInstance().getPhone());
        assertEquals("13900000001", stub.server.data.find("members", "id", 1).get("mobilephone").getAsString());
        // No updateRegister request carries the new number in its URL.
        assertTrue(stub.server.requested.stream().noneMatch(url -> url.contains("updateRegister") && url.contains("13900000001")));

        // 61 seconds of fake time run the countdown past 60, so the label resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", sendCode.getText().toString());
    }
}
