/*
 * Data for the mine tab's header row. A null or logged-out User makes UserInfoTopItemBinder show
 * the login buttons instead of the member. totalScore is shown as the score, and bookin (today's
 * sign-in done) picks the sign-in button's text and colour.
 */
package com.tj.tjuser.bean;

import com.tj.tjbase.bean.User;

/**
 * The mine tab's header row: the member, the score and today's sign-in.
 */
public class UserInfoTopItemBean {
    private User userInfo;
    private int totalScore;
    private boolean bookin;

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isBookin() {
        return bookin;
    }

    public void setBookin(boolean bookin) {
        this.bookin = bookin;
    }
}
