/*
 * Declares what a card PIN screen must do. The view must also act as a two-factor listener, a
 * keypad listener and an error-state listener for an animated error text view. It provides streams
 * for MFA results and entered PIN input, plus display calls for PIN details, retries, warnings,
 * locked and success states.
 */
package app.cards.view

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.view.styledtextview.AnimatedErrorTextView
import au.com.valrevan.widget.Keypad
import reactive.subject.BehaviorSubject

interface CardPinView : MvpView, TwoFaAuthFragment.TwoFaAuthListener, Keypad.KeypadListener, AnimatedErrorTextView.ErrorStateListener {
  fun getActivity(): Activity?
  fun showCard(card: Card)
  fun showPinTitle(title: String)
  fun showPinMessage(message: String)
  fun showPinDetails(cardNumber: String, expiryDate: String)
  fun showErrorMessage(errorMessage: String)
  fun showPinRetry()
  fun showPinLength(length: Int)
  fun hideKeypad()
  fun mfaResultStream(): BehaviorSubject<MfaRequestResult>
  fun resetPinInput()
  /**
   * Returns the BehaviorSubject itself, so anyone holding it can both subscribe and emit.
   */
  fun pinStream(): BehaviorSubject<String>
  fun showPinUpdate(card: Pin, displayMessage: String)
  fun showPinLocked()
  fun hideDialog()
  fun dismissPinDialog()
  fun hideProgress()
  fun showPinError()
  fun showPinWarning(pinWarning: String)
  fun showPinSuccess()
  fun showPinHint(passwordMessage: String)
}
