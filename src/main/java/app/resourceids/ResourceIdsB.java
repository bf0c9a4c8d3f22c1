/*
 * Three int constants, inlined by the compiler wherever they are read.
 */
package app.resourceids;

public final class ResourceIdsB {
    public static final int firstResourceId = 2131231130;
    public static final int secondResourceId = 2131231204;
    public static final int thirdResourceId = 2131231745;
}
