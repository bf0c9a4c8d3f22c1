/*
 * Drives a pending-approval screen that submits an application and renders the outcome. On attach
 * it pushes the current state to the view and, if no outcome or MFA wait is recorded, loads the
 * product name and account type, fetches the application and chooses finalise, submit or resubmit.
 * subscribeSubmit routes each result: MFA challenges, MFA outcomes and service errors become
 * status changes, and a success goes to the subclass through renderSubmitResponse. Every change
 * passes through reduceState, which swaps in a new immutable state and re-renders the view. The
 * state is saved to and restored from a Bundle, so a pending MFA wait or a known status survives
 * recreation.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import au.com.valrevan.mvp.Presenter
import analytics.AnalyticsTracker
import android.os.Bundle
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.view.NtbStatusPendingApprovalView
import au.com.valrevan.banking.ntb.view.PendingApprovalView
import au.com.valrevan.mfa.model.SubmitApplicationMfaRequestResult
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.offers.model.PublicProductOfferListModel
import app.error.NtbServiceErrorHandler
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import log.logError
import app.mfa.MfaActivityAction
import app.mfa.MfaSuccess
import app.ntb.data.NtbRepository
import app.tax.findProductName
import app.tax.formatDateAfterDays
import offers2.ProductOfferRepository
import app.util.normalize
import app.analytics5.AnalyticsEvents
import java.io.Serializable

abstract class SubmitApplicationPresenter(
        protected val applicationId: String,
        protected val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        protected val analytics: AnalyticsTracker,
        protected val ntbRepository: NtbRepository,
        private val offersRepository: ProductOfferRepository,
        private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        protected val applicationResourceProvider: ApplicationResourceProvider,
        existingCustomer: Boolean
) : BasePresenter() {

    /**
     * Changed only by reduceState and restoreInstanceState, because the setter is private.
     */
    protected var state: PresenterState = PresenterState(isExistingCustomer = existingCustomer)
        private set

    /**
     * Serializable so that saveInstanceState can put it in a Bundle. A null status means no
     * submission outcome is known yet, and onAttach relies on that.
     */
    data class PresenterState(
            val status: PendingApprovalView.PendingStatus? = null,
            val waitingForMfaResult: Boolean = false,
            val productName: String? = null,
            val productId: String? = null,
            val accountType: NtbStatusPendingApprovalView.AccountType2? = null,
            val expiryDate: String? = null,
            val applicationType: String? = null,
            val isExistingCustomer: Boolean
    ) : Serializable

    private fun setStatus(status: PendingApprovalView.PendingStatus) {
        reduceState { state -> state.copy(status = status) }
    }

    private fun submitApplication() {
        val view: PendingApprovalView? = view
        if (view != null) {
            logScreen("application_submit")
            // Clearing the status re-renders without an outcome while the chain runs. Until a
            // result arrives, onBackPressed treats the screen as refreshable.
            reduceState { state -> state.copy(status = null) }
            // The steps run in order: product details, then account type, then the application
            // fetch. An error in any step skips the rest and reaches subscribeSubmit's onError.
            val single = updateProductDetails()
                .andThen(loadApplicationType(view))
                .andThen(ntbRepository.getApplication(applicationId))
                .flatMap { application ->
                    reduceState { state -> state.copy(applicationType = application.defaultApplicationType) }
                    // An application that is one-click for an existing customer is finalised.
                    // Otherwise isBos decides between submit and resubmit. For example, a
                    // one-click application for a new customer with isBos true goes to
                    // submitApplication.
                    if (application.isOneClickApplication && state.isExistingCustomer) ntbRepository.finaliseApplication(applicationId)
                    else if (application.isBos) ntbRepository.submitApplication(applicationId)
                    else ntbRepository.resubmitApplication(applicationId)
                }
                .observeOn(uiScheduler)
            subscribeSubmit(single)
        }
    }

    private fun loadApplicationType(view: PendingApprovalView): Completable {
        return applicationResourceProvider.getStepResources(view.stepInfo)
            .doOnSuccess { stepResources ->
                // Unknown or missing application types fall back to a joint account
                val accountType: NtbStatusPendingApprovalView.AccountType2 =
                        stepResources.texts["text_key_application_type"]
                            ?.let { NtbStatusPendingApprovalView.AccountType2.valueOf(it) }
                            ?: NtbStatusPendingApprovalView.AccountType2.JOINT_ACCOUNT
                // The account type is stored before the submit call, so the view can render it
                // with the eventual outcome.
                reduceState { state -> state.copy(accountType = accountType) }
            }
            .ignoreElement()
    }

    private fun updateProductDetails(): Completable {
        return loadProductOffer(applicationId)
            .doOnSuccess { (productName, productId) -> reduceState { state -> state.copy(productName = productName, productId = productId) } }
            .ignoreElement()
    }

    /**
     * Pairs the product name, looked up in the public offer list, with the application's
     * productId.
     */
    private fun loadProductOffer(applicationId: String): Single<Pair<String?, String?>> {
        return offersRepository.getPublicProductOffers()
            .onErrorReturn { throwable ->
                throwable.logError("SubmitApplicationPresenterImpl", analytics = analytics)
                // A failure to load offers is logged and replaced by an empty list, so the
                // submission still goes ahead. A failure in getApplication still fails the zip.
                PublicProductOfferListModel()
            }
            .zipWith(ntbRepository.getApplication(applicationId)) { productOfferList: PublicProductOfferListModel, application: NtbApplication ->
                Pair(productOfferList, application)
            }
            .map { (productOfferList, application) ->
                Pair<String?, String?>(productOfferList.list.findProductName(application.productId), application.productId)
            }
    }

    /**
     * Takes the first non-Pending MFA result from the view. Success carries the submit response,
     * which flows into subscribeSubmit like a normal submission. Any other result is thrown as
     * MfaSuccess, so subscribeSubmit's onError handles it. The waiting flag is cleared first in
     * both cases.
     */
    private fun observeMfaResult() {
        view?.observeMfaResult()
            ?.filter { mfaResult -> mfaResult !is SubmitApplicationMfaRequestResult.Pending }
            ?.firstOrError()
            ?.map { mfaResult ->
                reduceState { state -> state.copy(waitingForMfaResult = false) }
                if (mfaResult !is SubmitApplicationMfaRequestResult.Success) throw MfaSuccess(mfaResult)
                // A Success with a null response throws a NullPointerException here. That
                // exception reaches handleError and ends as ERROR_LOADING unless the handler maps
                // it to a code.
                mfaResult.submitApplication!!
            }
            ?.let { subscribeSubmit(it) }
    }

    /**
     * Each known code maps to its own error status. Any other code, or an exception without a
     * recognised code, becomes ERROR_LOADING.
     */
    private fun handleError(e: Throwable) {
        if (ntbServiceErrorHandlerImpl.getErrorCode(e) == "APPLICATION_CANCELLED") setStatus(PendingApprovalView.PendingStatus.ERROR_STATE_APPLICATION_CANCELLED)
        else if (ntbServiceErrorHandlerImpl.getErrorCode(e) == "APPLICATION_EXPIRED") setStatus(PendingApprovalView.PendingStatus.ERROR_STATE_APPLICATION_EXPIRED)
        else if (ntbServiceErrorHandlerImpl.getErrorCode(e) == "APPLICATION_DECLINED") setStatus(PendingApprovalView.PendingStatus.ERROR_STATE_APPLICATION_DECLINED)
        else setStatus(PendingApprovalView.PendingStatus.ERROR_LOADING)
    }

    /**
     * Shared by the direct submission and the MFA path. onError tells an MFA challenge, a wrapped
     * MFA outcome and an ordinary error apart.
     */
    private fun subscribeSubmit(single: Single<NtbSubmitApplicationResponse>) {
        single.subscribe(analytics, onError = { e ->
            if (e is MfaActivityAction) {
                // The submission needs an MFA step before it can complete
                reduceState { state -> state.copy(waitingForMfaResult = true) }
                // The waiting flag is set before the view starts MFA. If the view is recreated,
                // onAttach then skips resubmitting and only re-observes the MFA result.
                view?.showMessage(e.activityId, e.mfaAction)
            } else if (e is MfaSuccess) {
                val mfaResult: SubmitApplicationMfaRequestResult = e.result as SubmitApplicationMfaRequestResult
                if (mfaResult is SubmitApplicationMfaRequestResult.Fail) {
                    // A failed MFA goes through the same error-code mapping as service errors. A
                    // Cancel refreshes the view, and other results change nothing.
                    handleError(e)
                } else if (mfaResult is SubmitApplicationMfaRequestResult.Cancel) {
                    view?.refresh()
                }
            } else {
                handleError(e)
            }
        }, onSuccess = { response ->
            renderSubmitResponse(response?.copy(productId = state.productId))
        })
    }

    /**
     * Only errors from the finished-step stream have an effect here: they close the view.
     */
    private fun observeApplicationFinished() {
        view?.getStepView(ApplicationStep.APPLICATION_FINISHED)
            ?.observeOn(uiScheduler)
            ?.subscribe(analytics, onError = {
                view?.close()
            })
    }

    protected fun observeSuccessState() {
        val view: PendingApprovalView? = view
        if (view != null) {
            val single = view.getStepState().subscribeOn(uiScheduler)
            // Only APPLICATION_SUCCESS is tracked. Other steps are ignored, and errors take the
            // same status mapping as submission errors.
            single.subscribe(analytics, onError = ::handleError, onSuccess = { step ->
                if (step == ApplicationStep.APPLICATION_SUCCESS) {
                    AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "application_success", view)
                }
            })
        }
    }

    protected fun logScreen(screenName: String) {
        val view: PendingApprovalView? = view
        if (view != null) {
            AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(view.stepInfo, screenName))
        }
    }

    protected fun onEcddRequired(submitApplicationSuccess: NtbSubmitApplicationResponse) {
        reduceState { state -> state.copy(status = PendingApprovalView.PendingStatus.PENDING_ECDD) }
    }

    protected fun onEvRequired(submitApplicationSuccess: NtbSubmitApplicationResponse) {
        // The expiry date is formatDateAfterDays applied to the response's createdDate and
        // timeToLiveInDays.
        reduceState { state -> state.copy(status = PendingApprovalView.PendingStatus.PENDING_EV, expiryDate = submitApplicationSuccess.timeToLiveInDays.formatDateAfterDays(submitApplicationSuccess.createdDate)) }
    }

    protected fun markPendingGenericSecond(submitApplicationSuccess: NtbSubmitApplicationResponse) {
        reduceState { state -> state.copy(status = PendingApprovalView.PendingStatus.PENDING_GENERIC, expiryDate = submitApplicationSuccess.timeToLiveInDays.formatDateAfterDays(submitApplicationSuccess.createdDate)) }
    }

    /**
     * With no reducer, the current state is re-rendered unchanged, which is how onAttach refreshes
     * a newly attached view. The product name is normalised only for display and stored raw.
     */
    protected fun reduceState(reducer: ((PresenterState) -> PresenterState)? = null) {
        state = reducer?.invoke(state) ?: state
        view?.render(PendingApprovalView.UiState(state.status, state.productName.normalize(), state.accountType, state.expiryDate, state.isExistingCustomer))
    }

    override fun onAttach(view: PendingApprovalView) {
        super.onAttach(view)
        reduceState()
        // Submitting happens only when nothing is pending or known. For example, a state restored
        // with status PENDING_EV re-renders without calling the server again.
        if (!state.waitingForMfaResult && state.status == null) submitApplication()
        // Subscribed on every attach, so a result that arrives while the view is recreated can
        // still be picked up.
        observeMfaResult()
    }

    override fun onAccountTypeSelected() {
        observeApplicationFinished()
    }

    override fun onConfirm() {
        observeApplicationFinished()
        view?.close()
    }

    override fun onResume() {
        observeApplicationFinished()
    }

    override fun onCancel() {
        observeApplicationFinished()
    }

    override fun onClose() {
        observeApplicationFinished()
    }

    override fun onDismiss() {
        observeApplicationFinished()
    }

    override fun observeApplicationSuccess() {
        observeSuccessState()
    }

    override fun onRetry() {
        // Pushes Pending onto the view's MFA stream, which observeMfaResult filters out, then
        // starts a new submission.
        view?.observeMfaResult()?.onNext(SubmitApplicationMfaRequestResult.Pending)
        submitApplication()
    }

    abstract fun renderSubmitResponse(submitApplicationSuccess: NtbSubmitApplicationResponse?)

    override fun onBackPressed() {
        // Back refreshes only when there is no outcome yet or the load failed. With any other
        // status it does nothing here.
        if (state.status in arrayOf(null, PendingApprovalView.PendingStatus.ERROR_LOADING)) {
            view?.refresh()
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(KEY_SAVED_STATE, state)
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // If the bundle is missing or holds no PresenterState under the key, the state built in
        // the constructor is kept.
        state = (bundle?.getSerializable(KEY_SAVED_STATE) as? PresenterState) ?: state
    }

    companion object {
        private const val KEY_SAVED_STATE = "saved_state"
    }
}
