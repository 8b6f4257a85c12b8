package com.tj.tjuser.listeners;

/**
 * The login buttons of the mine tab's header.
 */
public interface OnMineLoginClickListener {
    void onClickLoginPhone();

    void onClickLoginQQ();

    void onClickLoginWeixin();

    void onClickLoginWeibo();
}
