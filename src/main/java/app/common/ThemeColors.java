/*
 * Holds a single color resource identifier as an int constant.
 */
package app.common;

public final class ThemeColors {
  public static final int BABY_BLUE;

  static {
    BABY_BLUE = 2131034120;
  }
}
