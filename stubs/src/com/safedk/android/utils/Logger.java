// Stand-in for SafeDK's Logger (the SafeDK SDK is not served here): writes the instrumentation
// messages to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
