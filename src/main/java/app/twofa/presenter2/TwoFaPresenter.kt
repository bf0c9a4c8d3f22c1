/*
 * Declares what a two-factor presenter must do for its view: submit the entered password and
 * display the response.
 */
package app.twofa.presenter2

import au.com.valrevan.mvp.Presenter
import app.twofa.view.TwoFaResponseView

abstract class TwoFaPresenter : Presenter<TwoFaResponseView>() {
    abstract fun submitPassword(password: String?)

    abstract fun displayResponse()
}
