package app.payment.confirm

import accountselector.AccountSelectorView
import android.view.View
import au.com.valrevan.mvp.Presenter

/**
 * Presenter for EFT entry, bound to an AccountSelectorView.
 */
abstract class AbstractEftPresenter : Presenter<AccountSelectorView>() {
    abstract fun onSubmit()
    abstract fun onEftChanged(value: String)
    abstract fun onFocusChanged(value: String, view: View)
}
