/*
 * A zip function that ignores the request and returns the template unchanged. Zipping therefore
 * only waits for both sources before passing the template on, and an error from either source
 * still fails the zip.
 */
package app.payment.template

import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.functions.BiFunction

class TemplateRequestZipper : BiFunction<PaymentTemplateDto, PaymentRequest, PaymentTemplateDto> {
    override fun apply(
        paymentTemplateDto: PaymentTemplateDto,
        paymentRequest: PaymentRequest
    ): PaymentTemplateDto {
        return paymentTemplateDto
    }
}
