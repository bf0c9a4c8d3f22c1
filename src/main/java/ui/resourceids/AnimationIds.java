/*
 * Holds one animation resource identifier as an integer constant.
 */
package ui.resourceids;

public final class AnimationIds {

    public static final int fadeIn = 2130772010;

}
