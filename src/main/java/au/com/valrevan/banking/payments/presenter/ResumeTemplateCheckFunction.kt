/*
 * Checks whether a template is the one created at a given time. If it is, template removal is
 * resumed through the presenter's payment model.
 */
package au.com.valrevan.banking.payments.presenter

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class ResumeTemplateCheckFunction(
    private val timeCreated: Long,
    private val presenter: EnterDetailsPresenterImpl
) :
    Function1<PaymentTemplateDto, CompletableSource> {
    // Only the template created at the given time is acted on; any other completes at once
    override fun invoke(it: PaymentTemplateDto): CompletableSource =
        if (it.timeCreated == timeCreated) presenter.paymentModel.resumePaymentTemplateRemoval()
            .doOnComplete { logRemovedTemplate(presenter, timeCreated) }
        else Completable.complete()

    /**
     * Reports the removal to analytics as a logged exception, with the creation time in the
     * message. It runs only after the removal completes.
     */
    private fun logRemovedTemplate(
        presenter: EnterDetailsPresenterImpl,
        timeCreated: Long
    ) {
        presenter.analytics.logException(Exception("Resume payment template created at $timeCreated has been removed"))
    }
}
