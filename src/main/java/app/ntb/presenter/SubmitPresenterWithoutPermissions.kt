/*
 * Decides what the screen shows after an application has been submitted by a customer flagged as
 * new (`existingCustomer = false`). If the response carries an auth code, the token is uplifted
 * first and only the uplift result decides the outcome. Without an auth code, the status picks the
 * branch as in the existing-customer presenter, with two differences: ACTIVE is handled together
 * with PENDING_PEGA as an exit, and unknown statuses become an error state. The submitted callback
 * is always passed true as its second argument.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.error.NtbServiceErrorHandler
import app.ntb.data.NtbRepository
import app.tax.formatDateAfterDays
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.view.PendingApprovalView.PendingStatus
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.SubmitStatus
import io.reactivex.Scheduler
import offers2.ProductOfferRepository

class SubmitPresenterWithoutPermissions(

    applicationId: String,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    analytics: AnalyticsTracker,
    ntbRepository: NtbRepository,
    offersRepository: ProductOfferRepository,
    ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
    applicationResourceProvider: ApplicationResourceProvider

) : SubmitApplicationPresenter(
    applicationId,
    uiScheduler,
    ioScheduler,
    analytics,
    ntbRepository,
    offersRepository,
    ntbServiceErrorHandlerImpl,
    applicationResourceProvider,
    existingCustomer = false
) {

    companion object {}

    /**
     * The auth-code path and the status-based when are mutually exclusive, because the auth-code
     * path returns early.
     */
    override fun renderSubmitResponse(submitResponse: NtbSubmitApplicationResponse?) {
        submitResponse?.let { view?.onApplicationSubmitted(it, true) }

        // An auth code takes priority over the status. Even a PENDING_EV or PENDING_APPROVAL
        // response that carries an auth code skips those branches.
        val authCode = submitResponse?.authCode
        if (authCode != null) {
            // If the uplift fails, an error is tracked and the state is set to ERROR_LOADING,
            // whatever the submit status was.
            ntbRepository.upliftToken(authCode).observeOn(uiScheduler)
                .subscribe(
                    analytics,
                    onError = {
                        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
                        reduceState { it.copy(status = PendingStatus.ERROR_LOADING) }
                    },
                    onSuccess = {
                        if (submitResponse?.status == SubmitStatus.PENDING_PEGA) {
                            // After a successful uplift, PENDING_PEGA leads to the proceed variant
                            // of the status rather than the exit variant used further down.
                            logScreen("pending_pega")
                            reduceState { it.copy(status = PendingStatus.PENDING_PEGA_AND_PROCEED) }
                        } else {
                            // Every other status after a successful uplift, ACTIVE included, is
                            // handled by observeSuccessState.
                            observeSuccessState()
                        }
                    }
                )
            // Without this return, the when below would run as well and set a second, conflicting
            // state.
            return
        }

        // Reached only when the response is null or has no auth code.
        when (submitResponse?.status) {
            SubmitStatus.PENDING_EV -> {
                logScreen("pending_ev")
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName = "application_pending",
                    stepHolder = view
                )
                // The follow-up waits for the fetched application. A fetch error, an application
                // with isBos set, or the product id "BS001MBLBSA001" leads to
                // markPendingGenericSecond; otherwise onEvRequired is called.
                ntbRepository.getApplication(applicationId).observeOn(uiScheduler)
                    .subscribe(
                        onError = { markPendingGenericSecond(submitResponse) },
                        onSuccess = { application ->
                            if (!application.isBos && state.productId != "BS001MBLBSA001") {
                                onEvRequired(submitResponse)
                            } else {
                                markPendingGenericSecond(submitResponse)
                            }
                        }
                    )
            }

            SubmitStatus.PENDING_ECDD -> {
                logScreen("pending_ecdd")
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName = "application_pending",
                    stepHolder = view
                )
                // Same decision as the EV case, with onEcddRequired as the qualifying outcome.
                ntbRepository.getApplication(applicationId).observeOn(uiScheduler)
                    .subscribe(
                        onError = { markPendingGenericSecond(submitResponse) },
                        onSuccess = { application ->
                            if (!application.isBos && state.productId != "BS001MBLBSA001") {
                                onEcddRequired(submitResponse)
                            } else {
                                markPendingGenericSecond(submitResponse)
                            }
                        }
                    )
            }

            SubmitStatus.PENDING_APPROVAL -> {
                logScreen("pending_approval")
                AnalyticsEvents.trackEvent(
                    analytics, applicationResourceProvider,
                    "application_pending_approval", stepHolder = view
                )

                // submitResponse is non-null here, because its status matched. The expiry date is
                // built by formatDateAfterDays from timeToLiveInDays and createdDate.
                reduceState {
                    it.copy(
                        status = PendingStatus.PENDING_APPROVAL,
                        expiryDate = submitResponse.timeToLiveInDays.formatDateAfterDays(
                            submitResponse.createdDate
                        )
                    )
                }
            }

            // With no auth code, an ACTIVE response ends in the exit status rather than in
            // observeSuccessState.
            SubmitStatus.PENDING_PEGA, SubmitStatus.ACTIVE -> {
                logScreen("pending_pega")
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName = "application_pending",
                    stepHolder = view
                )
                reduceState {
                    it.copy(status = PendingStatus.PENDING_PEGA_AND_EXIT)
                }
            }

            else -> {
                // Covers a null response, a null status, and any status not listed above. Each of
                // these is reported as an error and shown as ERROR_LOADING.
                with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
                reduceState { it.copy(status = PendingStatus.ERROR_LOADING) }
            }
        }
    }
}
