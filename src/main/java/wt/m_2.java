/*
 * Abstract class with a nested abstract subclass of itself; neither adds members.
 */
package wt;

public abstract class m_2
{
    public static abstract class a_2 extends m_2 { }
}
