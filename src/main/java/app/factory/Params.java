package app.factory;

import android.content.Context;

/**
 * The values ParamsFactory gathers from its providers: a context, a name and a size.
 */
public final class Params {
  public final Context context;
  public final String name;
  public final int size;

  public Params(Context context, String name, int size) {
    this.context = context;
    this.name = name;
    this.size = size;
  }
}
