package app.factory;

/**
 * Provides the dependency that ProvidedDependencyFactory hands out.
 */
public final class DependencyModule {
  private DependencyModule() {
  }

  public static ProvidedDependency provideDependency() {
    return new ProvidedDependency();
  }
}
