/*
 * On a successful template Single, reports the saved template's id and the current state code to
 * the presenter. All other callbacks come from SwallowingSingleObserver.
 */
package app.payment.template

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.reactive.SwallowingSingleObserver

class TemplateSuccessSubscriber(private val presenter: PaymentPresenter) : SwallowingSingleObserver<PaymentTemplateDto>() {
    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
        presenter.onTemplateSaved(paymentTemplateDto.id, presenter.getStateCode())
    }
}
