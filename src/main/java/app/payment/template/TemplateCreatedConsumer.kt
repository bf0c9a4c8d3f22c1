/*
 * Records timing on the screen for a received template and stops the analytics timer for that
 * screen, then returns Unit.
 */
package app.payment.template

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.payment3.PaymentFlowScreen

class TemplateCreatedConsumer(private val screen: PaymentFlowScreen, private val presenter: PaymentPresenter) : (PaymentTemplateDto) -> Unit? {
    private fun handleTemplate(paymentTemplateDto: PaymentTemplateDto) {
        // A timeCreated of 0 skips both timing calls, so a template with no creation time is not
        // recorded.
        if (paymentTemplateDto.timeCreated != 0L) {
            screen.recordTiming(paymentTemplateDto)
            presenter.analytics.stopTiming(screen)
        }
    }

    override fun invoke(paymentTemplateDto: PaymentTemplateDto): Unit? {
        handleTemplate(paymentTemplateDto)
        return Unit
    }
}
