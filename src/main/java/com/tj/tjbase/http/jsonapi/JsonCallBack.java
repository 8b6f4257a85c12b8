package com.tj.tjbase.http.jsonapi;

/**
 * Told whether the json file answered; when not, the caller asks the API itself.
 */
public interface JsonCallBack {
    void jsonAvailable(boolean available);
}
