/*
 * View contract the EFT presenter calls to set and select the field's text, switch the error
 * state, show the payee, hide the field, report a generic error and finish the step.
 */
package accountselector

import app.payment.flow.HasActivityLauncher
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee

interface EftView : MvpView, HasActivityLauncher {
    fun setEftText(eft: String)
    fun hideError()
    fun showError()
    fun isErrorShown(): Boolean
    fun clearError()
    fun setPayee(payee: Payee)
    fun hideEftField()
    fun showGenericError()
    fun complete()
}
