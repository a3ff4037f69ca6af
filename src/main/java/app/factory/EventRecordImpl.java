/*
 * Each getter returns the value fixed at construction, and the final fields mean a record never
 * changes which payload or source it points to.
 */
package app.factory;

/**
 * The EventRecord that EventRecord.create returns: it holds the three given values.
 */
final class EventRecordImpl extends EventRecord {
  private final long timestamp;
  private final EventPayload payload;
  private final EventSource sourceInfo;

  EventRecordImpl(long timestamp, EventPayload payload, EventSource sourceInfo) {
    this.timestamp = timestamp;
    this.payload = payload;
    this.sourceInfo = sourceInfo;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public EventPayload getPayload() {
    return payload;
  }

  @Override
  public EventSource getSourceInfo() {
    return sourceInfo;
  }
}
