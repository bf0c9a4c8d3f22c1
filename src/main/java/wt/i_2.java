/*
 * Generic abstract base with a nested abstract subclass fixed to Object; neither adds members.
 */
package wt;

public abstract class i_2<T>
{
    public static abstract class a_2 extends i_2<Object> { }
}
