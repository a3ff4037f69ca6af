package q0;

/**
 * The payload of an app.factory.EventRecord; its callers use it only as a type.
 */
public class m_2 {
}
