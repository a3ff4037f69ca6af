// Stand-in for Google measurement's AppMeasurementSdk (play-services-measurement-api is not served
// in the version the code targets): one client per process; while measurement is enabled (the
// config's "dataCollectionDefaultEnabled", true when absent) a logged event goes to the log and to
// every registered event listener, otherwise it is dropped.
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurementSdk {

    private static AppMeasurementSdk instance;

    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean measurementEnabled;

    private AppMeasurementSdk(boolean measurementEnabled) {
        this.measurementEnabled = measurementEnabled;
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }

    public static synchronized AppMeasurementSdk getInstance(Context context, String appId, String appInstanceId,
                                                             String gmpAppId, Bundle config) {
        if (instance == null) {
            instance = new AppMeasurementSdk(config == null || config.getBoolean("dataCollectionDefaultEnabled", true));
        }
        return instance;
    }

    public void setMeasurementEnabled(boolean enabled) {
        measurementEnabled = enabled;
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        listeners.add(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (!measurementEnabled) {
            return;
        }
        Log.d("AppMeasurementSdk", origin + ": " + name + " " + params);
        long now = System.currentTimeMillis();
        for (OnEventListener listener : listeners) {
            listener.onEvent(origin, name, params, now);
        }
    }
}
