/*
 * A settings screen that shows the image cache size, push and download toggles, the text size, the
 * app version name, and a logout button that is visible only to a logged-in user. initEventAndData
 * runs initView, then initData, then initEvent, so the toggles get their stored state before
 * listeners are attached, and the initial setChecked calls fire no toasts or events. Cache
 * clearing runs on a background thread and reports back through handler, which then reloads the
 * size. Logout and push-switch changes are posted over LiveEventBus for other parts of the app.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideCatchUtil;

public class UserSystemSettingsActivity extends JBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    private WrapToolbar wrapToolbar;
    private TextView textSize_set_text, app_cachesize, logout_button;
    private ToggleButton pushmessage_on, downvideo_bywifi_on;
    private TextView tv_build;

    private RelativeLayout textSize_set_layout;
    private int curTheme;
    private ProgressDialog mDialog;
    /**
     * Raw size text from GlideCatchUtil; cleancache tests it to decide whether there is anything
     * to clear, and the handler reports it as the amount removed.
     */
    private String cacheSize;

    private User user;
    private SharedUser sharedUser;

    /**
     * Runs on the main thread. Message 1 arrives from the cache thread after clearing. cacheSize
     * still holds the size from before clearing when the toast is built, because
     * loadCurrentCacheSize runs only afterwards.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mDialog.dismiss();
                    ToastUtils.showToast("共清理" + cacheSize + "缓存");
                    loadCurrentCacheSize();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的设置");
        textSize_set_text = (TextView) findViewById(R.id.textSize_set_text);
        app_cachesize = (TextView) findViewById(R.id.app_cachesize);
        logout_button = (TextView) findViewById(R.id.logout_button);
        pushmessage_on = (ToggleButton) findViewById(R.id.pushmessage_on);
        downvideo_bywifi_on = (ToggleButton) findViewById(R.id.downvideo_bywifi_on);
        tv_build = (TextView) findViewById(R.id.tv_build);

        findViewById(R.id.user_setting_app_update).setOnClickListener(this);
        findViewById(R.id.cleancache_layout).setOnClickListener(this);
        findViewById(R.id.feeback_layout).setOnClickListener(this);
        findViewById(R.id.textSize_set_layout).setOnClickListener(this);

        // The in-memory singleton and the stored SharedUser copy are both kept, because logout
        // must clear both.
        user = User.getInstance();
        sharedUser = new SharedUser(this);
    }

    private void initEvent() {
        logout_button.setOnClickListener(this);
        textSize_set_text.setOnClickListener(this);
        downvideo_bywifi_on.setOnCheckedChangeListener(this);
        pushmessage_on.setOnCheckedChangeListener(this);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void initData() {
        loadCurrentCacheSize();

        boolean isAllowPush = ConfigKeep.isAllowPush(true);
        pushmessage_on.setChecked(isAllowPush);

        boolean isAllowDownload = ConfigKeep.isAllowDownload(true);
        downvideo_bywifi_on.setChecked(isAllowDownload);

        textSize_set_text.setText(TextSizeSetupHandler.initTextSizeText());

        if (user.isLogined()) {
            logout_button.setVisibility(View.VISIBLE);
        } else {
            logout_button.setVisibility(View.GONE);
        }

        try {
            // getPackageInfo throws a checked exception if the package is not found; the catch
            // below absorbs it and the version label keeps its layout text.
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                tv_build.setText(packageInfo.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The download switch is saved here. The push switch is not stored in this class; its new
        // state is posted as an event for whichever subscriber applies it.
        if (buttonView == downvideo_bywifi_on) {
            ConfigKeep.setAllowDownload(isChecked);
            if (isChecked) {
                ToastUtils.showToast("打开下载");
            } else {
                ToastUtils.showToast("关闭下载");
            }
        } else if (buttonView == pushmessage_on) {
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(isChecked));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_button) {
            outLogin();
        } else if (v.getId() == R.id.textSize_set_layout || v.getId() == R.id.textSize_set_text) {
            new TextSizeSetupHandler(mContext, getSupportFragmentManager(), new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
                @Override
                public void onTextSizeSetupChange(int textSizeLevel) {
                    textSize_set_text.setText(TextSizeSetupHandler.initTextSizeText());
                }
            }).openTextSizeSetupDialog();
        } else if (v.getId() == R.id.user_setting_app_update) {
            TJAppProviderImplWrap.getInstance().checkAppVersionUpdate(this, true);
            ToastUtils.showToast("正在检查更新...");
        } else if (v.getId() == R.id.cleancache_layout) {
            cleancache();
        } else if (v.getId() == R.id.feeback_layout) {
            feebackSub();
        }
    }

    private void outLogin() {
        // Both user copies are cleared before the event is posted, so listeners that reload login
        // state see a logged-out user.
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        ToastUtils.showToast("退出成功");
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        finish();//退出登录
    }

    private void loadCurrentCacheSize() {
        cacheSize = GlideCatchUtil.getInstance().getCacheSize();
        // The cache utility reports an empty cache as "0.0Byte", which is shown as "0kb"; any
        // other size is shown as returned.
        if (cacheSize.equals("0.0Byte")) {
            app_cachesize.setText("0kb");
        } else {
            app_cachesize.setText("" + cacheSize);
        }
    }

    private void cleancache() {//清除缓存
        // Nothing to clear when the size was never loaded or reads as either zero form.
        if (TextUtils.isEmpty(cacheSize) || "0kb".equals(cacheSize) || "0.0Byte".equals(cacheSize)) {
            ToastUtils.showToast("没有缓存，不需要清空");
        } else {
            mDialog = ProgressDialog.show(mContext, "", "正在清除缓存...");
            // Not cancelable, so the dialog stays until the handler dismisses it after clearing.
            mDialog.setCancelable(false);
            new Thread() {
                public void run() {
                    try {
                        // Disk clearing runs off the main thread. The message also carries the
                        // size in obj, but the handler reads the cacheSize field instead.
                        GlideCatchUtil.getInstance().cleanCatchDisk();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = cacheSize;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ;
            }.start();
        }
    }

    private void feebackSub() {
        TJUserProviderImplWrap.getInstance().launchFeeback(mContext);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

}
