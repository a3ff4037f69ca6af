/*
 * Singleton provider whose get calls DependencyModule.provideDependency each time and throws
 * NullPointerException with a message if that returns null.
 */
package app.factory;

import javax.inject.Provider;

public final class ProvidedDependencyFactory implements Provider<ProvidedDependency> {
  @Override
  public ProvidedDependency get() {
    return provideValue();
  }

  public static ProvidedDependencyFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProvidedDependency provideValue() {
    return com.google.common.base.Preconditions.checkNotNull(DependencyModule.provideDependency(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder defers creating the shared instance until getInstance first runs; class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ProvidedDependencyFactory INSTANCE = new ProvidedDependencyFactory();
  }
}
