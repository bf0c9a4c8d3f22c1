/*
 * Holds two colour resource identifiers as integer constants.
 */
package ui.resourceids;

public final class ColorIds {

    public static final int accentColor = 2130837516;

    public static final int primaryColor = 2130837515;
}
