package com.tj.tjuser.bean;

/**
 * A prize the member won (an award log of the server).
 */
public class UserLotteryRecordBean {
    private String awardName;
    private String activityName;
    private String time;

    public String getAwardName() {
        return awardName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getTime() {
        return time;
    }
}
