/*
 * Calls showLoading on the view; posted by DrawerPresenter.onFirstAction after the delay.
 */
package drawer

import profile.view.ProfileView

object ShowPayIdSetupAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.showLoading()
    }
}
