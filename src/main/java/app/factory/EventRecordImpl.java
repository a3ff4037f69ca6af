package app.factory;

import q0.h_2;
import q0.m_2;

/**
 * The EventRecord that EventRecord.create returns: it holds the three given values.
 */
final class EventRecordImpl extends EventRecord {
  private final long timestamp;
  private final m_2 payload;
  private final h_2 sourceInfo;

  EventRecordImpl(long timestamp, m_2 payload, h_2 sourceInfo) {
    this.timestamp = timestamp;
    this.payload = payload;
    this.sourceInfo = sourceInfo;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public m_2 getPayload() {
    return payload;
  }

  @Override
  public h_2 getSourceInfo() {
    return sourceInfo;
  }
}
