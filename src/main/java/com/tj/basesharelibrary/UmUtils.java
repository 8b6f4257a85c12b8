/*
 * A single shared instance whose init starts Umeng with the config's context, app key and push
 * secret, channel "umeng" and phone device type; it returns itself for chaining.
 */
package com.tj.basesharelibrary;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng with the app's key.
 */
public class UmUtils {
    private static final UmUtils INSTANCE = new UmUtils();

    public static UmUtils getInstance() {
        return INSTANCE;
    }

    public UmUtils init(PlatformConfigInterface config) {
        UMConfigure.init(config.getContext(), config.getUMAppKey(), "umeng", UMConfigure.DEVICE_TYPE_PHONE, config.getUMPushSecret());
        return this;
    }
}
