/*
 * Holds one boolean resource identifier as an integer constant.
 */
package ui.resourceids;

public final class BoolIds {

    public static final int isTablet = 2131099694;
}
