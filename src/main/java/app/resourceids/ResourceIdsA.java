/*
 * Holds one int constant, which the compiler inlines into code reading it.
 */
package app.resourceids;

public final class ResourceIdsA {
    public static final int resourceId = 2131100393;
}
