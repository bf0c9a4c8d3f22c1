/*
 * Empty abstract class with no members.
 */
package wt;

public abstract class k_2
{
}
