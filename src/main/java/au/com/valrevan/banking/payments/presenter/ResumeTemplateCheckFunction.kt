package au.com.valrevan.banking.payments.presenter

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import p00.b_2
import p00.d_2

/**
 * Matching uses exact timeCreated equality, so a template created at any other time is left alone.
 */
internal class ResumeTemplateCheckFunction(
    private val timeCreated: Long,
    private val presenter: EnterDetailsPresenterImpl
) :
    Function1<PaymentTemplateDto, d_2> {
    // Only the template created at the given time is acted on; any other completes at once
    override fun invoke(it: PaymentTemplateDto): d_2 =
        if (it.timeCreated == timeCreated) presenter.paymentModel.populateDtoFromState()
            .m { logRemovedTemplate(presenter, timeCreated) }
        else b_2.g()

    /**
     * The creation time goes into the message so the removed template can be told apart.
     */
    private fun logRemovedTemplate(
        presenter: EnterDetailsPresenterImpl,
        timeCreated: Long
    ) {
        presenter.analytics.log("Resume payment template created at $timeCreated has been removed")
    }
}
