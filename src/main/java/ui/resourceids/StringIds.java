package ui.resourceids;

/**
 * Static final ints are inlined where used, so changed values need those users recompiled.
 */
public final class StringIds {

    public static final int subtitleText = 2131231586;

    public static final int titleText = 2131231207;
}
