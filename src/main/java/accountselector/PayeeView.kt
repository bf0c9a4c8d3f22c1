/*
 * Declares the callbacks a payee-editing screen must provide: payment-type tabs for a permission
 * set, refreshing the current page, page dialogs, hiding progress, PayID confirmation and a saved
 * payee.
 */
package accountselector

import app.payment.flow.HasActivityLauncher
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.permissions.model.PaymentTypePermission

interface PayeeView : MvpView, HasActivityLauncher {
    fun showPayeeTypes(paymentTypePermission: PaymentTypePermission, rePayOnly: Payee? = null)
    fun refreshCurrentPage()
    fun onPageChanged(titleRes: Int, messageRes: Int)
    fun hideProgressDialog()
    fun payIdConfirmed()
    fun payeeSaved()
}
