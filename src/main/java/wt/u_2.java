/*
 * Abstract base whose constructor only sets o to true; the three l_2 slots start from static
 * defaults and several final fields are fixed at null.
 */
package wt;

public abstract class u_2
    extends
    d_2
{
    /**
     * Public, and also the initial value of n, so every instance starts out sharing this one
     * object.
     */
    public final static l_2<Object> p = new hu.a_2("Null key for a Map not allowed in JSON (use a converting NullKeySerializer?)");

    protected static final l_2<Object> q = new hu.b_2();

    protected l_2<Object> l = u_2.q;

    protected l_2<Object> m = iu.g_2.i;

    /**
     * Each instance starts with the same shared p, not a copy.
     */
    protected l_2<Object> n = u_2.p;

    protected final s_2 e = null;

    protected final gu.f_2 i = null;

    protected final gu.e_2 j = new gu.e_2();

    protected final Class<?> f = null;

    protected transient yt.e_2 k = null;

    final protected boolean o;

    public u_2() {
        o = true;
    }
}
