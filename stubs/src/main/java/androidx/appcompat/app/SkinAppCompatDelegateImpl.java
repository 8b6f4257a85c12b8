// Stand-in for Android-skin-support's SkinAppCompatDelegateImpl (not served by any registry):
// hands out AppCompat's own delegate, one per activity, without skinning.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class SkinAppCompatDelegateImpl {
    // AppCompat calls getDelegate() many times and needs the same object each time.
    private static final Map<Activity, AppCompatDelegate> sDelegates = new HashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        // A delegate holds its activity, so entries of destroyed activities are dropped here
        // (not the caller's own: it still reaches its delegate from onDestroy).
        sDelegates.keySet().removeIf(a -> a != activity && a.isDestroyed());
        AppCompatDelegate delegate = sDelegates.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegates.put(activity, delegate);
        }
        return delegate;
    }
}
