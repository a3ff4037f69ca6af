package app.factory;

/**
 * Where an EventRecord came from; its callers use it only as a type.
 */
public class EventSource {
}
