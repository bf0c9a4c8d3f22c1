/*
 * Exposes one raw resource id as a constant assigned in a static block.
 */
package au.com.valrevan.widget;

public final class ProgressBarResourceIds {
  // raw resource id
  public static final int resourceId;

  static {
    resourceId = 2130969775;
  }
}
