/*
 * Holds two drawable resource identifiers as integer constants.
 */
package ui.resourceids;

public final class DrawableIds {
    public static final int arrowIcon = 2131165636;

    public static final int logoIcon = 2131165635;
}
