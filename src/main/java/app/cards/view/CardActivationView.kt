/*
 * Declares what a card activation screen must do. Besides its display calls, the view must also be
 * a two-factor listener and a keypad listener. It hands out BehaviorSubject streams for OTP
 * requests and MFA results, which a presenter can subscribe to.
 */
package app.cards.view

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.widget.Keypad
import reactive.subject.BehaviorSubject

interface CardActivationView:
        MvpView,
        TwoFaAuthFragment.TwoFaAuthListener,
        Keypad.KeypadListener {
    fun showActivation(card: Activate, cardToken: String)
    fun otpRequestStream(): BehaviorSubject<String>
    fun mfaResultStream(): BehaviorSubject<MfaRequestResult>
    fun showOtpError()
    fun showPinEntry()
    fun showErrorMessage(message: String)
    fun showMessage(message: String)
    fun dismissDialog()
    fun showProgressBar()
    fun clearInput()
    fun resetView()
    fun showCard(card: Card)
    fun updateCardState(card: Card, activated: Boolean)
    fun hideKeypad()
    /**
     * The result is nullable, so callers must handle a null Activity.
     */
    fun getActivity(): Activity?
    fun isKeypadVisible(): Boolean
    fun showCardDetails(cardNumber: String, cardToken: String)
    fun setKeypadAlpha(alpha: Float)
    fun showCardBlocked()
}
