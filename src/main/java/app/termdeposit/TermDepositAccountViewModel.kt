/*
 * Drives one step of the term deposit flow: it loads the current application for a step, fetches
 * product terms to work out the interest rate, submits the application and handles any MFA
 * challenge that submission triggers. Screen state lives in an AccountDetailsModel; every change
 * goes through setDetails, which stores a copy in currentDetails, publishes it on detailsLiveData
 * and enables the primary button. MFA outcomes come in through postMfaResult into a
 * BehaviorSubject, and observeMfaResults must be called for them to be handled. IdlingCounter is
 * incremented before each asynchronous call and decremented on every exit path, so that idle waits
 * can tell when the work has finished.
 */
package app.termdeposit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import analytics.trackScreen
import app.common.digitsOnly
import app.termdeposit.flow.FlowStep
import app.termdeposit3.TermDepositService
import app.util.ResourceProvider
import app.util.subscribe
import au.com.afg.offers.R
import au.com.valrevan.mfa.model.OpenSubmitTDApplicationMfaRequestResult
import au.com.valrevan.repository.termdeposit.model.InterestFrequency
import au.com.valrevan.repository.termdeposit.model.OpenSubmitTDApplicationResponse
import au.com.valrevan.repository.termdeposit.model.SubmitTDApplicationResponse
import au.com.valrevan.repository.termdeposit.model.TDApplication
import au.com.valrevan.repository.termdeposit.model.TermDepositProductResponse
import au.com.valrevan.repository.termdeposit.model.findDepositRate
import app.idling.IdlingCounter
import option.None
import option.Option
import option.Some
import option.option
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import tracking.ApplicationSubmitEvent
import java.io.Serializable
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named

/**
 * [TermDepositAccountViewModel] builds [AccountDetailsModel] information to be displayed
 */
class TermDepositAccountViewModel @Inject constructor(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        @param:Named("term_deposit_product_id") private val termDepositProductId: String?,
        @param:Named("application_id_subject") private val applicationIdSubject: BehaviorSubject<String>,
        private val termDepositRepository: TermDepositService,
        private val stringProvider: ResourceProvider
) : TermDepositStepViewModel(uiScheduler, analytics, stringProvider) {

    /**
     * Holds the Retry marker. When it is passed to postMfaResult, the pending MFA action is
     * cleared and observeMfaResults shows loading.
     */
    companion object MfaChallengeResult {
        object Retry : Serializable
    }

    /** Observes OpenSubmitTDApplicationRequest mfa results */
    private val mfaResultSubject = BehaviorSubject.create<Option<Serializable>>()

    /** Emits the posted OpenSubmitTDApplicationRequest mfa results */
    private val mfaResults = mfaResultSubject.hide()

    /**
     * Set to Some(MfaAction) when submission needs a challenge, and set to None when a Retry
     * result is posted.
     */
    private val mfaActionEvents = MutableLiveData<Option<MfaAction>>()

    /** A stream of mfa actions emitted after calling OpenSubmitTDApplicationRequest */
    val mfaActionLiveData: LiveData<Option<MfaAction>> = mfaActionEvents

    /**
     * Written only by setDetails, so observers always receive the same snapshot that is held in
     * currentDetails.
     */
    private val detailsEvents = MutableLiveData<AccountDetailsModel>()

    /** A stream of [AccountDetailsModel] */
    val detailsLiveData: LiveData<AccountDetailsModel> = detailsEvents

    /**
     * The working model that every update copies from; the private setter leaves setDetails as the
     * only writer.
     */
    var currentDetails = AccountDetailsModel()
        private set

    /**
     * The defaults describe an empty screen with the title bar shown and terms not reached, which
     * leaves the primary button disabled. interestRate is a percentage; for example, a stored rate
     * of 0.045 becomes 4.5.
     */
    data class AccountDetailsModel(
            @StringRes val titleText: Int = 0,
            @DrawableRes val imgIcon: Int = 0,
            val headerText: String? = null,
            val descriptionText: String? = null,
            val showDisclaimer: Boolean = false,
            val tdApplication: TDApplication? = null,
            val isReachToTermAndCondition: Boolean = false,
            val showTitleBar: Boolean = true,
            val interestRate: Double? = null
    )

    /**
     * Because mfaResults replays the latest value, a new subscriber first receives the last posted
     * result. Empty options are filtered out, and each final outcome posts null back, so a handled
     * result is not replayed on the next subscription.
     */
    fun observeMfaResults() {

        val successMfaResults = mfaResults.observeOn(uiScheduler)
                .filter { it is Some }

        subscribe(successMfaResults, analytics, errorMapper = { showGenericError() }) {

            // If a Some yields no value, the generic error state is shown.
            it.get()?.let { action ->

                when (action) {
                    is Retry -> {
                        // Retry only shows loading; postMfaResult has already cleared the MFA
                        // action.
                        showLoading()
                    }
                    is OpenSubmitTDApplicationMfaRequestResult.Success -> {
                        // The stored result is cleared before the response is handled, so it
                        // cannot be replayed later. A Success that carries no submitApplication
                        // response falls back to the generic error.
                        postMfaResult(null)

                        action.submitApplication?.let { response ->

                            handleSubmitResponse(response)

                        } ?: run {
                            showGenericError()
                        }
                    }
                    is OpenSubmitTDApplicationMfaRequestResult.Cancel -> {
                        postMfaResult(null)
                        hideLoading()
                    }
                    is OpenSubmitTDApplicationMfaRequestResult.Fail -> {
                        postMfaResult(null)
                        showGenericError()
                        handleSubmitError(action.getThrowable())
                    }
                    else -> {
                        // Any other posted Serializable is cleared and the error state is reset,
                        // with no further action.
                        postMfaResult(null)
                        clearErrorState()
                    }
                }

            } ?: run {
                showGenericError()
            }
        }
    }

    /**
     * The outer increment is balanced in four ways: immediately if the subject holds no
     * application id, in doOnError if the update fails, or in each branch of the step check.
     * fetchTermDepositProduct keeps its own count.
     */
    fun loadApplicationForStep(currentStep: FlowStep) {
        IdlingCounter.increment()

        applicationIdSubject.getValue()?.let { applicationId ->

            val applicationObservable = termDepositRepository.updateApplication(
                    applicationId,
                    isValid = false
            ).observeOn(uiScheduler)
                    .subscribeOn(ioScheduler)
                    .doOnError { IdlingCounter.decrement() }

            // applyProductRate reads tdApplication from currentDetails, so the rate can only be
            // worked out once the application set below has been stored.
            subscribe(applicationObservable, analytics) { application ->

                fetchTermDepositProduct()

                if (currentStep == FlowStep.OPEN_ACCOUNT) {

                    analytics.trackScreen("td_confirm_details")

                    // The header is the resource string, followed by a comma, a space and the
                    // first name when firstName is non-null; otherwise it is the string alone.
                    setDetails(currentDetails.copy(
                            titleText = R.string.td_confirm_details_title,
                            imgIcon = R.drawable.ic_single_balloon,
                            headerText = stringProvider.getResourceString(R.string.td_open_account_header) +
                                    (if (application.firstName != null) ", ${application.firstName}" else ""),
                            showDisclaimer = true,
                            tdApplication = application,
                            showTitleBar = true
                    ))
                    IdlingCounter.decrement()

                } else if (currentStep == FlowStep.APPLICATION_PENDING) {

                    analytics.trackScreen("td_pending_pega")

                    setDetails(currentDetails.copy(
                            titleText = R.string.td_pending_title,
                            imgIcon = R.drawable.ic_status_pending,
                            headerText = stringProvider.getResourceString(R.string.td_pending_header),
                            descriptionText = stringProvider.getResourceString(R.string.td_pending_description),
                            showDisclaimer = false,
                            tdApplication = application,
                            showTitleBar = false
                    ))
                    IdlingCounter.decrement()
                } else {
                    // Steps other than OPEN_ACCOUNT and APPLICATION_PENDING leave the details
                    // unchanged.
                    IdlingCounter.decrement()
                }
            }
        } ?: IdlingCounter.decrement()
    }

    /**
     * OPEN_ACCOUNT records a submit event and submits. Every other step calls cancelApplication.
     */
    fun onNextStep(currentStep: FlowStep) {
        if (currentStep == FlowStep.OPEN_ACCOUNT) {
            analytics.trackEvent(ApplicationSubmitEvent(true))
            submitTdApplicationRequest()
        } else {
            cancelApplication()
        }
    }

    private fun fetchTermDepositProduct() {
        IdlingCounter.increment()

        // When no product id was injected, a fixed default product id is used.
        val productId = termDepositProductId ?: "TD001MBLTDA001"

        val productObservable = termDepositRepository.fetchProductTerms(productId)
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)

        // On failure the rate is cleared and the counter is released here; on success
        // applyProductRate releases it.
        subscribe(productObservable, analytics, errorMapper = {
            setDetails(currentDetails.copy(interestRate = null))
            IdlingCounter.decrement()

        }) { response -> applyProductRate(response) }
    }

    private fun applyProductRate(response: TermDepositProductResponse) {
        val initialDeposit = currentDetails.tdApplication?.initialDeposit?.let {
            BigDecimal(it)
        } ?: BigDecimal.ZERO

        // A missing term gives 0. This 0 fails the guard below, so the rate is left unchanged.
        val term = currentDetails.tdApplication?.term?.digitsOnly()?.toInt() ?: 0

        // Uses the month count for the application's interest frequency, falling back to the term
        // when there is none. For example, with a 12-month term and no mapping, the frequency is
        // 12.
        val interestFrequency = InterestFrequency.getInterestFrequencyInMonths(
                InterestFrequency.fromDescription(currentDetails.tdApplication?.interestFrequency).title
        ) ?: term

        // A rate is looked up only when deposit, term and frequency are all non-zero; otherwise
        // interestRate keeps its previous value.
        if (initialDeposit != BigDecimal.ZERO && term != 0 && interestFrequency != 0) {

            val depositRate = response.findDepositRate(initialDeposit, term, interestFrequency)

            // If no rate matches, interestRate becomes null; otherwise the fraction is scaled to a
            // percentage.
            setDetails(currentDetails.copy(
                    interestRate = depositRate?.rate?.toDouble()?.let {
                        it * 100
                    }
            ))
        }
        // Reached on both paths, which balances the increment in fetchTermDepositProduct.
        IdlingCounter.decrement()
    }

    private fun submitTdApplicationRequest() {
        IdlingCounter.increment()

        // Reads the details last published on detailsLiveData. When there are no details or no
        // application, the counter is released at once and nothing is submitted.
        detailsLiveData.value?.let { details ->
            details.tdApplication?.let { application ->

                val submitObservable = termDepositRepository.submitTDApplication(
                        application.id
                ).observeOn(uiScheduler)
                        .subscribeOn(ioScheduler)
                        .doOnSubscribe { showLoading() }
                        .doFinally {
                            // doFinally runs after success, error or disposal, so loading is
                            // always hidden and the counter always released.
                            hideLoading()
                            IdlingCounter.decrement()
                        }

                subscribe(submitObservable, analytics, errorMapper = {
                    handleSubmitError(it)

                }) { response ->

                    when (response) {
                        is OpenSubmitTDApplicationResponse.ChallengeRequired -> {
                            // Asks the observer to run the challenge for this activity id. The
                            // outcome is handled by observeMfaResults once it is posted through
                            // postMfaResult.
                            mfaActionEvents.setValue(
                                    option(MfaAction(response.activityId, MfaAction.ACCOUNT_OPENING))
                            )
                        }
                        is OpenSubmitTDApplicationResponse.ChallengeNotRequired -> {
                            handleSubmitResponse(response.applicationResponse)
                        }
                    }
                }
            }
        } ?: IdlingCounter.decrement()
    }

    private fun handleSubmitResponse(response: SubmitTDApplicationResponse) {
        // Only the status "pending_pega" is treated as accepted: loading is hidden and
        // cancelApplication is called. Any other status shows the generic error.
        if (response.status == "pending_pega") {
            hideLoading()
            cancelApplication()

        } else {
            showGenericError()
        }
    }

    /**
     * Every submission failure ends in the same generic error state.
     */
    private fun handleSubmitError(throwable: Throwable) {
        showGenericError()
    }

    private fun showGenericError() {
        // The retry action of the error state clears the error and submits again, using the
        // details currently published.
        showGenericErrorState {
            clearErrorState()
            submitTdApplicationRequest()
        }
    }

    /**
     * A null result posts an empty option, which observeMfaResults filters out; this is how
     * handled results are cleared. Retry also clears the MFA action so that the challenge is not
     * emitted again.
     */
    fun postMfaResult(result: Serializable?) {
        if (result is Retry) {
            mfaActionEvents.setValue(None)
        }
        mfaResultSubject.onNext(option(result))
    }

    /**
     * Setting this flag also enables the primary button, through setDetails.
     */
    fun markTermsReached() {
        setDetails(currentDetails.copy(isReachToTermAndCondition = true))
    }

    /**
     * The button state is applied first, then the copy is stored, then it is emitted, so observers
     * see the stored state.
     */
    private fun setDetails(details: AccountDetailsModel) {
        primaryBtn.isEnabled = details.isReachToTermAndCondition
        currentDetails = details.copy()
        detailsEvents.setValue(currentDetails)
    }

    /**
     * Pairs a challenge activity id with the kind of action it guards; ACCOUNT_OPENING is the only
     * kind used here.
     */
    data class MfaAction(
            val activityId: String,
            val mfaAction: String
    ) {
        companion object {
            const val ACCOUNT_OPENING = "TD_ACCOUNT_OPENING"
        }
    }
}
