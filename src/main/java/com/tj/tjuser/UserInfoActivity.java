/*
 * Shows the logged-in member's avatar, nickname and phone from the User singleton, and the phone
 * row opens the bind-or-change-phone screen. The views are filled in onResume rather than in
 * initEventAndData, so coming back from that screen shows whatever the singleton now holds.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * The logged-in member's profile; the phone row binds or changes the phone.
 */
public class UserInfoActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_info;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("个人信息");
        toolbar.setLeftImgClickListenter(this::finish);
        findViewById(R.id.phone_layout).setOnClickListener(
                v -> TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(this));
    }

    /**
     * Read again on every return, so a changed phone shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        User user = User.getInstance();
        // The default avatar drawable is passed as the fallback image. On the line after next, an
        // empty or null phone shows 未绑定 (not bound) instead of a blank row.
        GlideUtils.loadCircleImage((ImageView) findViewById(R.id.iv_avatar), user.getHeadImg(), R.mipmap.tjuser_defaultavatar);
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getNickName());
        ((TextView) findViewById(R.id.tv_phone)).setText(TextUtils.isEmpty(user.getPhone()) ? "未绑定" : user.getPhone());
    }
}
