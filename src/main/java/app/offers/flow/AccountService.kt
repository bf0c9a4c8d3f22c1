package app.offers.flow

import app.offers.TfnView
import au.com.valrevan.mvp.Presenter

/**
 * Presenter contract of the TFN entry screen: its buttons, the TFN edits and the exemption reason
 * picked in its reason list.
 */
abstract class AccountService : Presenter<TfnView>() {
    abstract fun onExceptionClick()
    abstract fun onNoDetailsClick()
    abstract fun onUseExistingClick()
    abstract fun onActionClick()
    abstract fun onTfnChanged(text: String)
    abstract fun onReasonSelected(position: Int)
    abstract fun onBackPressed()
}
