/*
 * Final serializable subclass of yt.i_2 typed with t_2 and itself, built like e_2. The public
 * constructor sets v from yt.h_2.a(t_2.class), u to the shared A and w through z to zero; d yields
 * a copy with a new base.
 */
package wt;

import java.io.Serializable;

public final class s_2
    extends yt.i_2<t_2,s_2>
    implements Serializable
{
    /**
     * One instance shared by every s_2 made through the public constructor and carried into its
     * copies.
     */
    protected static final qt.j_2 A = new vt.b_2();

    protected final int v;

    protected final qt.j_2 u;

    protected final int w;

    protected final int x;

    protected final int y;

    protected final int z;

    public s_2(yt.a_2 base,
            du.a_2 intr,
            cu.m_2 subtypeResolver,
            ku.e_2 rootNames,
            yt.d_2 mixins)
    {
        super(base, intr, subtypeResolver, rootNames, mixins);
        v = yt.h_2.a(t_2.class);
        u = A;
        w = 0;
        x = 0;
        y = 0;
        z = 0;
    }

    @Override
    protected final s_2 d(int newBase)
    {
        return new s_2(this, newBase, v, w, x, y, z);
    }

    private s_2(s_2 src,
                int base,
                int v,
                int w,
                int x,
                int y,
                int z)
    {
        super(src, base);
        this.v = v;
        // Copies src.u rather than taking it as a parameter, so each copy keeps whatever u its
        // source held.
        u = src.u;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
