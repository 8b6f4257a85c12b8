/*
 * Callback for a tap on a list row, given the row's view and position.
 */
package com.tj.tjuser.listeners;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
