/*
 * Keeps the offset application's details in a behavior subject and exposes the flow's steps as
 * LiveData of Resource. On construction it binds that subject to the step flow and, when the flow
 * is at APPLICATION_START, loads all steps at once. fetchOffsetApplication loads details and
 * publishes them, so requireDetails and later screens read the latest value. Every step query goes
 * through observeSteps, which switches to the UI scheduler and writes success or error into
 * stepsState.
 */
package app.offset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import app.util.Resource
import app.util.RxViewModel
import app.offset2.OffsetApplicationService
import app.common.AppException
import analytics.AnalyticsTracker
import offset.flow.OffsetApplicationStep
import offset.flow.OffsetStepFlow
import reactive.subject.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * This view model presents the state of the application flow as a list of steps.
 * We also store the applicationDetails here.
 */
class OffsetApplicationViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    @Named("offset_product_id") private val productId: String?,
    @Named("offset_application_id") private val applicationId: String?,
    @Named("preselected_mortgage_account_resource_id") private val preselectedMortgageAccountResId: String?,
    private val interactor: OffsetApplicationService,
    private val navigator: OffsetStepFlow
) : RxViewModel() {

    /**
     * Decided only by the application id, so a product id alone still counts as a new application.
     */
    private val isNewApplication = applicationId == null

    fun isNewApplication(): Boolean {
        return isNewApplication
    }

    fun getProductId(): String? {
        return productId
    }

    fun loadSteps() {
        observeSteps(navigator.steps())
    }

    fun loadStepsAfter(step: OffsetApplicationStep) {
        observeSteps(navigator.stepsAfter(step))
    }

    fun moveToPrevious() {
        // Replaces the shown list with the single step that nextStep emits.
        val nextSteps = navigator.nextStep().map { listOf(it) }
        observeSteps(nextSteps)
    }

    /**
     * Failures are stored as Resource.error rather than thrown, so observers of getSteps see them
     * as state.
     */
    private fun observeSteps(source: Single<List<OffsetApplicationStep>>) {
        val single = source.observeOn(uiScheduler)
        single.subscribeSingle(analytics, onError = {
            stepsState.setValue(Resource.error(it))
        }, onSuccess = {
            stepsState.setValue(Resource.success(it))
        })
    }

    fun clearSteps(from: Resource<out List<OffsetApplicationStep>>) {
        // Clears only when the current state equals the resource the caller saw, so a stale caller
        // can't wipe a newer list; an already-empty state is left alone.
        if (stepsState.value == from && from != emptyResult) {
            stepsState.setValue(emptyResult)
        }
    }

    private val detailsSubject = BehaviorSubject.create<OffsetApplicationDetails>()

    private val stepsState = MutableLiveData<Resource<List<OffsetApplicationStep>>>()

    private val stepsLiveData: LiveData<Resource<List<OffsetApplicationStep>>>
        get() = stepsState

    /**
     * This block must stay below detailsSubject and stepsState, because Kotlin initialises
     * properties and init blocks in source order and both are used here.
     */
    init {
        navigator.bindApplicationDetails(detailsSubject)
        if (navigator.currentStep() == OffsetApplicationStep.APPLICATION_START) {
            observeSteps(navigator.steps())
        }
    }

    fun fetchOffsetApplication(): Completable {
        // Product id wins: with both ids set, the application id is ignored; with neither, the
        // Single fails with AppException.
        val fetchDetails: Single<OffsetApplicationDetails> = productId?.let {
            interactor.getOffsetApplicationDetails(it, preselectedMortgageAccountResId)
        } ?: applicationId?.let {
            interactor.getApplicationDetailsById(it)
        } ?: Single.error(AppException("No productId nor applicationId available to fetch an offset application"))
        // Details are published only on success; errors pass straight through the Completable.
        return fetchDetails
            .doOnSuccess { details ->
                publishDetails(details)
            }
            .ignoreElement()
    }

    fun publishDetails(details: OffsetApplicationDetails) {

        detailsSubject.onNext(details)
    }

    fun requireDetails(): OffsetApplicationDetails {
        // Throws until details have been published, for example before fetchOffsetApplication
        // succeeds.
        return detailsSubject.getValue() ?: throw AppException("Offset application details is missing")
    }

    fun getSteps(): LiveData<Resource<List<OffsetApplicationStep>>> {
        return stepsLiveData
    }

    companion object {
        /**
         * Success with null data marks the cleared state that clearSteps compares against.
         */
        private val emptyResult = Resource.success<List<OffsetApplicationStep>>(null)
    }
}
