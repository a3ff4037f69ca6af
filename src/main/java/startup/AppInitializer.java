package startup;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

/**
 * Starts the SDKs the screen needs: the ad SDK, before any ad is created or loaded.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Activity activity) {
        AppLovinSdk.getInstance(activity).initializeSdk();
    }
}
