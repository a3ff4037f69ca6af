// Stand-in for the analytics connector's internal event checks (play-services-measurement-api is
// not served in the version the code targets): the analytics SDK's own origins and its reserved
// events and parameters are refused, and campaign events come only from messaging and links.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public final class AnalyticsEventRules {

    private static final List<String> SDK_ORIGINS = Arrays.asList("auto", "app", "am");
    private static final List<String> RESERVED_EVENTS = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");
    private static final List<String> RESERVED_PARAMS = Arrays.asList("_o", "_r", "_dbg", "_err");
    private static final List<String> CAMPAIGN_ORIGINS = Arrays.asList("fcm", "fdl", "fiam");

    private AnalyticsEventRules() {
    }

    /** Whether a connector may log or listen under this origin. */
    public static boolean isOriginAllowed(String origin) {
        return !SDK_ORIGINS.contains(origin);
    }

    /** Whether the event name and its parameters are free for connectors to log. */
    public static boolean isEventAllowed(String name, Bundle params) {
        if (RESERVED_EVENTS.contains(name)) {
            return false;
        }
        for (String key : RESERVED_PARAMS) {
            if (params != null && params.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /** Whether this origin may log this event; a campaign event ("_cmp") is tagged with its source. */
    public static boolean mayOriginLogEvent(String origin, String name, Bundle params) {
        if (!"_cmp".equals(name)) {
            return true;
        }
        if (!CAMPAIGN_ORIGINS.contains(origin) || params == null) {
            return false;
        }
        params.putString("_cis", origin + "_integration");
        return true;
    }

    /** Marks an app-exception event from the crash reporter as a real-time one. */
    public static void markRealTimeCrashEvent(String origin, String name, Bundle params) {
        if ("clx".equals(origin) && "_ae".equals(name)) {
            params.putLong("_r", 1L);
        }
    }
}
