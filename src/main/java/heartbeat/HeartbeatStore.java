package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Remembers when each heartbeat was last sent, in shared preferences: a heartbeat is due when it
 * was never sent or was last sent a day or more ago, and asking for a due one records it as sent.
 */
class HeartbeatStore {
    private static final String PREFERENCES_NAME = "heartbeat_store";
    private static final String GLOBAL_KEY = "global";
    private static final long INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static HeartbeatStore instance;

    private final SharedPreferences preferences;

    private HeartbeatStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static synchronized HeartbeatStore getInstance(Context context) {
        if (instance == null) {
            instance = new HeartbeatStore(context.getApplicationContext());
        }
        return instance;
    }

    synchronized boolean shouldSendSdkHeartbeat(String heartbeatTag, long now) {
        return markIfDue(heartbeatTag, now);
    }

    synchronized boolean shouldSendGlobalHeartbeat(long now) {
        return markIfDue(GLOBAL_KEY, now);
    }

    private boolean markIfDue(String key, long now) {
        if (preferences.contains(key) && now - preferences.getLong(key, 0) < INTERVAL_MILLIS) {
            return false;
        }
        preferences.edit().putLong(key, now).apply();
        return true;
    }
}
