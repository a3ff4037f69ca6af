package heartbeat;

/**
 * Marks a component that depends on heartbeats; HeartbeatInfoImpl's component asks the container
 * for the set of them.
 */
public interface HeartbeatDependency {
}
