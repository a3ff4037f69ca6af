/*
 * Three compile-time int constants, copied into any code that reads them.
 */
package app.resources;

/**
 * View resource ids.
 */
public final class ViewIds {
  public static final int view7f090002 = 2131296258;
  public static final int view7f090019 = 2131296281;
  public static final int view7f090025 = 2131296293;
}
