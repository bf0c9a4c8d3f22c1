/*
 * A single int constant, inlined at compile time into the classes that read it.
 */
package resource.ids;

public final class ColorIds {
  public static final int PRIMARY_COLOR=2130969127;
}
