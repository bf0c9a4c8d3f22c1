/*
 * Lets the user enter a reference for the recipient of the default payment template and saves it.
 * Attaching logs two screen views and loads the template. The load passes any existing reference
 * to showSearchError and the mapped payee to showPayee. onSubmit reads the search query and writes
 * it into the template and its recipient's payee, then saves.
 */
package app.payment.confirm

import accountselector.PayeeSearchView
import analytics.AnalyticsTracker
import app.analytics.screens.AnalyticsEvent
import app.analytics.screens.EnterCrnScreen
import app.payments.PaymentModel
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Scheduler
import payee.PayeeMapper
import io.reactivex.disposables.Disposable

class ReferencePresenter(
    private val uiScheduler: Scheduler,
    private val paymentModel: PaymentModel,
    private val analytics: AnalyticsTracker
) : AbstractReferencePresenter() {

    private lateinit var subscription: Disposable
    /**
     * Set by loadTemplate; onSubmit saves it, so it must be loaded first.
     */
    private var template: PaymentTemplateDto? = null

    private fun loadTemplate() {
        paymentModel.defaultPaymentTemplate
            .observeOn(uiScheduler).subscribe(analytics, onError = { view?.showGenericError() }) {
            template = it

            it.reference?.let {
                view?.showSearchError(it)
            }

            it.recipient?.toPayee?.let {
                PayeeMapper().map(it)?.let {
                    view?.showPayee(it)
                }
            }
        }
    }

    override fun onSubmit() {
        val reference: String? = view?.searchQueries()?.getValue()
        // Null, empty or whitespace-only input clears the search and saves nothing.
        if (reference.isNullOrBlank()) {
            view?.clearSearch() ; return
        }

        // Skip while a previous save is still in progress
        if (!::subscription.isInitialized || subscription.isDisposed()) {
            // The reference goes to the template and to recipient?.toPayee; each write is skipped
            // when its target is null.
            template?.reference = reference
            template?.recipient?.toPayee?.reference = reference

            // The view's complete runs from the success callback once the save emits.
            subscription = paymentModel.addOrUpdatePaymentTemplate(template!!)
                .observeOn(uiScheduler).subscribe(analytics) {
                view?.complete()
            }
        }
    }

    /**
     * Cancel closes the view without saving.
     */
    override fun onCancel() {
        view?.close()
    }

    override fun onAttach(view: PayeeSearchView) {
        super.onAttach(view)
        analytics.trackScreenView(AnalyticsEvent.ReferencePayment())
        analytics.trackScreenView(EnterCrnScreen())
        loadTemplate()
    }
}
