package com.tj.tjuser.listeners;

import android.view.View;

/**
 * The logged-in header of the mine tab: the member's info and the sign-in button.
 */
public interface OnMineUserTopClickListener {
    void onClickUserInfo();

    /**
     * bookin: whether the member has signed in today already.
     */
    void onClickBookin(View thisView, boolean bookin);
}
