package app.editaddress.presenter

import app.account.contract.VerificationView
import au.com.valrevan.mvp.Presenter

/**
 * Contract for the email update screen shown on a VerificationView: the account toggles, item
 * taps, cancel and save.
 */
abstract class ProfileBasePresenter : Presenter<VerificationView>() {
    abstract fun toggleItem(checked: Boolean, position: Int): Boolean
    abstract fun onCancel()
    abstract fun onItemClick(position: Int)
    abstract fun onSave()
}
