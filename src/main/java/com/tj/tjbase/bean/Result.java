package com.tj.tjbase.bean;

/**
 * The status part of a server answer: suc is 1 on success, message says why otherwise.
 */
public class Result {
    private final boolean success;
    private final String msg;

    public Result(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
