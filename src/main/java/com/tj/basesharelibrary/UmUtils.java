package com.tj.basesharelibrary;

/**
 * Holds the share and login platforms' keys for the share and login helpers.
 */
public class UmUtils {
    private static final UmUtils INSTANCE = new UmUtils();
    private PlatformConfigInterface config;

    public static UmUtils getInstance() {
        return INSTANCE;
    }

    public UmUtils init(PlatformConfigInterface config) {
        this.config = config;
        return this;
    }

    public PlatformConfigInterface getConfig() {
        return config;
    }
}
