// Stand-in for AppLovin MAX's MaxInterstitialAd (the AppLovin SDK is not served here). Every
// callback comes on the main looper. loadAd fills at once and the ad is then ready, unless the SDK
// is not initialised (error -1) or the ad unit id is empty or equal to the system property
// certcheck.ads.refuse (no fill, error 204), which reports onAdLoadFailed. showAd shows a ready ad
// and closes it at once (onAdDisplayed then onAdHidden); an ad that is not ready fails to display.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {

    private final String adUnitId;
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            MaxError error = loadError();
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final boolean shown = ready && !activity.isFinishing();
        ready = false;
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (shown) {
                listener.onAdDisplayed(ad);
                listener.onAdHidden(ad);
            } else {
                listener.onAdDisplayFailed(ad, new Error(-23, "Ad not ready"));
            }
        });
    }

    private MaxError loadError() {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            return new Error(-1, "AppLovin SDK is not initialized");
        }
        if (adUnitId == null || adUnitId.isEmpty() || adUnitId.equals(System.getProperty("certcheck.ads.refuse"))) {
            return new Error(204, "No Fill");
        }
        return null;
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
