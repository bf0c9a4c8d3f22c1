/*
 * Immutable serializable pair of a name and an optional namespace, compared by value: equals needs
 * the same class, equal names and equal namespaces, with two nulls counting as equal.
 */
package wt;

import java.io.Serializable;

public class q_2 implements Serializable
{
    public final static q_2 i = new q_2("", null);

    // a separate empty-name instance, distinct from i by identity
    public final static q_2 j = new q_2(new String(""), null);

    protected final String e;

    protected final String f;

    public q_2(String simpleName) {
        this(simpleName, null);
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != getClass()) return false;
        q_2 other = (q_2) o;

        if (e == null) {
            if (other.e != null) {
                return false;
            }
        } else if (!e.equals(other.e)) {
            return false;
        }

        if (f == null) {
            return (other.f == null);
        }
        return f.equals(other.f);
    }

    @Override
    public int hashCode()
    {
        // A null namespace gives the name's hash alone; otherwise both are XORed, so namespace "a"
        // with a stored name "b" gives 97 ^ 98 = 3.
        String ns = f;
        if (ns == null) {
            return e.hashCode();
        }
        return ns.hashCode() ^ e.hashCode();
    }

    @Override
    public String toString()
    {
        // With namespace "ns" and stored name "x" this yields "{ns}x".
        if (f == null) {
            return e;
        }
        return "{"+f+"}"+e;
    }

    public q_2(String simpleName, String namespace)
    {
        // The stored name is the result of ku.b_2.i on simpleName, not necessarily the argument
        // itself.
        e = ku.b_2.i(simpleName);
        f = namespace;
    }
}
