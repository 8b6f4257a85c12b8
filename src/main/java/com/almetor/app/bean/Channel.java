package com.almetor.app.bean;

import java.io.Serializable;

/**
 * A TV channel: its name, logo, stream and kind (channeType).
 */
public class Channel implements Serializable {
    private String name;
    private String imgUrl;
    private String liveUrl;
    private int channeType;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getChanneType() {
        return channeType;
    }
}
