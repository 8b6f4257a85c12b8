// Stand-in for the QQ SDK's Tencent (not served by any registry): QQ is not installed, so every
// share ends in IUiListener.onError, delivered on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new UiError("QQ is not installed")));
    }
}
