/*
 * Calls showEmptyState on the view; posted for the open_savings_account row.
 */
package drawer

import profile.view.ProfileView

object ShowSavingsAccountAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.showEmptyState()
    }
}
