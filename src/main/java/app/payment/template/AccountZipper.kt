/*
 * Combines an optional account and a string into a PaymentRequest built from the held template. It
 * is the zip function in PaymentRequestFactory.loadTemplateRequest, where the string is the
 * formatted date. It uses the factory shared through ScheduledPaymentManager.
 */
package app.payment.template

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import option.Option
import io.reactivex.functions.BiFunction

class AccountZipper(private val paymentTemplateDto: PaymentTemplateDto) : BiFunction<Option<out Account>, String, PaymentRequest> {
    override fun apply(account: Option<out Account>, transactionId: String): PaymentRequest {
        return PaymentRequestFactory.createRequest(ScheduledPaymentManager.factory, paymentTemplateDto, account.get(), transactionId)
    }
}
