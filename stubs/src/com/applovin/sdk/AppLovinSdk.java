// Stand-in for the AppLovin SDK entry point (the AppLovin SDK is not served here): ads load only
// once the SDK has been initialised.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private boolean initialized;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public synchronized void initializeSdk() {
        initialized = true;
        Log.d("AppLovinSdk", "SDK initialized");
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
