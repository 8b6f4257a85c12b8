package com.tj.tjbase.function.top;

/**
 * The end of a like: isSuccess is false when it was not counted (liked before, or the server refused).
 */
public interface TopCallbackInterface {
    void onComplete(boolean isSuccess);
}
