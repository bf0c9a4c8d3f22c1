/*
 * Loads or creates an application whenever the view attaches or resumes, and renders any failure
 * as an error state on the view. loadApplication picks the path: a known id in
 * applicationIdSubject is fetched directly, otherwise a second applicant takes the first existing
 * application and anyone else gets a new one created under a generated id. On success, the
 * application's default type is copied into repository local state and the view is asked for its
 * step state. Every state change goes through updateState, which also re-renders, and the state
 * survives recreation under the Bundle key "saved_state".
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import accountopening.CloseAction
import analytics.AnalyticsTracker
import android.os.Bundle
import app.analytics5.AnalyticsEvents
import app.bindings.ErrorStateView
import app.common.AppException
import app.ntb.data.NtbRepository
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication
import java.io.Serializable
import java.util.UUID
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

class NtbApplicationPresenter(
    private val applicationIdSubject: BehaviorSubject<String>,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val ntbRepository: NtbRepository,
    private val applicationResourceProvider: ApplicationResourceProvider
) : TermsStepPresenter() {

    /**
     * Holds the shown error and the id reserved for creation; changed through updateState, or
     * replaced wholesale by restoreInstanceState.
     */
    private var state = PresenterState()

    private fun createApplication(): Single<NtbApplication> {
        // Reusing the stored id means a retry after a failed create, or after state restore, sends
        // the same id rather than a fresh UUID; the id is saved before any request runs.
        val applicationId = state.applicationIdToCreate ?: UUID.randomUUID().toString()
        updateState { it.copy(errorState = ErrorState.ERROR_STATE_NONE, applicationIdToCreate = applicationId) }

        // The product must already be in local state; a null productId fails the Single with
        // IllegalStateException, which also reaches doOnError below.
        return ntbRepository.getLocalState().flatMap { state ->
            state.productId
                ?.let { productId -> ntbRepository.fetchApplication(applicationId = applicationId, productId = productId) }
                ?: Single.error(java.lang.IllegalStateException("NTB - No product id has been selected for application creation"))
        }.doOnSuccess {
            // The same event name is logged on both outcomes, told apart only by the success flag.
            AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "product_offer_open", view,
                eventParams = mapOf("success" to true))
        }.doOnError {
            AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "product_offer_open", view,
                eventParams = mapOf("success" to false))
        }
    }

    private fun loadApplication() {
        // A non-null value means an id is already known, so the fetch path is taken and no new
        // application is created.
        val applicationId = applicationIdSubject.getValue()
        if (applicationId != null) {
            loadApplicationById(applicationId)
        } else {
            loadOrCreateApplication()
        }
    }

    private fun loadApplicationById(applicationId: String) {
        updateState { it.copy(errorState = ErrorState.ERROR_STATE_NONE) }

        // The application's defaultApplicationType overrides the local type only when non-null;
        // any failure in this chain shows the general error.
        ntbRepository.getApplication(applicationId, true).observeOn(uiScheduler)
            .flatMap { application -> ntbRepository.modifyLocalState { it.copy(applicationType = application.defaultApplicationType ?: it.applicationType) } }
            .flatMap<ApplicationStep> { view?.getStepState() }
            .subscribe(
                analytics = analytics,
                onError = { showGeneralError() }
            )
    }

    private fun loadOrCreateApplication() {
        ntbRepository.getLocalState()
            .flatMap { state ->
                when {
                    // A second applicant joins an existing application, so the first one returned
                    // is used; an empty list throws ApplicationNotFoundException, handled
                    // separately below.
                    state.isSecondApplicant -> ntbRepository.getApplications().map { it.firstOrNull() ?: throw ApplicationNotFoundException() }
                    else -> createApplication()
                }
            }
            .flatMap { application ->
                applicationIdSubject.onNext(application.id)
                // With the id published just above, later calls to loadApplication take the
                // loadApplicationById path instead of creating another application.
                ntbRepository.modifyLocalState { state ->
                    state.copy(applicationType = application.defaultApplicationType ?: state.applicationType)
                }
            }.observeOn(uiScheduler)
            .flatMap<ApplicationStep> { view?.getStepState() }
            .subscribe(
                analytics = analytics,
                onError = {
                    when (it) {
                        is ApplicationNotFoundException -> {
                            // The event is tracked only while a view is attached, because its
                            // stepInfo selects the lookup result.
                            view?.let { stepHolder ->
                                AnalyticsEvents.trackTransactionEvents(
                                    analytics = analytics,
                                    event = applicationResourceProvider.getLookupResult(stepHolder.stepInfo, "application_not_found")
                                )
                            }
                            // Not-found gets its own error state instead of the general error.
                            updateState { it.copy(errorState = ErrorState.ERROR_STATE_APPLICATION_NOT_FOUND) }
                        }
                        else -> showGeneralError()
                    }
                }
            )
    }

    private fun showGeneralError() {
        // trackError is resolved in the scope of AnalyticsEvents, hence the with block.
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState { it.copy(errorState = ErrorState.ERROR_STATE_GENERAL_ERROR) }
    }

    /**
     * A null reducer keeps the state but still renders it, so the view always receives the current
     * error.
     */
    private fun updateState(reducer: ((PresenterState) -> PresenterState)?) {
        state = reducer?.invoke(state) ?: state
        view?.render(ErrorStateView.UiState(state.errorState))
    }

    override fun onNextClicked() {
        // Whether reaching the finished step completes or fails, the view closes with
        // CLOSE_AND_OPEN_NEW_APPLICATION.
        view?.let { attachedView ->
            attachedView.getStepView(ApplicationStep.APPLICATION_FINISHED)
                .subscribe(
                    analytics = analytics,
                    onComplete = { attachedView.close(CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION) },
                    onError = { attachedView.close(CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION) }
                )
        }
    }

    /**
     * Each resume starts another load through the same branching as on attach.
     */
    override fun onViewResumed() = loadApplication()

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // A null bundle, a missing key or a value of another type leaves the current state; the
        // restored state is not rendered here.
        bundle?.getSerializable("saved_state")?.let { it as? PresenterState }?.let { savedState ->
            state = savedState
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // PresenterState is Serializable, so it fits under the key that restoreInstanceState reads
        // back.
        outState.putSerializable("saved_state", state)
    }

    override fun onAttach(view: ErrorStateView) {
        super.onAttach(view)
        // Rendering before loading shows a restored error state on the newly attached view
        // straight away.
        updateState(null)
        loadApplication()
    }

    companion object {}

    /**
     * Only this small state is saved; it is enough to show the same error and reuse the same
     * creation id.
     */
    data class PresenterState(
        val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
        val applicationIdToCreate: String? = null
    ): Serializable

    /**
     * Marks a second applicant with no existing application, so it can be told apart from other
     * failures.
     */
    class ApplicationNotFoundException: AppException()
}
