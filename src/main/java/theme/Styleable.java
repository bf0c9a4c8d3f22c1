package theme;

import au.com.afg.R;

/**
 * The styleable and attribute index that RippleFrameLayout reads.
 */
public final class Styleable {
    public static final int[] RippleAttrs = R.styleable.RippleAttrs;
    public static final int rippleType = R.styleable.RippleAttrs_rippleType;

    private Styleable() {
    }
}
