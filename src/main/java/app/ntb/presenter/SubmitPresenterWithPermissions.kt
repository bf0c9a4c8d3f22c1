/*
 * Decides what the screen shows after an application has been submitted by a customer flagged as
 * existing (`existingCustomer = true`). The presenter reads the submit status and picks one
 * branch. ACTIVE clears the stored payment permissions. The pending statuses log a screen, send an
 * analytics event, and either fetch the application to choose a verification path or update the
 * pending state directly. Any other status, including a null response, goes to
 * observeSuccessState.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.error.NtbServiceErrorHandler
import app.ntb.data.NtbRepository
import app.payments2.PaymentPermissionGate
import app.tax.formatDateAfterDays
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.view.PendingApprovalView
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.SubmitStatus
import io.reactivex.Scheduler
import offers2.ProductOfferRepository

class SubmitPresenterWithPermissions(

    applicationId: String,

    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    analytics: AnalyticsTracker,
    private val permissions: PaymentPermissionGate,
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
    existingCustomer = true
) {
    /**
     * A null response skips the submitted callback but still reaches the when below, where a null
     * status takes the else branch. The second argument is true when applicationType is "ntb_txn"
     * or null, and false for any other type.
     */
    override fun renderSubmitResponse(submitResponse: NtbSubmitApplicationResponse?) {
        submitResponse?.let {
            view?.onApplicationSubmitted(
                it,
                state.applicationType == "ntb_txn" || state.applicationType == null
            )
        }

        // ACTIVE has no case of its own in the when, so after the permissions are cleared it also
        // falls through to observeSuccessState.
        if (submitResponse?.status == SubmitStatus.ACTIVE) permissions.clearPermissions()

        when (submitResponse?.status) {
            SubmitStatus.PENDING_EV -> {
                logScreen("pending_ev")
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName = "application_pending",
                    stepHolder = view
                )
                // The next step depends on the fetched application, so it runs only once the fetch
                // completes, observed on uiScheduler. A failed fetch, an application with isBos
                // set, or the product id "BS001MBLBSA001" falls back to markPendingGenericSecond.
                // For example, isBos false with any other product id calls onEvRequired.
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

            // Uses the same fetch and the same fallback rules as PENDING_EV, but the qualifying
            // case is sent to onEcddRequired instead.
            SubmitStatus.PENDING_ECDD -> {
                logScreen("pending_ecdd")
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName = "application_pending",
                    stepHolder = view
                )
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

                // submitResponse is known to be non-null here, because its status matched. The
                // expiry date comes from formatDateAfterDays, applied to the response's
                // timeToLiveInDays and createdDate.
                reduceState {
                    it.copy(
                        status = PendingApprovalView.PendingStatus.PENDING_APPROVAL,
                        expiryDate = submitResponse.timeToLiveInDays.formatDateAfterDays(
                            submitResponse.createdDate
                        )
                    )
                }
            }

            SubmitStatus.PENDING_PEGA -> {
                logScreen("pending_pega")
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName = "application_pending",
                    stepHolder = view
                )
                // Unlike the EV and ECDD cases, this branch does not fetch the application; it
                // only sets the exit status.
                reduceState {
                    it.copy(status = PendingApprovalView.PendingStatus.PENDING_PEGA_AND_EXIT)
                }
            }

            else -> observeSuccessState()
        }
    }
}
