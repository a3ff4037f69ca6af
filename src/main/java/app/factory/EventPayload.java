package app.factory;

/**
 * The payload of an EventRecord; its callers use it only as a type.
 */
public class EventPayload {
}
