/*
 * Ignores the template it receives and returns the value fixed at construction, which may be null.
 */
package au.com.valrevan.banking.payments.presenter

import com.valrevan.service.api.payment.model.PaymentTemplateDto

internal class ConstantStringFunction(private val value: String?) :
    Function1<PaymentTemplateDto, String?> {
    override fun invoke(it: PaymentTemplateDto) = value
}
