/*
 * Handles a saved template by reporting its id and the state code to the presenter. It then
 * schedules DelayedRefreshAction to clear the view selection after a delay of 700 on the UI
 * scheduler.
 */
package app.payment.template

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.util.runDelayed

class TemplateRefreshHandler(private val presenter: PaymentPresenter) : (PaymentTemplateDto) -> Unit {
    private fun handleTemplate(paymentTemplateDto: PaymentTemplateDto) {
        presenter.onTemplateSaved(paymentTemplateDto.id, presenter.getStateCode())
        val delayedSubscription = DelayedRefreshAction(presenter)
                .runDelayed(700L, presenter.uiScheduler)
        // The subscription is handed to the presenter, because this handler keeps no reference to
        // it after returning.
        presenter.addSubscriptionOf(delayedSubscription)
    }

    override fun invoke(paymentTemplateDto: PaymentTemplateDto): Unit {
        handleTemplate(paymentTemplateDto)
    }
}
