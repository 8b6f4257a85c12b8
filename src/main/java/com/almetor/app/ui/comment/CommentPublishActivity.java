/*
 * Screen that sends a comment on the CommentBean's content. publish trims the input, refuses empty
 * text, shows a progress dialog and posts through Api.addCommentData. The screen closes only when
 * the server's reply reports success.
 */
package com.almetor.app.ui.comment;

import android.text.TextUtils;
import android.widget.EditText;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Writes a comment on the content of the CommentBean (extra "commentBean") and sends it; closes
 * once the server took it.
 */
public class CommentPublishActivity extends JBaseActivity {
    private CommentBean commentBean;
    private EditText input;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_publish;
    }

    @Override
    protected void initEventAndData() {
        // Filled from the extra that OpenHandler puts on the intent; publish reads its type, ids,
        // title and code.
        commentBean = (CommentBean) getIntent().getSerializableExtra(CommentActivity.EXTRA_COMMENT);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("发表评论");
        // The back arrow closes the screen without sending.
        toolbar.setLeftImgClickListenter(this::finish);
        input = findViewById(R.id.comment_input);
        findViewById(R.id.comment_publish).setOnClickListener(v -> publish());
    }

    private void publish() {
        // Trimmed, so input made only of spaces counts as empty and sends nothing.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        showDialog("正在发表...");
        Api.addCommentData(commentBean.getContentType(), commentBean.getContentId(), commentBean.getId(), 0, text,
                commentBean.getTitle(), "", commentBean.getCode(), "", "0", 1, 0, 0, "", "", new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The server's message is shown either way; on failure the screen stays
                        // open with the text kept for another try.
                        Result rst = JsonParser.getResult(result);
                        ToastUtils.showToast(rst.getMsg());
                        if (rst.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network or callback failure also keeps the screen and its text.
                        ToastUtils.showToast("评论失败");
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success and after error alike, so the dialog closes in both
                        // cases.
                        dismissDialog();
                    }
                });
    }
}
