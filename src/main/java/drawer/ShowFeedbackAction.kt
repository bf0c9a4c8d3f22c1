/*
 * Calls navigateBack on the view; posted for the give_feedback drawer row.
 */
package drawer

import profile.view.ProfileView

object ShowFeedbackAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.navigateBack()
    }
}
