/*
 * Three int constants, inlined by the compiler into every class that reads them.
 */
package resource.ids;

public final class StringIds {
  public static final int ERROR_STRING=2131820565;

  public static final int SUBTITLE_STRING=2131820564;

  public static final int TITLE_STRING=2131820550;
}
