/*
 * Declares the confirmation screen contract: one submit action for AccountCardView.
 */
package app.offers.flow

import app.offers.AccountCardView
import au.com.valrevan.mvp.Presenter

abstract class ConfirmationPresenter : Presenter<AccountCardView>() {
    abstract fun submit()
}
