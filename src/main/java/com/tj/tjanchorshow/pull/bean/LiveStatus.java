package com.tj.tjanchorshow.pull.bean;

/**
 * A show's status as the server gives it (liveStatus).
 */
public enum LiveStatus {
    Live(1), Notice(2), Review(3);

    public final int value;

    LiveStatus(int value) {
        this.value = value;
    }
}
