/*
 * Base presenter type for an MfaAnswersView that requires only a submit action.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import mfa.MfaAnswersView

abstract class ChallengeOptionsBasePresenter : Presenter<MfaAnswersView>() {
    abstract fun submit()
}
