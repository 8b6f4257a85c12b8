package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * Alerts row (NEWS_ALERTS): the alerts column, its image and its newest titles.
 */
public class RainbowAlertsBean extends RainbowBean {
    private int alertsId;
    private String alertsImgUrl;
    private List<RainbowBean> alertsList;

    public int getAlertsId() {
        return alertsId;
    }

    public String getAlertsImgUrl() {
        return alertsImgUrl;
    }

    public List<RainbowBean> getAlertsList() {
        return alertsList;
    }
}
