// Stand-in for SafeDK's DexBridge (the SafeDK SDK is not served here): the hook the instrumented
// Application.onCreate calls first; it notes which application class is starting.
package com.safedk.android.internal;

import android.app.Application;

import com.safedk.android.utils.Logger;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
        Logger.d("DexBridge: application starting: " + application.getClass().getName());
    }
}
