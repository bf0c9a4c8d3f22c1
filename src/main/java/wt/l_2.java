/*
 * Generic abstract base with a nested abstract subclass fixed to Object; neither adds members.
 */
package wt;

public abstract class l_2<T>
{
    public static abstract class a_2 extends l_2<Object> { }
}
