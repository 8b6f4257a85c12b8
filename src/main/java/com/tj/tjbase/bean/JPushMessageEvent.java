package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus under REFRESH_JPUSH_OPEN_STATE when the user turns push on or off.
 */
public class JPushMessageEvent {
    public static final String REFRESH_JPUSH_OPEN_STATE = "refresh_jpush_open_state";
    private final boolean open;

    public JPushMessageEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
