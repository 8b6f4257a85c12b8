package com.tj.basesharelibrary;

import android.content.Context;

/**
 * The keys of the share and login platforms, handed to UmUtils.init.
 */
public interface PlatformConfigInterface {
    Context getContext();

    String getProviderName();

    String getUMAppKey();

    String getUMPushSecret();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getSinaCallbackUrl();

    String getQQId();

    String getQQKey();
}
