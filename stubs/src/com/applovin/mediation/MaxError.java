// Stand-in for AppLovin MAX's MaxError (the AppLovin SDK is not served here): why a load or a
// display failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
