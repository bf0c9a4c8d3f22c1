package wt;

import java.util.Iterator;

public abstract class j_2
    extends k_2
    implements Iterable<j_2>
{
    protected j_2() { }

    /**
     * Returns the child values of this node; an empty iterator if there are none.
     */
    public Iterator<j_2> c() { return ku.b_2.d(); }

    /**
     * Allows for-each over a node. It iterates exactly what c() returns, so overriding c() changes
     * both.
     */
    @Override
    public final Iterator<j_2> iterator() {
        return c();
    }
}
