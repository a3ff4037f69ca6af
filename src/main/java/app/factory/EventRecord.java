package app.factory;

import q0.h_2;
import q0.m_2;

public abstract class EventRecord {
  public abstract long getTimestamp();

  public abstract m_2 getPayload();

  public abstract h_2 getSourceInfo();

  /**
   * Returns an EventRecordImpl holding the three given values.
   */
  public static EventRecord create(
      long timestamp, m_2 payload, h_2 sourceInfo) {
    return new EventRecordImpl(timestamp, payload, sourceInfo);
  }
}
