package app.factory;

/**
 * The value DependencyModule provides; its callers use it only as a type.
 */
public final class ProvidedDependency {
}
