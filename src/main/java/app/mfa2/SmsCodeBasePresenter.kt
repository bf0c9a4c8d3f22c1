/*
 * Base presenter type for an MfaCodeInputView that requires only a submit action.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import mfa.MfaCodeInputView

abstract class SmsCodeBasePresenter : Presenter<MfaCodeInputView>() {
    abstract fun submit()
}
