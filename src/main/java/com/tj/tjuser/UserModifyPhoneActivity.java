/*
 * Binds a new phone number to the user in two steps: request a verification code, then submit the
 * number with that code. Sending a code starts a 60-second countdown, driven by handlerTime, that
 * keeps the send button disabled. Submitting runs two requests in sequence: bindUserPhone, and on
 * success completeUserInfoInBind, which resends the stored profile with the new phone, saves it
 * locally and returns RESULT_OK to the caller. The phone, user and sharedUser fields are written
 * by the click handler and the bind callback and read by the later request, so that order is
 * required.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserModifyPhoneActivity extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar mWrapToolbar;
    private TextView send_code, complete;
    private EditText input_phone, input_code;
    /**
     * Seconds left on the resend countdown; set to 60 when a code is requested and set back to 60
     * when the countdown runs out.
     */
    private int recLen;
    private String verifyCode, phone;
    private User user;
    private SharedUser sharedUser;
    ProgressDialog mProgressDialog;

    /**
     * Each message with what 1 is one tick that reposts itself a second later while time remains.
     * Starting from 60, the first tick shows 59 and the sixtieth tick reaches 0, re-enables the
     * button and ends the chain.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen = recLen - 1;
                if (recLen > 0) {
                    send_code.setClickable(false);
                    send_code.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = 60;
                    send_code.setClickable(true);
                    send_code.setText("重新获取验证码");
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_modify_phone;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
    }

    private void initview() {
        mWrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        send_code = (TextView) findViewById(R.id.send_code);
        input_phone = (EditText) findViewById(R.id.input_phone);
        input_code = (EditText) findViewById(R.id.input_code);
        complete = (TextView) findViewById(R.id.complete);
    }

    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        send_code.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send_code) {
            // Kept in a field because getVerificationCode reads the number from it rather than
            // from a parameter.
            phone = input_phone.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
                return;
            }
            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }
            // The countdown and disabled button start before the request is sent, and onError only
            // shows a toast, so the button stays locked for the full minute whatever the outcome.
            recLen = 60;
            send_code.setClickable(false);
            Message message = handlerTime.obtainMessage(1);
            handlerTime.sendMessageDelayed(message, 1000);
            send_code.setText("(" + recLen + ")秒后重新获取");
            getVerificationCode(ConfigKeep.getNodeCode());
        } else if (view.getId() == R.id.complete) {
            // Both fields are read again on submit; the phone stored here is also the value
            // completeUserInfoInBind later sends as the new number.
            phone = input_phone.getEditableText().toString();
            verifyCode = input_code.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
                return;
            }
            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确!");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast("验证码不能为空!");
                return;
            }
            loadBindUserPhone(phone, verifyCode);
        }
    }

    private void getVerificationCode(String nodeCode) {
        UserApi.getAuthCode(phone, nodeCode, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println("..................result:" + result);
                    JSONObject object = new JSONObject(result);
                    // The reply counts as a success only when suc is the string "1", otherwise its
                    // message is shown; a reply missing either key throws JSONException, which is
                    // only printed, so no toast appears.
                    String responseMSg = object.getString("suc");
                    String massage = object.getString("message");
                    if ("1".equals(responseMSg)) {
                        ToastUtils.showToast("发送成功");
                    } else {
                        ToastUtils.showToast(massage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                ToastUtils.showToast("发送失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void loadBindUserPhone(final String phone, String verifyCode) {
        // A new progress dialog is created for each bind attempt. The failure paths and the profile
        // update dismiss it.
        mProgressDialog = new ProgressDialog(UserModifyPhoneActivity.this);
        mProgressDialog.setMessage("正在绑定，请稍后...");
        mProgressDialog.show();
        UserApi.bindUserPhone(phone, verifyCode, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println("..................result:" + result);
                    JSONObject object = new JSONObject(result);
                    String responseMSg = object.getString("suc");
                    String massage = object.getString("message");
                    if ("1".equals(responseMSg)) {
                        // Load the saved profile here; completeUserInfoInBind reads user and
                        // sharedUser and must not run before they are set.
                        sharedUser = new SharedUser(UserModifyPhoneActivity.this);
                        user = sharedUser.readUserInfo();
                        // The profile update is the second request; it starts only after the
                        // server accepts the bind.
                        completeUserInfoInBind();
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(massage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                // Each failure closes the dialog; after a bind, the profile update closes it when
                // it ends, so complete cannot be tapped again meanwhile.
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drop pending countdown ticks so the handler does not keep changing the button after the
        // activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //绑定完善用户信息
    private void completeUserInfoInBind() {
        // Resends every stored profile field unchanged except the phone, which comes from the
        // field set in onClick; the numeric user id becomes a string by concatenation.
        UserApi.completeUserInfo(user.getUserId() + "", phone, user.getPassword(), user.getUsername(), user.getGender(),
                user.getPictureId(), user.getEmail(), user.getProvince(), user.getCity(), user.getCounty(), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String SuccessMsg = object.getString("suc");
                            String ErrorMsg = object.getString("message");
                            // Dismissed before the branch, so both the accepted and the rejected
                            // result close the dialog.
                            mProgressDialog.dismiss();
                            if ("1".equals(SuccessMsg)) {
                                ToastUtils.showToast("绑定成功");
                                // The local copy is changed and saved only after the server
                                // accepts the update, so the stored profile matches the server.
                                user.setPhone(phone);
                                sharedUser.writeUserInfo(user);
                                Intent intent = new Intent();
                                // The caller gets RESULT_OK with isBindSuc set to true only here;
                                // leaving through the toolbar or back press gives the default
                                // cancelled result with no data.
                                intent.putExtra("isBindSuc", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.showToast(ErrorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onFinished() {
                        mProgressDialog.dismiss();
                    }
                });
    }

}
