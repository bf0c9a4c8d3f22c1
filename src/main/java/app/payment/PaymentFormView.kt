/*
 * View contract for a payment amount form: it can read, set or observe the amount as an RxJava
 * Observable, report isValid, clear errors, toggle progress and show a payee or template.
 */
package app.payment

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Observable

interface PaymentFormView : MvpView {

    fun getAmountText(): String

    fun setAmount(amount: String)

    fun observeAmount(): Observable<String>

    fun showPayee(payee: Payee)

    fun showTemplateForm(payeeTemplate: PaymentTemplateDto)

    fun hideProgress()

    fun showProgress()

    fun dismissFormDialog()

    fun clearErrors()

    fun isValid(): Boolean
}
