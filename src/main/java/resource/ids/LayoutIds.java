/*
 * Two int constants; as static finals they are inlined into their readers at compile time.
 */
package resource.ids;

public final class LayoutIds {
  public static final int FOOTER_LAYOUT=2131165302;

  public static final int HEADER_LAYOUT=2131165301;
}
