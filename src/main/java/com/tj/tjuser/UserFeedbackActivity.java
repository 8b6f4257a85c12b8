/*
 * Lets the member type feedback and submit it. initEventAndData relabels the reused layout's input
 * and publish button and wires the button to send. send trims the text and stops with a toast when
 * it is empty; otherwise it posts the text through UserApi.addFeedback. The answer is parsed into
 * a Result whose message is toasted, and the screen finishes only when that Result reports
 * success, so a rejected submission keeps the text for another try.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

/**
 * Feedback (意见反馈): a text sent to the server, with the member's id when logged in; closes once
 * the server took it.
 */
public class UserFeedbackActivity extends JBaseActivity {
    private EditText input;

    @Override
    protected int getLayout() {
        // Reuses the comment-publishing layout; its hint and button text are replaced in
        // initEventAndData.
        return R.layout.activity_comment_publish;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("意见反馈");
        toolbar.setLeftImgClickListenter(this::finish);
        input = findViewById(R.id.comment_input);
        input.setHint("请输入您的意见或建议");
        TextView send = findViewById(R.id.comment_publish);
        send.setText("提交");
        send.setOnClickListener(v -> send());
    }

    private void send() {
        // Trimming makes input of only spaces count as empty, so it is never sent.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入反馈内容");
            return;
        }
        UserApi.addFeedback(text, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result rst = UserJsonParser.getResult(result);
                ToastUtils.showToast(rst.getMsg());
                if (rst.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure only toasts; the activity stays open with the text kept.
                ToastUtils.showToast("提交失败");
            }
        });
    }
}
