package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Both methods key on an origin string. The implementation accepts at most one listener per origin
 * and silently ignores origins or events it does not support, returning null or doing nothing
 * instead of throwing.
 */
public interface AnalyticsConnector {

  /** Listener registered through {@link #registerListener}. */
  @KeepForSdk
  interface AnalyticsListener {

    /**
     * Callback with the result of a request.
     *
     * @param resultCode the result code
     * @param bundle additional result data, may be null
     */
    @KeepForSdk
    void onResult(int resultCode, @Nullable Bundle bundle);
  }

  /** Token returned for a registered listener. */
  @KeepForSdk
  interface Registration {

  }

  /**
   * Registers a listener for the given origin.
   *
   * @param origin the origin of the caller
   * @param listener the listener to register
   * @return Registration token, or null if the listener was not registered
   */
  @Nullable
  @KeepForSdk
  Registration registerListener(
      @NonNull String origin, @NonNull AnalyticsConnector.AnalyticsListener listener);

  /**
   * Log an event.
   *
   * @param origin origin of the event
   * @param name name of the event
   * @param extras parameters (in bundle form) for the event
   */
  @KeepForSdk
  void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle extras);
}
