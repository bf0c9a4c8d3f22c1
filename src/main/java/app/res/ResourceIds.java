package app.res;

public final class ResourceIds {
    /**
     * A compile-time constant, so callers inline it and must be recompiled if it changes.
     */
    public static final int viewId = 2131886662;
}
