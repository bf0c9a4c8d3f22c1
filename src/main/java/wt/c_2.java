/*
 * Abstract base that keeps the h_2 given at construction in the final field a.
 */
package wt;

public abstract class c_2
{
    protected final h_2 a;

    protected c_2(h_2 type) {
        this.a = type;
    }
}
