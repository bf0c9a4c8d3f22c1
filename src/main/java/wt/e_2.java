/*
 * Final serializable subclass of yt.i_2 typed with g_2 and itself. The public constructor sets v
 * from yt.h_2.a(g_2.class), u to fu.a_2.j and w through z to zero.
 */
package wt;

import java.io.Serializable;

public final class e_2
    extends
    yt.i_2<g_2,e_2>
    implements Serializable
{

    protected final int v;

    protected final fu.a_2 u;

    protected final int w;

    protected final int x;

    protected final int y;

    protected final int z;

    public e_2(yt.a_2 base, du.a_2 intr, cu.m_2 subtypeResolver, ku.e_2 rootNames, yt.d_2 mixins) {
        super(base, intr, subtypeResolver, rootNames, mixins);
        v = yt.h_2.a(g_2.class);
        u = fu.a_2.j;
        w = 0;
        x = 0;
        y = 0;
        z = 0;
    }

    @Override
    protected final e_2 d(int newBase)
    {
        // Returns a new instance rather than changing this one, so holders of the old object keep
        // its base.
        return new e_2(this, newBase, v, w, x, y, z);
    }

    /**
     * u is shared by reference with src, and v through z arrive unchanged from d, so only the base
     * differs from the source.
     */
    private e_2(e_2 src, int base, int v, int w, int x, int y, int z) {
        super(src, base);
        this.v = v;
        u = src.u;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
