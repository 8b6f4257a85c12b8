// Stand-in for Baidu location's LocationClient (not served by any registry): no positioning; it
// answers the location set in the system properties stub.location.lat, stub.location.lng and
// stub.location.addr (default: Yingkou), on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts the client; the first fix follows, as with a one-shot option. */
    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** Asks for a fix; a stopped client answers nothing. */
    public void requestLocation() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("stub.location.lat", "40.6674")),
                    Double.parseDouble(System.getProperty("stub.location.lng", "122.2352")),
                    System.getProperty("stub.location.addr", "中国辽宁省营口市站前区"));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
