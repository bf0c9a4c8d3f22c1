/*
 * Abstract serializable base that demands a factory, keeps or creates a cache, and starts its
 * other fields at zero or null.
 */
package wt;

import java.io.Serializable;

public abstract class f_2
    extends d_2
    implements Serializable
{

    protected final zt.f_2 f;

    protected final zt.e_2 e;

    protected final int j;

    protected final e_2 i;

    protected final Class<?> k;

    protected transient yt.e_2 l;

    protected f_2(zt.f_2 factory, zt.e_2 cache)
    {
        // Checked before any field is assigned, so no half-built object escapes.
        if (factory == null) {
            throw new IllegalArgumentException("Cannot pass null DeserializerFactory");
        }
        f = factory;
        // Without a cache argument each instance gets its own fresh zt.e_2.
        e = (cache == null) ? new zt.e_2() : cache;
        j = 0;
        i = null;
        k = null;
        l = null;
    }
}
