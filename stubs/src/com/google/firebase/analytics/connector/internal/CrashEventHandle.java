// Stand-in for the analytics connector's handle of the crash reporting origins (play-services-
// measurement-api is not served in the version the code targets): every logged event is passed to
// the listener as a breadcrumb (result code 1: name, timestamp and parameters).
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.analytics.AnalyticsConnector;

public final class CrashEventHandle {

    public CrashEventHandle(AppMeasurementSdk measurementSdk, AnalyticsConnector.AnalyticsListener listener) {
        measurementSdk.registerOnMeasurementEventListener((origin, name, params, timestampInMillis) -> {
            Bundle event = new Bundle();
            event.putString("name", name);
            event.putLong("timestampInMillis", timestampInMillis);
            event.putBundle("params", params);
            listener.onResult(1, event);
        });
    }
}
