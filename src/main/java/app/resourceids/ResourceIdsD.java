/*
 * Four int constants, declared out of name order, while the values rise from first to fourth.
 */
package app.resourceids;

public final class ResourceIdsD {
    public static final int firstResourceId = 2131558459;
    public static final int fourthResourceId = 2131558846;
    public static final int secondResourceId = 2131558796;
    public static final int thirdResourceId = 2131558832;
}
