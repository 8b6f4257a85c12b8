package com.tj.tjbase.function.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One Baidu location client for the app: started at app start, asked for a fix by screens that
 * need one.
 */
public class LocationService {
    private static LocationService instance;
    private final LocationClient client;
    private boolean started;

    private LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public static synchronized LocationService init(Context context) {
        if (instance == null) {
            instance = new LocationService(context);
        }
        return instance;
    }

    public static LocationService getInstance(Context context) {
        return init(context);
    }

    public void start() {
        started = true;
        client.start();
    }

    public void stop() {
        started = false;
        client.stop();
    }

    /**
     * The listener gets the next fix.
     */
    public void requestLocation(BDLocationListener listener) {
        client.registerLocationListener(listener);
        if (started) {
            client.requestLocation();
        } else {
            start();
        }
    }
}
