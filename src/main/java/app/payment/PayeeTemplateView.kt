/*
 * View contract for a payee form: it exposes the payee-name input as a subject, sets or clears the
 * form, and shows a payee, a template or the payee list.
 */
package app.payment

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import reactive.subject.BehaviorSubject

interface PayeeTemplateView : MvpView {

    fun observePayeeName(): BehaviorSubject<String>

    fun setPayeeName(value: String)

    fun clearForm()

    fun showPayeeList()

    fun showTemplate(payee: PaymentTemplateDto)

    fun showPayee(payee: Payee)
}
