/*
 * Holds one style resource identifier as an integer constant.
 */
package ui.resourceids;

public final class StyleIds {

    public static final int defaultStyle = 2131952841;
}
