/*
 * Drives the disclosure screens and their HTTP API under Robolectric, against a stub server that
 * the rule starts for each test. open() has the provider start the list, builds the activity from
 * the recorded intent and waits for the tags and the first page. detail, comments and publish
 * chain on from there: each clicks a view, builds the next activity from the intent that was
 * started, and waits on the main looper for the server's answer. logIn stores member 1 as the
 * logged-in user, and Answer collects the callbacks of direct API calls.
 */
package com.almetor.app.ui.baoliao;

import static com.almetor.app.testing.StubServerRule.offline;
import static com.almetor.app.testing.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.testing.StubServerRule;
import com.almetor.app.ui.comment.CommentActivity;
import com.almetor.stub.server.Reply;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.baoliao.activity.BaoLiaoActivity;
import com.tj.baoliao.activity.BaoLiaoDetailActivity;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjuser.UserLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The disclosures, opened through their provider, on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BaoLiaoTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in before and
     * stopped in after.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set only by open(), so rows(), detail and publish need open() to have run first.
     */
    private BaoLiaoActivity activity;
    private RecyclerView tags;

    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the started intent instead of launching it, so the next lines fetch
        // it and build the activity by hand.
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
        tags = activity.findViewById(R.id.tags_listview);
        // The list counts as ready once it shows three tag views and a first page of ten rows;
        // otherwise waitUntil fails after 10 seconds.
        waitUntil(() -> tags.getChildCount() == 3 && rows().size() == 10);
    }

    /** Member 1 of the seed data. */
    private static void logIn() {
        User user = new User();
        user.setUserId(1);
        user.setIsLogined(true);
        // After this write the list's button opens the publish screen instead of the login screen,
        // as publishAsksLoggedOutReadersToLogIn shows.
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    private List<BaoLiaoListBean> rows() {
        // Reads the adapter's data rather than the child views, so it counts every loaded row,
        // including rows that are not laid out on screen.
        return ((BaoLiaoListAdapter) ((RecyclerView) activity.findViewById(R.id.custom_smart_recycler_view)).getAdapter()).getData();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row's detail, opened by a tap, once loaded. */
    private BaoLiaoDetailActivity detail(int row) {
        ((RecyclerView) activity.findViewById(R.id.custom_smart_recycler_view)).getChildAt(row).performClick();
        // The click only records an intent. The detail is built from it and counts as loaded once
        // its comment-count text is no longer empty.
        BaoLiaoDetailActivity detail = Robolectric.buildActivity(BaoLiaoDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil(() -> !text(detail, R.id.tv_comment).isEmpty());
        return detail;
    }

    /** The detail's comments, opened through its comment count, once counted. */
    private static CommentActivity comments(BaoLiaoDetailActivity detail) {
        detail.findViewById(R.id.tv_comment).performClick();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The count becomes visible once the comments are counted. A comment screen opened from a
        // disclosure hides its send button.
        waitUntil(() -> comments.findViewById(R.id.comment_count).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, comments.findViewById(R.id.send_comment).getVisibility());
        return comments;
    }

    /** Published from the list's button, starting on the tag at tagPosition; listed on return. */
    private void publish(String title, int tagPosition) {
        activity.findViewById(R.id.floatbtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PublishBaoLiaoActivity publish = Robolectric.buildActivity(PublishBaoLiaoActivity.class, intent).setup().get();
        Spinner tag = publish.findViewById(R.id.sp_tag);
        // Waits for all three tags before checking which one is preselected; tagPosition is the
        // tag the list had selected when the button was tapped.
        waitUntil(() -> tag.getCount() == 3);
        assertEquals(tagPosition, tag.getSelectedItemPosition());
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_content)).setText(title);
        publish.findViewById(R.id.btn_publish).performClick();
        waitUntil(publish::isFinishing);
        // Robolectric does not deliver results by itself. This hands the publish screen's result
        // code to the list with the original intent, and the list then reloads until the new title
        // is first.
        shadowOf(activity).receiveResult(intent, shadowOf(publish).getResultCode(), null);
        waitUntil(() -> rows().get(0).getTitle().equals(title));
    }

    /** A server answer handed on by the callback, once finished. */
    private static class Answer extends CallBack<String> {
        /**
         * Stays null when onSuccess is never called, as on a failed request; finished counts
         * onFinished calls, so a test can check there was just one.
         */
        String result;
        int finished;

        @Override
        public void onSuccess(String result) {
            this.result = result;
        }

        @Override
        public void onFinished() {
            finished++;
        }

        /**
         * Returns once onFinished has run, whether the request succeeded or failed.
         */
        Answer await() {
            waitUntil(() -> finished > 0);
            return this;
        }
    }

    @Test
    public void tagsShowFirstSelectedSwitchingReloadsAndPagingLoadsMore() {
        open();
        // The first tag starts out selected.
        assertTrue(tags.getChildAt(0).isSelected());
        assertFalse(tags.getChildAt(1).isSelected());
        assertEquals("路边积水", rows().get(0).getTitle());

        SmartRefreshLayout refresh = activity.findViewById(R.id.custom_smart_refresh_layout);
        // a page that failed is asked for again by the next pull-up
        offline(refresh::autoLoadMore);
        // autoLoadMore returns whether it started a load, so calling it until it returns true
        // shows a new load after the failure; the two rows of page two make 10 + 2 = 12.
        waitUntil(refresh::autoLoadMore);
        waitUntil(() -> rows().size() == 12);
        // With every row loaded, a further pull-up starts nothing.
        assertFalse(refresh.autoLoadMore());

        tags.getChildAt(1).performClick();
        // The second tag's two rows replace the list instead of being added to it.
        waitUntil(() -> rows().size() == 2);
        assertEquals("公交站牌被遮挡", rows().get(0).getTitle());
        assertTrue(tags.getChildAt(1).isSelected());
        assertFalse(tags.getChildAt(0).isSelected());

        // the last page of 交通 does not stop 民生's paging
        tags.getChildAt(0).performClick();
        waitUntil(() -> rows().size() == 10);
        refresh.autoLoadMore();
        // After the switch back, the first tag loads ten rows again and its second page still
        // arrives, giving 12.
        waitUntil(() -> rows().size() == 12);
    }

    @Test
    public void publishAsksLoggedOutReadersToLogInAndListsWhatIsSent() {
        open();
        activity.findViewById(R.id.floatbtn).performClick();
        // Logged out, the button starts the login screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        activity.findViewById(R.id.floatbtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishBaoLiaoActivity.class.getName(), intent.getComponent().getClassName());
        PublishBaoLiaoActivity publish = Robolectric.buildActivity(PublishBaoLiaoActivity.class, intent).setup().get();
        Spinner tag = publish.findViewById(R.id.sp_tag);
        waitUntil(() -> tag.getCount() == 3);
        // Picks the second tag. The title and content carry <, >, % and &, so the asserts below
        // check they come back from the server unchanged.
        tag.setSelection(1);
        ((EditText) publish.findViewById(R.id.et_title)).setText("红绿灯<坏了>");
        ((EditText) publish.findViewById(R.id.et_content)).setText("东门路口的红绿灯 100% 不亮 & 闪");
        publish.findViewById(R.id.btn_publish).performClick();
        waitUntil(publish::isFinishing);

        tags.getChildAt(1).performClick();
        // The second tag's two rows plus the new one make three, and the new one is listed first.
        waitUntil(() -> rows().size() == 3);
        assertEquals("红绿灯<坏了>", rows().get(0).getTitle());
        assertEquals("东门路口的红绿灯 100% 不亮 & 闪", rows().get(0).getContent());
        // The nickname is the logged-in member's, not anything entered on the publish screen.
        assertEquals("测试读者", rows().get(0).getNickName());
    }

    @Test
    public void aRowOpensItsDetailAndItsCommentCountItsComments() {
        open();
        BaoLiaoDetailActivity detail = detail(0);
        assertEquals("路边积水", text(detail, R.id.tv_title));
        // The info line is the nickname, two spaces, then the time.
        assertEquals("测试读者  2024-05-12 09:00:00", text(detail, R.id.tv_info));
        assertEquals("路边积水，请有关部门关注。", text(detail, R.id.tv_content));
        // One image view is built for the disclosure's image.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_images)).getChildCount());
        assertEquals("共1条评论", text(comments(detail), R.id.comment_count));
        // detail(1) taps the second row, which has no comments.
        assertEquals("还没有人评论", text(comments(detail(1)), R.id.comment_count));
    }

    @Test
    public void eachPublishedDisclosureIsListedOnReturnUnderItsTag() {
        open();
        logIn();
        publish("井盖松动", 0);
        tags.getChildAt(1).performClick();
        waitUntil(() -> rows().size() == 2);
        // After switching to the second tag, the publish screen starts with that tag selected, and
        // the new row is listed under it.
        publish("信号灯不亮", 1);
    }

    @Test
    public void commentsAddedToADisclosureAreListedAndGoWithItWhenDeleted() throws Exception {
        // The comment and delete calls below are sent as member 1.
        logIn();
        Answer added = new Answer();
        // The request body is an XML string naming disclosure 13.
        BaoLiaoApi.addDiscloseMaterial("<discloseMaterial><contentId>13</contentId><content>已报修</content></discloseMaterial>", added);
        assertTrue(BaoLiaoPaser.isSuccess(added.await().result));
        // a second comment, within the same second as a rule, is listed first
        Answer second = new Answer();
        BaoLiaoApi.addDiscloseMaterial("<discloseMaterial><contentId>13</contentId><content>已修好</content></discloseMaterial>", second);
        second.await();
        Answer comments = new Answer();
        BaoLiaoApi.listCommentByContentIdAndContentType(new Page(), "1", "13", "1", "0", comments);
        // filterData unwraps the answer's data object, whose list holds the comments.
        assertEquals("已修好", BaoLiaoPaser.filterData(comments.await().result).getJSONArray("list").getJSONObject(0).getString("content"));
        Answer info = new Answer();
        BaoLiaoApi.getDiscloseMaterialInfo(13, info);
        // Both added comments are counted in the disclosure's commentNum.
        assertEquals(2, BaoLiaoPaser.filterData(info.await().result).getInt("commentNum"));

        Answer deleted = new Answer();
        BaoLiaoApi.delDiscloseMaterialByIds(13, deleted);
        assertTrue(BaoLiaoPaser.isSuccess(deleted.await().result));
        Answer gone = new Answer();
        BaoLiaoApi.getDiscloseMaterialInfo(13, gone);
        // Once the disclosure is deleted, its info request fails and its comment list totals 0.
        assertFalse(BaoLiaoPaser.isSuccess(gone.await().result));
        Answer none = new Answer();
        BaoLiaoApi.listCommentByContentIdAndContentType(new Page(), "1", "13", "1", "0", none);
        assertEquals(0, BaoLiaoPaser.filterData(none.await().result).getInt("total"));
    }

    @Test
    public void tagsComeFromTheJsonFileAndFromTheApiWhenTheFileFails() {
        String jsonHost = TJBase.getInstance().getJsonHost();
        // The JSON host points at a closed port, so the file request fails and the tags come from
        // the API instead; finished == 1 shows onFinished ran once despite the failed first
        // attempt.
        TJBase.getInstance().withJsonHost("http://127.0.0.1:1/json/");
        Answer fromApi = new Answer();
        BaoLiaoApi.listDiscloseChannel(fromApi);
        assertEquals(3, BaoLiaoPaser.getTagsList(fromApi.await().result).size());
        assertEquals(1, fromApi.finished);

        TJBase.getInstance().withJsonHost(jsonHost);
        // With the JSON host restored and the API call failing, the tags still arrive because they
        // are taken from the file first.
        stub.server.on("listDiscloseChannel", r -> Reply.fail("off"));
        Answer fromFile = new Answer();
        BaoLiaoApi.listDiscloseChannel(fromFile);
        assertEquals(3, BaoLiaoPaser.getTagsList(fromFile.await().result).size());
    }
}
