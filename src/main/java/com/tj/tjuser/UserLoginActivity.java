/*
 * Logs in with phone and password. login checks the phone format and rejects an empty password
 * before any request, then shows a progress dialog and calls UserApi.memberLogin. On a successful
 * Result, the answer is parsed into a User, marked logged in, written to SharedUser and announced
 * on LiveEventBus's login-state channel, and the activity finishes with RESULT_OK. A failed Result
 * or a network error only toasts and leaves the screen open; the dialog is dismissed in
 * onFinished.
 */
package com.tj.tjuser;

import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

/**
 * Login with phone number and password; on success the member is kept, the login event posted
 * and RESULT_OK returned.
 */
public class UserLoginActivity extends JBaseActivity {
    private EditText inputPhone, inputPassword;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_login;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("手机号登录");
        toolbar.setLeftImgClickListenter(this::finish);
        inputPhone = findViewById(R.id.input_phone);
        inputPassword = findViewById(R.id.input_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Neither field is trimmed, so a password made only of spaces passes the empty check.
        String phone = inputPhone.getText().toString();
        String password = inputPassword.getText().toString();
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        showDialog("正在登录...");
        UserApi.memberLogin(phone, password, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result rst = UserJsonParser.getResult(result);
                // The Result is checked first, and the member is parsed only when the server
                // accepted the login, so a refusal never replaces the stored member.
                if (!rst.isSuccess()) {
                    ToastUtils.showToast(rst.getMsg());
                    return;
                }
                User user = UserJsonParser.memberLogin(result);
                // memberLogin does not set the logged-in flag, so it is set here before the write;
                // readers of SharedUser then see the member as logged in.
                user.setIsLogined(true);
                new SharedUser(mContext).writeUserInfo(user);
                ToastUtils.showToast(getString(R.string.tjuser_login_success));
                // The write above comes first, so anything that reads SharedUser when this event
                // arrives finds the new member.
                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                // RESULT_OK tells a caller that started this screen for a result that login
                // succeeded; leaving through the toolbar finishes without setting it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
