/*
 * Holds a one-element integer array for lookup by other code.
 */
package app.res2;

public final class ThemeAttrs {
    public static final int[] attrs = {16843088};
}
