/*
 * Formats a timing result into schedule text for a template. It then pushes that text into the
 * presenter state through SetScheduleResultFunction.
 */
package au.com.valrevan.banking.payments.presenter

import app.common.format
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import option.Option
import au.com.valrevan.repository.payment.model.TimingPaymentResult

internal class TimingResultHandler(
    private val dto: PaymentTemplateDto,
    private val presenter: EnterDetailsPresenterImpl
) : Function1<Option<TimingPaymentResult>, Unit> {
    override fun invoke(timingResult: Option<TimingPaymentResult>) {
        // Nothing happens when the template has no schedule, when no view is attached, or when the
        // view returns no resources.
        dto.scheduleDto?.also { scheduleDto ->
            presenter.currentView
                    ?.getResources()
                    ?.also {
                        // The current time comes from the presenter's kronosRepository at the
                        // moment of formatting, not when the handler was built.
                        format(
                                it,
                                scheduleDto,
                                timingResult.get(),
                                dto.paymentType,
                                presenter.kronosRepository.nowMillis()
                        )
                                .also {
                                    presenter.updateStateFor(SetScheduleResultFunction(it))
                                }
                    }
        }
    }
}
