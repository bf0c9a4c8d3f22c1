/*
 * Drives term deposit application creation and the loading of the product terms that follows it.
 * submitApplication shows loading, creates an application for the injected product id on the io
 * scheduler, publishes the returned id to applicationIdSubject, then fetches the product terms.
 * Each request increments IdlingCounter and each outcome decrements it once. A failed creation
 * shows a generic error whose retry re-enters submitApplication.
 */
package app.termdeposit

import analytics.AnalyticsTracker
import app.idling.IdlingCounter
import app.termdeposit3.TermDepositService
import app.util.ResourceProvider
import app.util.subscribeSingle
import au.com.valrevan.repository.termdeposit.model.TDApplication
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import reactive.subject.BehaviorSubject
import tracking.ProductOfferOpenEvent

class TermDepositApplicationPresenter @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    @Named("term_deposit_product_id") private val termDepositProductId: String?,
    @Named("application_id_subject") val applicationIdSubject: BehaviorSubject<String>,
    private val termDepositRepository: TermDepositService,
    stringProvider: ResourceProvider
) : TermDepositStepViewModel(
    uiScheduler,
    analytics,
    stringProvider
) {

    fun submitApplication() {
        showLoading()
        // Balanced by exactly one decrement on success, back or retry; retry then increments again
        // when it re-enters this method.
        IdlingCounter.increment()
        val application = createApplication()
            .observeOn(uiScheduler)
            .subscribeOn(ioScheduler)
        // A missing product id also arrives here, so the user gets back and retry instead of a
        // crash, and only the back path tracks a failed open event.
        subscribeSingle(application, analytics, onError = {
            showGenericErrorState(
                onBackAction = {
                    analytics.trackEvent(ProductOfferOpenEvent(isPrimary = true, success = false))
                    IdlingCounter.decrement()
                },
                onRetry = {
                    clearErrorState()
                    IdlingCounter.decrement()
                    submitApplication()
                }
            )
        }) {
            analytics.trackEvent(ProductOfferOpenEvent(isPrimary = true, success = true))
            IdlingCounter.decrement()
            // Terms load only after the application exists, so the spinner shown above stays up
            // until that second request finishes.
            loadTermDepositProduct()
        }
    }

    private fun createApplication(): Single<TDApplication> {
        // A new id is generated on every call, so a retry requests a fresh application instead of
        // reusing the failed one's id.
        val applicationId = UUID.randomUUID().toString()
        val productId = termDepositProductId
        return if (productId == null) {
            Single.error(IllegalStateException("TD - No product id has been selected for application creation"))
        } else {
            termDepositRepository.fetchApplication(applicationId, productId)
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)
                .map { application ->
                    applicationIdSubject.onNext(application.id)
                    application
                }
        }
    }

    private fun loadTermDepositProduct() {
        IdlingCounter.increment()
        // Falls back to the default product code when no product was selected
        val termDepositProduct = termDepositRepository.fetchProductTerms(termDepositProductId ?: "TD001MBLTDA001")
            .observeOn(uiScheduler)
            .subscribeOn(ioScheduler)

        // Both outcomes decrement and hide loading, so the spinner clears even when the terms fail
        // to load; loaded terms move the flow on to the next step.
        subscribeSingle(termDepositProduct, analytics, onError = {
            IdlingCounter.decrement()
            hideLoading()
        }) {
            IdlingCounter.decrement()
            hideLoading()
            cancelApplication()
        }
    }
}
