/*
 * Calls showDefaultAvatar on the view; posted for the manage_pay_id drawer row.
 */
package drawer

import profile.view.ProfileView

object ShowPayIdAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.showDefaultAvatar()
    }
}
