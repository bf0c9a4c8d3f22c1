/*
 * Calls showRetry on the view; posted for the manage_user_accounts row.
 */
package drawer

import profile.view.ProfileView

object ShowUserAccountsAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.showRetry()
    }
}
