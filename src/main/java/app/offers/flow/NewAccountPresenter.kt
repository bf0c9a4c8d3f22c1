/*
 * Abstract presenter for an account settings view; subclasses supply the reactions to navigation
 * clicks, account choice, the terms checkbox and incoming account details.
 */
package app.offers.flow

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.navigator.model.NewAccountDetails
import app.offers.AccountSettingsView

internal abstract class NewAccountPresenter: Presenter<AccountSettingsView>() {
    abstract fun onCloseClicked()
    abstract fun onNextClicked()
    abstract fun onBackClicked()
    abstract fun onAccountSelected(mac: String)
    abstract fun onConfirmClicked()
    abstract fun onTermsChanged(isChecked: Boolean)
    abstract fun onAccountDetailsReady(model: NewAccountDetails)
}
