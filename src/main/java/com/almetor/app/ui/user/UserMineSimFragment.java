/*
 * Builds the personal "mine" page as one RecyclerView whose adapter picks a binder by item class:
 * the user header bean, a grid bean with the collection and history entries, and the menu list
 * beans. loadDataView rebuilds the shared mData list as [header, grid, menu entries] and hands it
 * to the adapter. Header clicks start phone or third-party login and the daily sign-in; a
 * successful third-party login is posted on LiveEventBus, and the observer from eventBuse rebuilds
 * the page and reloads the sign-in state and score. That reload also runs on every resume, and
 * each score response updates the header bean and redraws position 0.
 */
package com.almetor.app.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserInfoTopItemBean;
import com.tj.tjuser.bean.UserInfoTopItemBinder;
import com.tj.tjuser.bean.UserMinMuneBean;
import com.tj.tjuser.bean.UserMinMuneGridBinder;
import com.tj.tjuser.bean.UserMinMuneListBinder;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.dialog.UserBookBackIsSucDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 我的个人中心
 */
public class UserMineSimFragment extends JBaseFragment
        implements OnMineLoginClickListener, OnMineUserTopClickListener,ThirdPlatformLoginCallback {

    private User user;
    private BaseBinderAdapter mAdapter;
    private List<Object> mData;
    private RecyclerView mRefreshView;
    private final int LOGIN_RESULT_CODE = 1001;// 登录的RequestCode
    private static final String TAG = "UserMineSimFragment";

    /**
     * One header instance is kept for the fragment's life; rebuilds reuse it and setTopDateAdd
     * moves it to index 0, so score and sign-in fields set on it persist across rebuilds.
     */
    private UserInfoTopItemBean userInfoTopItemBean = new UserInfoTopItemBean();
    private UserBookBackIsSucDialog userBookInSucDialog;
    /**
     * Single grid bean reused by every rebuild; initGridData gives it a fresh entry list each
     * time.
     */
    private UserMuneSelectBean userMuneSelectBean = new UserMuneSelectBean();
    private List<UserMuneSelectBean> userMuneSelectBeanList = new ArrayList<>();
    private List<UserMinMuneBean> userMinMuneList = new ArrayList<>();
    /**
     * Decides whether the "我的评论" entry is added to the menu list.
     */
    private boolean isShowView = true;
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_mine_sim;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first because loadDataView calls setList on the adapter it creates.
        initview();
        loadDataView();
        eventBuse();

    }

    private void initview() {
        mRefreshView = (RecyclerView) findViewById(R.id.rv_list);
         mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(UserInfoTopItemBean.class, new UserInfoTopItemBinder(this, this))
                .addItemBinder(UserMuneSelectBean.class, new UserMinMuneGridBinder(2))
                .addItemBinder(UserMinMuneBean.class, new UserMinMuneListBinder());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshView.setLayoutManager(manager);
        mRefreshView.setAdapter(mAdapter);
        //更新不闪烁
        ((SimpleItemAnimator) mRefreshView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Takes this fragment as its callback, so a finished third-party login arrives in
        // thirdLogin.
        thirdPlatformLoginUtil=new ThirdPlatformLoginUtil(getActivity(),this);
    }

    private void loadDataView() {
         // A fresh list on each rebuild keeps login and logout from piling up duplicate items,
         // while the header and grid bean objects themselves are reused.
         mData = new ArrayList<>();
        initUserInfo();
        initGridData();
        initListData();
        mAdapter.setList(mData);
    }

    private void initUserInfo() {
        //获取登录信息
        getUserInfoData();

    }

    //收藏、历史栏目数据
    private void initGridData() {
        userMuneSelectBeanList = new ArrayList<>();
        setMuneSelect("收藏", 22, R.mipmap.tjuser_mune_mycollection);
        setMuneSelect("历史", 23, R.mipmap.tjuser_mune_myhistory);
        userMuneSelectBean.setMuneSelectBeanList(userMuneSelectBeanList);
        mData.add(userMuneSelectBean);
    }

    //创建栏目数据
    private void setMuneSelect(String mumeName, int iconId, int drawableId) {
        UserMuneSelectBean userMineSelect = new UserMuneSelectBean(mumeName, iconId, drawableId);
        userMuneSelectBeanList.add(userMineSelect);
    }

    /**
     * 添加列表菜单数据
     */
    private void initListData() {
        setListDate();
        // Called from loadDataView, mData holds only the header and grid (size 2), so the else
        // branch gives [header, grid, 我的评论, 我的设置, 隐私政策, 关于我们].
        if (mData != null && mData.size() == 3) {
            mData.add(2, userMinMuneList);
        } else {
            mData.addAll(userMinMuneList);
        }
    }

    private void setListDate() {
        userMinMuneList = new ArrayList<>();
        user = User.getInstance();
        // Only the comments entry depends on isShowView; the other three are always added, each
        // with drawable 0.
        setMuneInfo("我的评论", 21, 0, isShowView);
        setMuneInfo("我的设置", 17, 0, true);
        setMuneInfo("隐私政策", 24, 0, true);
        setMuneInfo("关于我们", 18, 0, true);
    }

    //刷新列表数据
    private void initReshListData() {
        initListData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The parameter shadows the field; entries passed false are left out of the list, not added
     * hidden.
     */
    private void setMuneInfo(String mumeName, int iconId, int drawableId, boolean isShowView) {
        if (isShowView) {
            UserMinMuneBean userMineChoose = new UserMinMuneBean(mumeName, iconId, drawableId, isShowView);
            userMinMuneList.add(userMineChoose);
        }
    }

    @Override
    public void onClickLoginPhone() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    @Override
    public void onClickLoginQQ() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
    }

    @Override
    public void onClickLoginWeixin() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onClickLoginWeibo() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
    }

    @Override
    public void onClickUserInfo() {
        TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
    }

    @Override
    public void onClickBookin(View thisView, boolean bookin) {
        showUserBookinDailog(bookin);
    }

    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openid, String accessToken, String nickName, String gender) {
        // Platform codes sent to the server: WEIXIN 1, QQ 2, SINA 3; any other platform leaves
        // userType empty.
        String userType = "";
        switch (platform) {
            case WEIXIN:
                userType = "1";
                break;
            case QQ:
                userType = "2";
                break;
            case SINA:
                userType = "3";
                break;
        }
        // Gender "男" is sent as "1" and every other value as "2".
        thirdPlatformLogin(openid, accessToken, nickName, gender.equals("男") ? "1" : "2", ConfigKeep.getNodeCode(), userType);

    }
    private void thirdPlatformLogin(String openid, String accessToken, String nickName, String gender, String nodeCode, String userType) {

        UserApi.thirdPlatformLogin(openid,nickName,"",gender,nodeCode,userType, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null reply ends the callback without a toast.
                if (result == null) {
                    return;
                }
                Result rst = BaseJsonParser.getResult(result);
                if (rst.isSuccess()) {
                    User.getInstance();
                    // The parsed user is marked as a logged-in third-party user and written
                    // through SharedUser before the login event is posted.
                    User user = UserJsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    SharedUser sharedUser = new SharedUser(mContext);
                    sharedUser.writeUserInfo(user);
                    // 登录成功提示
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                    // This fragment's own observer in eventBuse receives this event and rebuilds
                    // the page from User.getInstance().
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                } else {
                    ToastTools.showToast(mContext, !TextUtils.isEmpty(rst.getMsg()) ? rst.getMsg() : "登录失败");
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
     * @description: 初始化用户信息
     */
    private void initUserState() {
        getUserInfoData();
        // 获取积分信息
        user = User.getInstance();
        if (user != null && user.isLogined()) {
            getIntegralData();
        }
    }

    /*
     * @description:获取用户数据
     */
    private void getUserInfoData() {
        //拿到用户信息，更新对应控件
        user = User.getInstance();
        if (user != null) {
            // With no user instance the header keeps whatever user it was given before, but it is
            // still moved to the front below.
            userInfoTopItemBean.setUserInfo(user);
        }
        //将获取到的User插入到对应的位置
        setTopDateAdd();
    }

    /**
     * An empty mData gets the top bean appended; otherwise it is placed at index 0, so the user
     * header always sits first, once.
     */
    private void setTopDateAdd() {
        if (mData != null && mData.size() > 0) {
            // Removing before reinserting keeps one header: [header, grid] becomes [grid], then
            // [header, grid] again.
            mData.remove(userInfoTopItemBean);
            mData.add(0, userInfoTopItemBean);
        } else {
            mData.add(userInfoTopItemBean);
        }
    }

    /*
     * @description:  获取积分信息
     */
    private void getIntegralData() {
        try {
            // 积分
            UserApi.getIntegralData(user.getUserId(), new Page(), new
                    CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (UserJsonParser.isSuccess(result)) {
                                    JSONObject data = UserJsonParser.filterData(result);
                                    // getInt throws JSONException when totalScore is missing; the
                                    // catch below leaves the header score unchanged.
                                    int totalScore = data.getInt("totalScore");
                                    userInfoTopItemBean.setTotalScore(totalScore);
                                    if (mAdapter != null) {
                                        reshBookinView();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /*
     * @description: 未签到时签到，已签到时提示
     */
    private void showUserBookinDailog(boolean bookin) {
        if (!bookin) {
            goSigned();
        } else {
            ToastUtils.showToast("今日您已签到");
        }
    }

    /*
    * @param: code 是否签到成功  score  签到获约积分
    * @description: 显示签到成功弹框
    */
    private void showUserBookinSuccessDailog(int code, int score) {
        // A new dialog is built for every successful sign-in, showing the returned code and
        // points.
        userBookInSucDialog = new UserBookBackIsSucDialog(mContext, R.style.tjuser_bookinDialogStyle,code,score);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(false);
        userBookInSucDialog.show();
        // Padding and WRAP_CONTENT size are applied after show(), so the dialog hugs its content,
        // centred.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /*
    * @description: 更新签到状态
    */
    private void reshBookinView() {
        // setTopDateAdd first puts the header at index 0, which is what makes redrawing only
        // position 0 correct.
        setTopDateAdd();
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void initImmersionBar () {
        super.initImmersionBar();
        ImmersionBar.with(this).init();

    }

    @Override
    public boolean immersionBarEnabled () {
        return true;
    }

    private void eventBuse() {
        //监听登录切换用户信息事件
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(UserMineSimFragment.this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent event) {
                        if (event != null) {
                            // Login success and logout both rebuild the page; any other login
                            // state is ignored.
                            if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                                    || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                //登录成功，登出登录
                                loadDataView();
                                // 获取积分信息
                                getMemberSignAndScore();
                                // Scrolls back so the rebuilt header is visible.
                                mRefreshView.smoothScrollToPosition(0);
                            }
                        }
                    }
                });
    }

    private void goSigned() {
            UserApi.userBookin(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resultStr) {
                    try {
                        // Both keys are read before suc is checked, so a reply without message
                        // throws JSONException and neither the dialog nor the toast appears.
                        JSONObject object = new JSONObject(resultStr);
                        int suc = object.getInt("suc");
                        String message = object.getString("message");
                        if (suc == 1) {
                            showUserBookinSuccessDailog(suc, UserJsonParser.getPoints
                                    (resultStr));
                            // Reloads the sign-in state so the header switches to signed and shows
                            // the new score.
                            getMemberSignAndScore();
                        } else {
                            ToastUtils.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // Errors and cancellation both show the same failure toast; onFinished does
                    // nothing.
                    ToastUtils.showToast("签到失败");
                }

                @Override
                public void onCancelled(CancelledException e) {
                    ToastUtils.showToast("签到失败");
                }
            });
    }

    private void getMemberSignAndScore() {
        // 未登录不用请求
        if (!User.isAlreadyLogined()) {
            return;
        }
        UserApi.getMemberSignAndScore(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String resultStr) {
                try {
                    boolean isSuc = BaseJsonParser.isSuccess(resultStr);
                    if (isSuc) {
                        JSONObject result = BaseJsonParser.filterData(resultStr);
                        if (result != null) {
                            boolean isSign = false;
                            int score = 0;
                            // Missing keys fall back to false and 0; a reply of {"isSign":true}
                            // sets the header score to 0.
                            if (result.has("isSign")) {
                                isSign = result.getBoolean("isSign");
                            }
                            if (result.has("score")) {
                                score = result.getInt("score");
                            }
                            userInfoTopItemBean.setTotalScore(score);
                            userInfoTopItemBean.setBookin(isSign);
                            if (mAdapter != null) {
                                reshBookinView();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request errors are ignored and the header keeps its last values.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    @Override
    public void onResume() {
        // Refetching here updates the sign-in flag and score when the user returns from other
        // screens, such as the phone login launched from the header.
        super.onResume();
        // 重新获取积分信息
        getMemberSignAndScore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (thirdPlatformLoginUtil != null) {
            // Activity results are passed on so the third-party login started from the header can
            // receive its result.
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
