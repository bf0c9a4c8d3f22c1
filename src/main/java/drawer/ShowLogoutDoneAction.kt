/*
 * Calls hideProgress on the view; posted after a logout row click.
 */
package drawer

import profile.view.ProfileView

object ShowLogoutDoneAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.hideProgress()
    }
}
