package app.twofa.presenter

import app.twofa.view.MfaDialogView
import resource.ids.DrawableRes
import resource.ids.StringRes

internal class MfaIntroPresenter : BaseMfaPresenter() {

    /**
     * Cancel on the intro only hides the submit button and sends no request.
     */
    override fun onCancelClicked() {
        view?.hideSubmitButton()
    }

    override fun onAttach(view: MfaDialogView) {
        super.onAttach(view)
        view.setIcon(DrawableRes.ic_mobile_lg)
        view.setTitle(StringRes.mfa_intro_title)
        view.showDialogText(view.getResourceString(StringRes.mfa_intro_text))
        view.setDialogIndex(StringRes.mfa_intro_dialog_index)
    }
}
