package com.almetor.app.ui.liveroom.bean;

/**
 * A reward (打赏) a live room offers: its name and amount in yuan.
 */
public class Reward {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
