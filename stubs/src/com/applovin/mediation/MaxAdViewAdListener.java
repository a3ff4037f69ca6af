// Stand-in for AppLovin MAX's MaxAdViewAdListener (the AppLovin SDK is not served here): the
// callbacks of a banner, which can also expand and collapse.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
