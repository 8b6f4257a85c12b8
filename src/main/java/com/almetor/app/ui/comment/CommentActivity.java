/*
 * Shows a comment list fragment in one of two modes, chosen by the launching intent. In disclosure
 * mode the list is keyed by an int id and the send button is hidden. In regular mode a serialized
 * comment bean drives the list and is later handed to the publish screen. The fragment reports its
 * total through a listener, which fills the header count text.
 */
package com.almetor.app.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.almetor.app.R;
import com.almetor.app.ui.base.BaseActivity;
import com.almetor.app.ui.handler.OpenHandler;
import com.tj.tjbase.function.comment.CommentBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment)
public class CommentActivity extends BaseActivity {

    public static final String EXTRA_COMMENT = "commentBean";

    @ViewInject(R.id.comment_count)
    private TextView commentCountText;


    private CommentBean commentBean;

    private int baoliao_id;

    private boolean isBaoliao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A missing extra defaults to false, so any launch without it takes the regular
        // comment-bean path.
        isBaoliao = getIntent().getBooleanExtra("isBaoliao", false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CommentFragment fragment;

        if (isBaoliao) {

            baoliao_id = getIntent().getIntExtra("baoliao_id",0);
            fragment = CommentFragment.newBaoInstance(baoliao_id);
            fragment.setIsBaoliao(isBaoliao);
            // Disclosures are not commented on from here.
            findViewById(R.id.send_comment).setVisibility(View.GONE);
        } else {

            commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
            fragment = CommentFragment.newInstance(commentBean);
        }
        if (savedInstanceState != null) {
            // Recreated: the restored fragment stays and gets the count listener.
            fragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container);
        }

        // The count view is made visible only on the first callback; a total of 5 reads "共5条评论",
        // and 0 shows the no-comments text.
        fragment.setOnCommentTotalListener(new CommentFragment.OnCommentTotalListener() {
            @Override
            public void onCommentTotal(int totalCount) {
                commentCountText.setVisibility(View.VISIBLE);
                if (totalCount > 0) {
                    commentCountText.setText("共" + totalCount + "条评论");
                } else {
                    commentCountText.setText("还没有人评论");
                }
            }
        });
        if (savedInstanceState == null) {
            transaction.add(R.id.comment_fragment_container, fragment);
        }
        // On recreation nothing is added, so this commits an empty transaction; the state-loss
        // variant avoids an exception if state was already saved.
        transaction.commitAllowingStateLoss();
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.send_comment)
    private void onClickPublishComment(View view) {
        // The bean stays null in disclosure mode or when the extra is absent, so the click does
        // nothing.
        if (commentBean == null) {
            return;
        }
        // The flag is set on this activity's own bean instance, so it stays false for any later
        // publish from this screen.
        commentBean.setSupportEmo(false);
        OpenHandler.openCommentPublish(this, commentBean);
    }
}
