/*
 * Abstract value with a timestamp, payload and source info; create builds an EventRecordImpl from
 * the three values.
 */
package app.factory;

public abstract class EventRecord {
  public abstract long getTimestamp();

  public abstract EventPayload getPayload();

  public abstract EventSource getSourceInfo();

  public static EventRecord create(
      long timestamp, EventPayload payload, EventSource sourceInfo) {
    return new EventRecordImpl(timestamp, payload, sourceInfo);
  }
}
