/*
 * Holds three compile-time int constants, which Java inlines into any class that reads them.
 */
package resource.ids;

public final class AttrIds {
  public static final int ACCENT_COLOR_ATTR=2130771999;

  public static final int BACKGROUND_COLOR_ATTR=2130772007;

  public static final int TEXT_COLOR_ATTR=2130772034;
}
