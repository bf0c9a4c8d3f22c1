/*
 * A single compile-time int constant, whose value is inlined into its readers when they compile.
 */
package resource.ids;

public final class DimenIds {
  public static final int DEFAULT_MARGIN=2131034122;
}
