package com.tj.tjuser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tj.tjuser.R;

/**
 * The result of the daily sign-in: code 1 is success, score the points it earned.
 */
public class UserBookBackIsSucDialog extends Dialog {

    public UserBookBackIsSucDialog(Context context, int themeResId, int code, int score) {
        super(context, themeResId);
        setContentView(R.layout.tjuser_dialog_bookin);
        ((TextView) findViewById(R.id.tv_bookin_title)).setText(code == 1 ? "签到成功" : "签到失败");
        ((TextView) findViewById(R.id.tv_bookin_score)).setText("+" + score + "积分");
        findViewById(R.id.tv_bookin_ok).setOnClickListener(v -> dismiss());
    }
}
