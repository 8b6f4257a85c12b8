package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus under REFRESH_USER_LOGIN_STATE when a member logs in or out.
 */
public class UserMessageEvent {
    public static final String REFRESH_USER_LOGIN_STATE = "refresh_user_login_state";
    public static final int REFRESH_USER_LOGIN_SUC = 1;
    public static final int REFRESH_USER_OUT_LOGIN = 2;
    private final int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
