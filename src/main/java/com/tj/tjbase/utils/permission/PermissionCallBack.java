/*
 * The outcome of a PermissionManager request, given the comma-joined permission names.
 */
package com.tj.tjbase.utils.permission;

public interface PermissionCallBack {
    void onGranted(String permission);

    void onDenied(String permission);

    void onDeniedWithNeverAsk(String permission);
}
