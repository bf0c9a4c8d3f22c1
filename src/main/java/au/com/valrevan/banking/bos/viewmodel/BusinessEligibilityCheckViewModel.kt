/*
 * Runs a business eligibility check for an account-opening step and publishes its progress as
 * LiveData. checkEligibility reads the saved local state to find the selected business entity,
 * searches that entity on the remote service, then saves the matched entity, its persons and
 * addresses through the resource provider. Each stage does its work on the io scheduler and
 * switches to the ui scheduler before setting a result. A timer started alongside the check turns
 * a check that is still loading into a timeout error. The selected entity and the remote config
 * are kept in fields between stages, so the config must be read before the timer starts.
 */
package au.com.valrevan.banking.bos.viewmodel

import accountopening.StepHolder
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.injection.MissingApplicationException
import au.com.valrevan.repository.bos.model.BosKYCCreateAppRequestPayLoad
import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import au.com.valrevan.repository.bos.model.BsaConfig
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.ntb.model.EntityDetails
import com.valrevan.service.api.exception.MacServiceThrowable
import app.util.Event
import app.util.Resource
import app.util.ResourceStatus
import app.util.RxViewModel
import app.common.PreferenceStore2
import app.error.MacErrorHandler
import flow.Step2
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Named
import app.ntb.data.NtbRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import app.analytics5.AnalyticsEvents

/**
 * Repository and save work runs on ioScheduler, and every result is received on uiScheduler before
 * any LiveData value is set.
 */
internal class BusinessEligibilityCheckViewModel @Inject constructor(
        @Named("application_id_subject") private val applicationIdSubject: BehaviorSubject<String>,
        private val newToBankRepository: NtbRepository,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val applicationResourceProvider: ApplicationResourceProvider,
        ntbServiceErrorHandlerImpl: MacErrorHandler,
        private val remoteConfig: PreferenceStore2,
        private val analytics: AnalyticsTracker) : RxViewModel() {

    private val ntbServiceErrorHandler: MacErrorHandler = ntbServiceErrorHandlerImpl

    private var selectedEntity: MatchedItem? = null
    private var pollingSubscription: Disposable? = null
    /**
     * Holds LOADING while a check runs, ERROR with a "retry" Throwable, a service error or the
     * timeout object, and SUCCESS(true) once the match is saved.
     */
    private val _eligibilityState = MutableLiveData<Resource<Boolean>>()
    private val _stepEvents = MutableLiveData<Event<Unit>>()

    /**
     * Starts as a default BsaConfig and is replaced from remote config on each check; the timer
     * delay and the search request both read it.
     */
    private var bsaConfig: BsaConfig = BsaConfig()

    val eligibilityState: LiveData<Resource<Boolean>>
        get() = this._eligibilityState

    val stepEvents: LiveData<Event<Unit>>
        get() = this._stepEvents

    fun checkEligibility(step: Step2) {
        // Ignores repeat calls while a check is loading, so a double tap does not start a second
        // search or a second timer.
        if (eligibilityState.value?.status == ResourceStatus.LOADING) return
        // Read before startPollingTimeout because the timer takes its delay from bsaConfig; falls
        // back to defaults when the "bsa_config" entry is absent.
        bsaConfig = remoteConfig[BsaConfig::class.java, "bsa_config"] ?: BsaConfig()

        startPollingTimeout()
        // A failure to read local state ends in a generic "retry" error; on success the state is
        // set to loading again and the entity is recorded before the search.
        newToBankRepository.getLocalState()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeSingle(analytics, onError = {
                    _eligibilityState.setValue(Resource.error(Throwable("retry")))
                }, onSuccess = {
                    _eligibilityState.setValue(Resource.loading())
                    selectedEntity = it.businessState?.selectedBusinessEntity
                    searchBusinessEntity(step)
                })
    }

    private fun searchBusinessEntity(step: Step2) {
        // Prefers the business number and falls back to the company number; if neither is set, or
        // no entity was saved, a null number is sent.
        val acn = selectedEntity?.businessNumber ?: selectedEntity?.companyNumber
        val searchSkycRequest = BosKYCCreateAppRequestPayLoad(acn)

        // A missing application id throws while the call is being built, before any subscription
        // exists, so it never reaches the onError handler below.
        val bosKYCSearchResult = newToBankRepository.searchSkyc(
                applicationIdSubject.getValue() ?: throw MissingApplicationException(),
                searchSkycRequest,
                bsaConfig)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)

        // Service failures become a MacServiceThrowable carrying the handler's HTTP status, error
        // code and message, so observers can see the server's reason.
        bosKYCSearchResult.subscribeSingle(analytics, onError = {
            _eligibilityState.setValue(Resource.error(MacServiceThrowable(
                    ntbServiceErrorHandler.getHttpStatusCode(it),
                    ntbServiceErrorHandler.getErrorCode(it),
                    null,
                    ntbServiceErrorHandler.getErrorMessage(it))))
        }, onSuccess = {
            onSearchResponse(step, it)
        })
    }

    private fun onSearchResponse(step: Step2, searchResponse: BosSKYCSearchResponse) {
        val createAppResponse = searchResponse.data
        // Name, type and numbers come from the locally selected entity, while both addresses come
        // from the search response and stay null when it has no business overview.
        val entityDetails = EntityDetails(
                selectedEntity?.entityName,
                selectedEntity?.entityType,
                selectedEntity?.businessNumber,
                selectedEntity?.companyNumber,
                createAppResponse?.businessOverview?.registeredOffice?.unformattedAddress,
                createAppResponse?.businessOverview?.principalPlaceOfBusiness?.unformattedAddress)

        // Success is posted only after the save completes, so a later step can rely on the stored
        // entity, persons and application id.
        applicationResourceProvider.saveMatchedItem(
                step, selectedEntity, createAppResponse?.persons,
                entityDetails, searchResponse.data?.applicationId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeCompletable(analytics,
                        onError = {
                            _eligibilityState.setValue(Resource.error(Throwable("retry")))
                        },
                        onComplete = {
                            _eligibilityState.setValue(Resource.success(true))
                        })
    }

    /**
     * Sends a fixed event name with the current step and leaves the eligibility state unchanged,
     * as trackIneligibility below also does.
     */
    fun trackTooManyRequests(stepProvider: StepHolder) {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "entity_eligibility_too_many_requests", stepProvider)
    }

    fun trackIneligibility(stepProvider: StepHolder) {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "entity_ineligibility", stepProvider)
    }

    fun startPollingTimeout() {
        _eligibilityState.setValue(Resource.loading())
        // Cancels any earlier timer, so a repeated call restarts the countdown instead of firing
        // twice.
        pollingSubscription?.dispose()
        // Completes after the configured number of seconds; with promptExitApplicationTime set to
        // 30, the check below runs 30 seconds after the start.
        val timeoutSubscription = Completable.complete()
                .delay(bsaConfig.promptExitApplicationTime.toLong(), TimeUnit.SECONDS)
                .observeOn(uiScheduler)

        // Reports a timeout if the check is still loading once the configured prompt time has passed.
        pollingSubscription = timeoutSubscription.subscribeCompletable(onComplete = {
            if (eligibilityState.value?.status == ResourceStatus.LOADING) {
                // Fires only if no success or error has been posted in the meantime, so a finished
                // check is never overwritten by a timeout.
                _eligibilityState.setValue(Resource.error(PollingSkycTimeOutException))
            }
        })
    }

    companion object

    /**
     * Declared as a single shared instance, so observers can recognise the timeout by identity
     * rather than by message.
     */
    object PollingSkycTimeOutException: TimeoutException()
}
