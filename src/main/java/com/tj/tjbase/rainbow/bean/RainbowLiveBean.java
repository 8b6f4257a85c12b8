package com.tj.tjbase.rainbow.bean;

/**
 * A live content: its audience and state ("1" upcoming, "2" live, "3" ended, "4" replay).
 */
public class RainbowLiveBean extends RainbowBean {
    private int joinNum;
    private String state;

    public int getJoinNum() {
        return joinNum;
    }

    public String getState() {
        return state;
    }
}
