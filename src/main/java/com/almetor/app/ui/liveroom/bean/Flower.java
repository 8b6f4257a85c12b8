package com.almetor.app.ui.liveroom.bean;

/**
 * A flower a live room offers: a number of them, free (chargeType 0) or paid (1) for total yuan.
 */
public class Flower {
    private String name;
    private int number;
    private int chargeType;
    private String total;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getChargeType() {
        return chargeType;
    }

    public boolean isMoney() {
        return chargeType == 1;
    }

    public String getTotal() {
        return total;
    }
}
