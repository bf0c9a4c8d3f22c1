/*
 * Presenter for the intro step of the MFA dialog: attaching fills the view with a fixed icon,
 * title, text and index, and cancel only hides the submit button.
 */
package app.twofa.presenter

import app.twofa.view.MfaDialogView
import resource.ids.R

internal class MfaIntroPresenter : BaseMfaPresenter() {

    override fun onCancelClicked() {
        view?.hideSubmitButton()
    }

    override fun onAttach(view: MfaDialogView) {
        super.onAttach(view)
        view.setIcon(R.drawable.ic_mobile_lg)
        view.setTitle(R.string.mfa_intro_title)
        view.showDialogText(view.getResourceString(R.string.mfa_intro_text))
        view.setDialogIndex(R.string.mfa_intro_dialog_index)
    }
}
