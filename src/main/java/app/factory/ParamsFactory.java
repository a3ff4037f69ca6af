/*
 * Provider that builds a new Params from a context, name and size, pulling each value from its own
 * provider on every get call; the static helpers build either the factory or a Params directly.
 */
package app.factory;

import android.content.Context;

import javax.inject.Provider;

public final class ParamsFactory implements Provider<Params> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  private final Provider<Integer> sizeProvider;

  public ParamsFactory(Provider<Context> contextProvider, Provider<String> nameProvider,
      Provider<Integer> sizeProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.sizeProvider = sizeProvider;
  }

  @Override
  public Params get() {
    // Unboxes the size, so a size provider that yields null throws NullPointerException here.
    return newInstance(contextProvider.get(), nameProvider.get(), sizeProvider.get().intValue());
  }

  public static ParamsFactory create(Provider<Context> contextProvider, Provider<String> nameProvider,
      Provider<Integer> sizeProvider) {
    return new ParamsFactory(contextProvider, nameProvider, sizeProvider);
  }

  public static Params newInstance(Context context, String name, int size) {
    return new Params(context, name, size);
  }
}
