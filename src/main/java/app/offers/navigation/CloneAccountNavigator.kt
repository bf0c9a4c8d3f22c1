/*
 * A single navigation call that opens clone account selection, given a SelectCloneAccountActivity.
 */
package app.offers.navigation

import au.com.valrevan.banking.offers.view.activity.SelectCloneAccountActivity

interface CloneAccountNavigator {
    fun openCloneAccountSelection(loanRef: SelectCloneAccountActivity)
}
