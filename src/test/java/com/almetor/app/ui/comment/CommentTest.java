/*
 * Opens the comment screen under Robolectric against the stub server and checks its list, count,
 * login-then-publish flow and disclosure mode. Rows are added to the server's tables before a
 * screen asks for them. open() has the app provider start the screen for a news item, then builds
 * the activity from the recorded intent. It returns the controller so tests can recreate, pause
 * and resume it. Results are awaited with waitUntil.
 */
package com.almetor.app.ui.comment;

import static com.almetor.app.testing.StubServerRule.tap;
import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.google.gson.JsonParser;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjuser.UserLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The comment screen as the app provider opens it, and publishing a comment, on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Parses the JSON and adds it as a row of the named stub server table.
     */
    private void addRow(String table, String json) {
        stub.server.data.table(table).add(JsonParser.parseString(json));
    }

    private ActivityController<CommentActivity> open(int contentId) {
        // The provider only records an intent, which is fetched and built on the next lines.
        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(RuntimeEnvironment.getApplication(),
                new CommentBean(contentId, contentId, TypeContent.NEWS.value(), 0, 0, "推荐新闻", ""));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommentActivity.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String count(CommentActivity activity) {
        return ((TextView) activity.findViewById(R.id.comment_count)).getText().toString();
    }

    @Test
    public void listsTheCommentsWithRepliesAndTheCount() {
        // The seed rows for item 102 are two top-level news comments, one reply to comment 1 and
        // one comment of another content type.
        addRow("comments", "{\"id\":1,\"memberId\":1,\"nickName\":\"甲\",\"contentType\":1,\"contentId\":102,\"content\":\"早评\",\"time\":\"2026-01-01 08:00:00\"}");
        addRow("comments", "{\"id\":2,\"memberId\":1,\"nickName\":\"乙\",\"contentType\":1,\"contentId\":102,\"content\":\"晚评\",\"time\":\"2026-01-01 20:00:00\"}");
        addRow("comments", "{\"id\":3,\"memberId\":1,\"nickName\":\"丙\",\"contentType\":1,\"contentId\":102,\"parentId\":1,\"content\":\"同意\",\"time\":\"2026-01-01 09:00:00\"}");
        // a live room's comment under the same id is not the article's
        addRow("comments", "{\"id\":4,\"memberId\":1,\"contentType\":6,\"contentId\":102,\"content\":\"直播\",\"time\":\"2026-01-01 10:00:00\"}");
        ActivityController<CommentActivity> controller = open(102);
        CommentActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.custom_smart_recycler_view);
        // Replies appear inside their parent's row rather than as rows, so two rows and a count of
        // 2. The later comment comes first.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("共2条评论", count(activity));
        assertEquals("晚评", text(list.getChildAt(0), R.id.comment_content));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.comment_replies).getVisibility());
        // The earlier comment, now second, shows its reply as the name, a full-width colon, then
        // the content.
        assertEquals("丙：同意", text(list.getChildAt(1), R.id.comment_replies));

        // recreated, as on turning the phone: one list, with its count
        CommentActivity turned = controller.recreate().get();
        // After recreation there must be exactly one CommentFragment, not a restored one plus a
        // new one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommentFragment).count());
        waitUntil(() -> "共2条评论".equals(count(turned)));

        // Item 104 has no rows, so the empty text is shown.
        CommentActivity none = open(104).get();
        waitUntil(() -> none.findViewById(R.id.comment_count).getVisibility() == View.VISIBLE);
        assertEquals("还没有人评论", count(none));
    }

    @Test
    public void publishingLogsInFirstThenTheCommentIsListed() {
        ActivityController<CommentActivity> controller = open(104);
        CommentActivity activity = controller.get();
        waitUntil(() -> "还没有人评论".equals(count(activity)));
        // Logged out, the send button starts the login screen instead of the publish screen.
        tap(activity.findViewById(R.id.send_comment));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((TextView) loginScreen.findViewById(R.id.input_phone)).setText("13800000000");
        ((TextView) loginScreen.findViewById(R.id.input_password)).setText("123456");
        loginScreen.findViewById(R.id.btn_login).performClick();
        // The login screen finishes after a successful login, and from then on send opens the
        // publish screen.
        waitUntil(loginScreen::isFinishing);

        tap(activity.findViewById(R.id.send_comment));
        // The list is paused while the publish screen is in front, as on a device. The resume
        // after publishing is when the list should show the new comment.
        controller.pause();
        CommentPublishActivity publish = Robolectric.buildActivity(CommentPublishActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) publish.findViewById(R.id.comment_input)).setText("第一条评论");
        publish.findViewById(R.id.comment_publish).performClick();
        waitUntil(publish::isFinishing);
        controller.resume();
        waitUntil(() -> "共1条评论".equals(count(activity)));
        RecyclerView list = activity.findViewById(R.id.custom_smart_recycler_view);
        // The name comes from the logged-in member, not from the publish screen.
        assertEquals("测试读者", text(list.getChildAt(0), R.id.comment_name));
        assertEquals("第一条评论", text(list.getChildAt(0), R.id.comment_content));
    }

    @Test
    public void baoliaoModeListsTheDisclosuresCommentsWithoutSending() {
        // The disclosure and its comment share one table: row 8 points at disclosure 7 through
        // contentId and has parentId 0.
        addRow("disclose_materials", "{\"id\":7,\"channelId\":1,\"title\":\"路灯坏了\",\"content\":\"已三天\",\"time\":\"2026-01-01 08:00:00\"}");
        addRow("disclose_materials", "{\"id\":8,\"contentId\":7,\"parentId\":0,\"nickName\":\"甲\",\"content\":\"我也看到了\",\"time\":\"2026-01-01 09:00:00\"}");
        // The extras isBaoliao and baoliao_id switch the screen to disclosure mode for disclosure
        // 7.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("isBaoliao", true).putExtra("baoliao_id", 7);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.custom_smart_recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("我也看到了", text(list.getChildAt(0), R.id.comment_content));
        assertEquals("共1条评论", count(activity));
        // In this mode the send button is hidden, and the back button finishes the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.send_comment).getVisibility());
        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }
}
