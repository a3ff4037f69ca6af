package app.factory;

import android.content.Context;

public final class ParamsFactory implements s0.b_2<Params> {
  private final k4.a<Context> contextProvider;

  private final k4.a<String> nameProvider;

  private final k4.a<Integer> sizeProvider;

  public ParamsFactory(k4.a<Context> contextProvider, k4.a<String> nameProvider,
      k4.a<Integer> sizeProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.sizeProvider = sizeProvider;
  }

  @Override
  public Params get() {
    // Every get() calls get() on all three fields again and builds a new Params; a null Integer
    // from sizeProvider throws on intValue().
    return newInstance(contextProvider.get(), nameProvider.get(), sizeProvider.get().intValue());
  }

  public static ParamsFactory create(k4.a<Context> contextProvider, k4.a<String> nameProvider,
      k4.a<Integer> sizeProvider) {
    return new ParamsFactory(contextProvider, nameProvider, sizeProvider);
  }

  public static Params newInstance(Context context, String name, int size) {
    return new Params(context, name, size);
  }
}
