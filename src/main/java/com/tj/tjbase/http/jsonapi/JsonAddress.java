package com.tj.tjbase.http.jsonapi;

/**
 * Files the json host serves, ready-made answers of API methods.
 */
public class JsonAddress {
    public static final String listDiscloseChannel = "listDiscloseChannel.json";
}
