/*
 * Calls showWhatsNew on the view; posted for the whats_new drawer row.
 */
package drawer

import profile.view.ProfileView

object ShowWhatsNewAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.showWhatsNew()
    }
}
