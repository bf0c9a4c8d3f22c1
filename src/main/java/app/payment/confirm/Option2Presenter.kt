/*
 * Loads the default payment template when a view attaches and keeps it, with the rank from
 * onAddAccount, in one immutable state that each step replaces by a copy. onAddPayee then reads
 * both to send a PaymentFeedbackEvent labelled internal or external by the template, then hides
 * progress and moves the view to the next step. A template that has not arrived yet counts as
 * external.
 */
package app.payment.confirm

import accountselector.EftHostView
import analytics.AnalyticsTracker
import app.analytics.ccr.PaymentFeedbackEvent
import app.payments.PaymentModel
import com.valrevan.service.api.payment.helper.isInternalTransfer
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Scheduler

/**
 * Records the user's feedback rank for a payment, together with the default payment template.
 */
class Option2Presenter(
    private val paymentModel: PaymentModel,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler
) : AbstractPayeeSelectorPresenter() {
    private var state = PresenterState()

    override fun onAttach(view: EftHostView) {
        super.onAttach(view)
        loadDefaultTemplate()
    }

    private fun loadDefaultTemplate() {
        // A load error only tells the view to show an error, so the state keeps a null template.
        paymentModel.defaultPaymentTemplate.observeOn(uiScheduler).subscribe(analytics, onError = {
            view?.showError()
        }, onSuccess = {
            state = state.copy(paymentTemplateDto = it)
        })
    }

    override fun onAddAccount(rank: String) {
        state = state.copy(rank = rank)
    }

    override fun reloadPayees() {
        view?.showProgress()
    }

    override fun onAddPayee() {
        val paymentType = when (state.paymentTemplateDto?.isInternalTransfer() ?: false) {
            true -> "Option 2 - Internal"
            false -> "Option 2 - External"
        }
        // A missing view or rank becomes "N/A", so the event is still sent, with feedback such as
        // "Option 2 - Internal : N/A".
        val heading = view?.getHeading() ?: "N/A"
        val rank = state.rank ?: "N/A"

        analytics.trackEvent(
            PaymentFeedbackEvent(
                rank = rank,
                feedback = "$paymentType : $heading",
                option = "2"
            )
        )

        view?.hideProgress()
        view?.navigateToNextStep()
    }

    data class PresenterState(
        val paymentTemplateDto: PaymentTemplateDto? = null,
        val rank: String? = null
    )

    companion object

}
