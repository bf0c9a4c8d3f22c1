/*
 * Sets up a serializable object that owns a pair of configurations, s_2 and e_2, built on one
 * shared base, plus a holder bound to it. The main constructor resolves the holder first, then
 * builds the introspector, resolver, mixins and both configs, matches
 * SORT_PROPERTIES_ALPHABETICALLY to the holder's b(), and fills the two factory slots with
 * defaults when none are given. a(feature, state) switches one feature on both configs together.
 */
package wt;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class p_2
    extends qt.i_2
    implements Serializable
{
    private static final h_2 r = ju.a_2.g(j_2.class);

    protected static final b_2 s = new cu.k_2();

    protected static final yt.a_2 t = new yt.a_2(null,
            p_2.s, null, ju.d_2.a(), null,
            ku.f_2.t, null, Locale.getDefault(), null, qt.b_2.a());

    protected final ConcurrentHashMap<h_2, i_2<Object>> q =
            new ConcurrentHashMap<>(64, 0.6F, 2);

    protected final qt.c_2 e;

    protected du.a_2 i;

    protected ju.d_2 f;

    protected cu.m_2 k;

    protected final yt.d_2 j;

    protected s_2 l;

    protected e_2 o;

    protected gu.d_2 m;

    protected zt.d_2 p;

    protected gu.f_2 n;

    public p_2()
    {
        this(null, null, null);
    }

    /**
     * Reassigns l and o from their current values, which is why those fields are not final.
     */
    public p_2 a(n_2 feature, boolean state)
    {
        yt.i_2 config = l;
        n_2[] features = new n_2[] { feature };
        // A true state applies e to the config, a false state applies f; the same choice is made
        // for o below.
        l = (s_2) (state ? config.e(features) : config.f(features));

        o = (e_2) (state ? o.e(feature) : o.f(feature));
        return this;
    }

    protected cu.j_2 b() {
        return new cu.i_2();
    }

    public p_2(qt.c_2 holder) {
        this(holder, null, null);
    }

    public p_2(qt.c_2 holder, gu.d_2 sf, zt.d_2 df)
    {
        // Without a holder a new o_2 wraps this instance; a given holder is bound to this only
        // when its a() is still null, so an existing binding is kept.
        if (holder == null) {
            e = new o_2(this);
        } else {
            e = holder;
            if (holder.a() == null) {
                holder.c(this);
            }
        }
        i = new eu.a_2();

        ku.e_2 rootNames = new ku.e_2();
        f = ju.d_2.a();
        k = new cu.m_2(null);

        yt.a_2 base = t.b(b());

        j = new yt.d_2();
        l = new s_2(base, i, k, rootNames, j);
        o = new e_2(base, i, k, rootNames, j);

        // Runs after l and o exist because a(...) rewrites both.
        boolean canOverride = e.b();
        yt.h_2 config = l;
        n_2 feature = n_2.SORT_PROPERTIES_ALPHABETICALLY;
        // The XOR is true only when the config's setting differs from the holder's; for example
        // config true and holder false calls a(feature, false).
        if (config.c(feature) ^ canOverride) {
            a(feature, canOverride);
        }

        // Null factories fall back to default instances, so callers may pass null for either.
        m = (sf == null) ? new gu.d_2.a_2() : sf;
        p = (df == null) ? new zt.d_2.a_2(zt.b_2.r) : df;

        n = gu.b_2.j;
    }
}
