package heartbeat;

/**
 * The heartbeats due at a check: none, only the tag's own (SDK), only the app-wide one (GLOBAL),
 * or both (COMBINED).
 */
public enum HeartbeatType {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
}
