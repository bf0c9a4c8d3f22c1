/*
 * Declares the actions a purchase confirmation presenter bound to an MfaView must handle.
 */
package app.presenters

import au.com.valrevan.mvp.Presenter
import views.MfaView

abstract class PurchaseBasePresenter : Presenter<MfaView>() {
    abstract fun confirm()
    abstract fun shareDetails(giftURL: String)
    abstract fun openLink(giftURL: String)
    abstract fun onBackPressed()
}
