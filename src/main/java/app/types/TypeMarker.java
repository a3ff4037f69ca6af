package app.types;

/**
 * Marker interface carrying a type parameter.
 */
public interface TypeMarker<T> {

}
