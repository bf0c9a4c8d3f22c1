/*
 * Holds two layout identifiers, one a literal and one from R.
 */
package ui.resourceids;

public final class LayoutIds {

    public static final int mainLayout = 2131820547;

    public static final int cmaJointSuccessItem = au.com.afg.R.layout.item_cma_joint_success;
}
