package st;

import java.io.Serializable;

import qt.k_2;

/**
 * Wraps a non-null String; equality, hash code and string form are those
 * of the wrapped String.
 */
public class c_2
    implements k_2
    ,Serializable
{
    /**
     * String this instance wraps; constructor guarantees it is never null.
     */
    protected final String e;

    public c_2(String v) {
        // Null fails fast here, so equals, hashCode and toString never see a null value.
        if (v == null) throw new IllegalStateException("Null String illegal for SerializedString");
        e = v;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // Exact class match is required, so a subclass instance never equals a c_2 with the same
        // text.
        if (o == null || o.getClass() != getClass()) return false;
        c_2 other = (c_2) o;
        return e.equals(other.e);
    }

    @Override
    public final int hashCode() { return e.hashCode(); }

    @Override
    public final String toString() { return e; }
}
