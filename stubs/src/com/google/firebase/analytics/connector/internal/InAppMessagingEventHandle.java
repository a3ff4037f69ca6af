// Stand-in for the analytics connector's handle of the in-app messaging origin (play-services-
// measurement-api is not served in the version the code targets): events logged by other origins,
// which may trigger a message, are passed to the listener (result code 2, the event's name).
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.analytics.AnalyticsConnector;

public final class InAppMessagingEventHandle {

    public InAppMessagingEventHandle(AppMeasurementSdk measurementSdk, AnalyticsConnector.AnalyticsListener listener) {
        measurementSdk.registerOnMeasurementEventListener((origin, name, params, timestampInMillis) -> {
            if (!"fiam".equals(origin)) {
                Bundle event = new Bundle();
                event.putString("events", name);
                listener.onResult(2, event);
            }
        });
    }
}
