// Stand-in for AppLovin MAX's MaxAd (the AppLovin SDK is not served here): the ad a callback is about.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
