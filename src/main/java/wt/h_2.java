/*
 * Abstract serializable java.lang.reflect.Type base that keeps a raw class, two handler objects
 * and a static flag, and fixes its hash at construction. Subclasses supply c and equals; b renders
 * text through c.
 */
package wt;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class h_2
    extends ut.a_2
    implements Serializable,
               Type
{

    protected final Class<?> e;

    protected final int f;

    protected final Object i;

    protected final Object j;

    protected final boolean k;

    protected h_2(Class<?> raw, int hash, Object valueHandler, Object typeHandler, boolean asStatic)
    {
        e = raw;
        // The hash is the raw class name's hash plus hash, wrapping on int overflow; a null raw
        // throws NullPointerException here.
        f = raw.getName().hashCode() + hash;
        i = valueHandler;
        j = typeHandler;
        k = asStatic;
    }

    public String b()
    {
        // Starts with room for 40 characters; c appends into this builder and b returns the text.
        StringBuilder pos = new StringBuilder(40);
        c(pos);
        return pos.toString();
    }

    @Override
    public final int hashCode() { return f; }

    public abstract StringBuilder c(StringBuilder sb);

    @Override
    public abstract boolean equals(Object o);
}
