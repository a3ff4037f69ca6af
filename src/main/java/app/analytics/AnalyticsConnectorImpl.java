/*
 * Routes analytics events and listener registrations from a fixed set of origins to one
 * AppMeasurementSdk. getInstance lazily builds a single shared instance under double-checked
 * locking and, for the default app only, forwards data-collection changes to
 * setMeasurementEnabled. registerListener keeps at most one event handle per origin in a
 * concurrent map. logEvent hands an event to the SDK only after AnalyticsEventRules accepts its
 * origin, name and parameters.
 */
package app.analytics;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.AnalyticsEventRules;
import com.google.firebase.analytics.connector.internal.CrashEventHandle;
import com.google.firebase.analytics.connector.internal.InAppMessagingEventHandle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

/** Analytics Connector */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
  /**
   * Volatile so that the unlocked null check in getInstance sees a fully built instance published
   * by another thread.
   */
  private static volatile AnalyticsConnector instance;

  @VisibleForTesting final AppMeasurementSdk measurementSdk;

  /**
   * Keyed by origin, with the handle objects made in registerListener as values, so a second
   * registration for the same origin is refused.
   */
  @VisibleForTesting final Map<String, Object> listeners;

  AnalyticsConnectorImpl(AppMeasurementSdk measurementSdk) {
    Preconditions.checkNotNull(measurementSdk);
    this.measurementSdk = measurementSdk;
    this.listeners = new ConcurrentHashMap<>();
  }

  /**
   * Get a singleton instance of AnalyticsConnector
   *
   * @param firebaseApp firebase app
   * @param context the application context
   * @param subscriber a Subscriber to handle event callbacks
   * @return An AnalyticsConnector instance
   */
  @NonNull
  @KeepForSdk
  @RequiresPermission(
      allOf = {
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.WAKE_LOCK
      })
  public static AnalyticsConnector getInstance(
      @NonNull FirebaseApp firebaseApp,
      @NonNull Context context,
      @NonNull Subscriber subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        // Checked again under the class lock so that two threads racing past the first check still
        // build only one instance.
        if (instance == null) {
          Bundle config = new Bundle(/*size=*/ 1);
          // Only when firebaseApp.isDefaultApp() is true is the subscription made and the config value
          // set; otherwise config stays empty.
          if (firebaseApp.isDefaultApp()) {
            subscriber.subscribe(
                DataCollectionDefaultChange.class,
                Runnable::run,
                event -> {
                  boolean nowEnabled = event.getPayload().enabled;
                  // Takes the same class lock as the construction block, so the update waits for
                  // any construction in progress before reading the instance.
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance))
                        .measurementSdk
                        .setMeasurementEnabled(nowEnabled);
                  }
                });
            // Passes the app's current data-collection default to the SDK at creation; later
            // changes reach it only through the subscription above.
            config.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance =
              new AnalyticsConnectorImpl(AppMeasurementSdk.getInstance(
                      context, null,
                      null, null, config));
        }
      }
    }
    return instance;
  }

  private boolean hasListener(@NonNull String appId) {
    // An empty origin never counts as registered; any other origin counts only when the map holds
    // a non-null handle for it.
    return !appId.isEmpty() && listeners.containsKey(appId) && listeners.get(appId) != null;
  }

  @Override
  @WorkerThread
  @NonNull
  @KeepForSdk
  public Registration registerListener(
      @NonNull String origin, @NonNull AnalyticsConnector.AnalyticsListener listener) {
    Preconditions.checkNotNull(listener);
    if (!AnalyticsEventRules.isOriginAllowed(origin)) {
      return null;
    }
    // Example: a first call with "crash" stores a CrashEventHandle and returns a token, and a
    // second "crash" call returns null here. "clx" is a separate key, so it can still register.
    if (hasListener(origin)) {
      return null;
    }

    Object analyticsConnectorHandle = null;
    // Only "fiam", "crash" and "clx" get a handle; any other origin that passed
    // AnalyticsEventRules.isOriginAllowed still returns null.
    if ("fiam".equals(origin)) {
      analyticsConnectorHandle =
          new InAppMessagingEventHandle(measurementSdk, listener);
    } else if ("crash".equals(origin) || "clx".equals(origin)) {
      analyticsConnectorHandle = new CrashEventHandle(measurementSdk, listener);
    }
    if (analyticsConnectorHandle != null) {
      listeners.put(origin, analyticsConnectorHandle);
      return new Registration() {};
    }
    return null;
  }

  @KeepForSdk
  @Override
  public void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle extras) {
    // A null bundle is replaced by an empty one, so the rule checks and the SDK always receive a
    // bundle.
    if (extras == null) {
      extras = new Bundle();
    }
    // Any failed check drops the event silently. AnalyticsEventRules.markRealTimeCrashEvent runs
    // only after all three pass, just before the SDK call.
    if (!AnalyticsEventRules.isOriginAllowed(origin)) {
      return;
    }
    if (!AnalyticsEventRules.isEventAllowed(name, extras)) {
      return;
    }
    if (!AnalyticsEventRules.mayOriginLogEvent(origin, name, extras)) {
      return;
    }
    AnalyticsEventRules.markRealTimeCrashEvent(origin, name, extras);
    measurementSdk.logEvent(origin, name, extras);
  }
}
