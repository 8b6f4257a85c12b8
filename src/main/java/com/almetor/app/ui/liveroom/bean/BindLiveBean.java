package com.almetor.app.ui.liveroom.bean;

/**
 * A live bound to a live room, as a bind-live item hands it to its BindLiveListener.
 */
public class BindLiveBean {
}
