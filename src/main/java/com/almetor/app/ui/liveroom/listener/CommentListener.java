/*
 * Callback that hands an int flag to its implementer.
 */
package com.almetor.app.ui.liveroom.listener;

public interface CommentListener {

    void commentListener(int flag);
}
