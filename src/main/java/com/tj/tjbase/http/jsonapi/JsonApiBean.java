package com.tj.tjbase.http.jsonapi;

/**
 * One file of the json host (a JsonAddress).
 */
public class JsonApiBean {
    private final String address;

    public JsonApiBean(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
