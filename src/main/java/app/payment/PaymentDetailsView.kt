/*
 * View contract for payee details: it reads the entered payee name, shows template or payee
 * details, flags a name error and confirms or dismisses the dialog.
 */
package app.payment

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payment.model.PaymentTemplateDto

interface PaymentDetailsView : MvpView {

    fun getPayeeName(): String

    fun showTemplateDetails(payeeTemplate: PaymentTemplateDto)

    fun showPayeeDetails(account: Payee)

    fun dismissDialog()

    fun showConfirmation()

    fun showPayeeNameError(error: String)
}
