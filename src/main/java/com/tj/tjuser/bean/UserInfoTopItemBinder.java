/*
 * Binds the mine tab's header row from a UserInfoTopItemBean. It shows either the login layout or
 * the member layout, depending on whether the bean's User exists and is logged in. The constructor
 * registers the four login buttons, the user-info area and the sign-in button as child-click
 * views. onChildClick routes each login tap to the OnMineLoginClickListener and each profile or
 * sign-in tap to the OnMineUserTopClickListener, both given at construction.
 */
package com.tj.tjuser.bean;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;

/**
 * The mine tab's header: the login buttons, or the member with score and sign-in.
 */
public class UserInfoTopItemBinder extends QuickItemBinder<UserInfoTopItemBean> {
    private final OnMineLoginClickListener loginListener;
    private final OnMineUserTopClickListener topListener;

    public UserInfoTopItemBinder(OnMineLoginClickListener loginListener, OnMineUserTopClickListener topListener) {
        this.loginListener = loginListener;
        this.topListener = topListener;
        // Only the views listed here reach onChildClick. A new button must be added both here and
        // to the id chain there.
        addChildClickViewIds(R.id.tv_login_phone, R.id.tv_login_qq, R.id.tv_login_weixin, R.id.tv_login_weibo,
                R.id.layout_user_info, R.id.tv_bookin);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_item_user_top;
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfoTopItemBean item) {
        User user = item.getUserInfo();
        // A null User counts as logged out, so the member fields below are never read from a null.
        boolean logined = user != null && user.isLogined();
        // setGone(id, true) hides the view. Logged in hides the login buttons and shows the member
        // layout; logged out does the reverse.
        holder.setGone(R.id.layout_login, logined).setGone(R.id.layout_user, !logined);
        if (logined) {
            // Member texts are set only when logged in; while hidden, the member layout keeps its
            // last values. Signed in today shows 已签到 on text_sub; otherwise 签到 on tjuser_main.
            holder.setText(R.id.tv_nickname, user.getNickName())
                    .setText(R.id.tv_score, "积分 " + item.getTotalScore())
                    .setText(R.id.tv_bookin, item.isBookin() ? "已签到" : "签到")
                    .setBackgroundResource(R.id.tv_bookin, item.isBookin() ? R.color.text_sub : R.color.tjuser_main);
            GlideUtils.loadCircleImage(holder.getView(R.id.iv_avatar), user.getHeadImg(), R.mipmap.tjuser_defaultavatar);
        }
    }

    @Override
    public void onChildClick(BaseViewHolder holder, View view, UserInfoTopItemBean data, int position) {
        int id = view.getId();
        if (id == R.id.tv_login_phone) {
            loginListener.onClickLoginPhone();
        } else if (id == R.id.tv_login_qq) {
            loginListener.onClickLoginQQ();
        } else if (id == R.id.tv_login_weixin) {
            loginListener.onClickLoginWeixin();
        } else if (id == R.id.tv_login_weibo) {
            loginListener.onClickLoginWeibo();
        } else if (id == R.id.layout_user_info) {
            topListener.onClickUserInfo();
        } else if (id == R.id.tv_bookin) {
            // Passes the bean's sign-in flag as it stands. The binder never changes it, so the
            // button turns to signed-in only after the bean is updated and the row rebound.
            topListener.onClickBookin(view, data.isBookin());
        }
    }
}
