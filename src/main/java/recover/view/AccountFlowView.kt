/*
 * Declares the account flow screen as an MvpView. It covers display calls such as showStep,
 * showHint and showSubtitle, and user-action callbacks such as onNext, onSubmit and onSkip.
 * launchIntent hands an Android Intent to the view.
 */
package recover.view

import android.content.Intent
import au.com.valrevan.mvp.MvpView

/**
 * isAccountLocked, isLoggedIn and getSelectedCode are queried from the view rather than pushed to
 * it.
 */
interface AccountFlowView : MvpView {
    fun showTerms()
    fun showLimit()
    fun showRetry()
    fun onDone()
    fun onCancel()
    fun onNext()
    fun onClose()
    fun showCompletion()
    fun showNotice()
    fun showStep(step: Int)
    fun showSuccess()
    fun showWelcome()
    fun showReview()
    fun onSubmit()
    fun showHint(hint: String)
    fun onDismiss()
    fun onSkip()
    fun canProceed(): Boolean

    fun isAccountLocked(): Boolean

    fun showPhoneNumber(phoneNumber: String)

    fun onContinue()

    fun hideKeyboard()

    fun getSelectedCode(): String
    fun isLoggedIn(): Boolean
    fun showSubtitle(subtitle: String)
    fun clearErrors()
    fun isValid(): Boolean
    /**
     * Enabled state and button text are set together in one call.
     */
    fun setButtonState(enabled: Boolean, text: String)
    fun showSpinner()
    fun setEnabled2(enabled: Boolean)
    fun showUsername(username: String)
    fun setForgotDetailsVisible(visible: Boolean)
    fun showStartDemoApp()
    fun navigateBack()

    fun launchIntent(intent: Intent)
}
