/*
 * Base presenter for an MfaReviewView, declaring support-label loading and help phone and chat
 * handlers.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import mfa.MfaReviewView

abstract class SupportContactPresenter : Presenter<MfaReviewView>() {
    abstract fun loadSupportLabel()

    abstract fun onHelpPhoneClicked()
    abstract fun onHelpChatClicked()
}
