/*
 * Base presenter type for an MfaTextInputView that requires only a submit action.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import mfa.MfaTextInputView

abstract class ChallengePreferenceBasePresenter : Presenter<MfaTextInputView>() {
    abstract fun submit()
}
