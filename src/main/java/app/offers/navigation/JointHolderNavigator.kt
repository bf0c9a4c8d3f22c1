/*
 * A single navigation call that opens joint account holder selection, given a
 * SelectJointAccountHolderActivity.
 */
package app.offers.navigation

import au.com.valrevan.banking.offers.view.activity.SelectJointAccountHolderActivity

interface JointHolderNavigator {
    fun openJointHolderSelection(loanRef: SelectJointAccountHolderActivity)
}
