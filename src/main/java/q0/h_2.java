package q0;

/**
 * Where an app.factory.EventRecord came from; its callers use it only as a type.
 */
public class h_2 {
}
