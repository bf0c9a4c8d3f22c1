/*
 * Declares the abstract email-step presenter bound to TwoFaCodeView, requiring submitEmail.
 */
package app.twofa.presenter

import au.com.valrevan.mvp.Presenter
import app.twofa.view.TwoFaCodeView

abstract class BaseEmailPresenter : Presenter<TwoFaCodeView>() {

   abstract fun submitEmail()

}
