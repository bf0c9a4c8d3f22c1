/*
 * Calls hideRefresh on the view; posted for the settings drawer row.
 */
package drawer

import profile.view.ProfileView

object ShowSettingsAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.hideRefresh()
    }
}
