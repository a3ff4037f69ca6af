package heartbeat;

import androidx.annotation.NonNull;

/**
 * Tells which heartbeat kinds are due for a tag.
 */
public interface HeartbeatInfo {
    @NonNull
    HeartbeatType checkStatus(@NonNull String heartbeatTag);
}
