/*
 * Runs the identity-verification flow for a new-to-bank applicant, on top of
 * IdVerificationPresenter. The application id is read once from the subject when the presenter is
 * built, so later emissions don't reach the base class. Skip and accept share one rule: a step
 * text marks the applicant as an existing customer, who gets the session cleared and the view's
 * step state. Anyone else is registered as a new party. A failed verification always leads to the
 * personal-details mismatch screen.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import app.common.AppException
import app.error.MacErrorHandler
import app.ntb.data.NtbRepository
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import io.reactivex.Completable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import extensions.isTrueString

internal class NewToBankPresenter(
    applicationIdSubject: BehaviorSubject<String>,
    analytics: AnalyticsTracker,
    uiScheduler: Scheduler,
    ntbServiceErrorHandlerImpl: MacErrorHandler,
    newToBankRepository: NtbRepository,
    hasPrerequisitesFeatureEnabled: Boolean,
    driverLicenceCardNumberMandatoryStates: List<String>,
    applicationResourceProvider: ApplicationResourceProvider,
) : IdVerificationPresenter(
    analytics,
    uiScheduler,
    ntbServiceErrorHandlerImpl,
    newToBankRepository,
    applicationResourceProvider,
    hasPrerequisitesFeatureEnabled,
    driverLicenceCardNumberMandatoryStates,
    applicationIdSubject.getValue()
) {

    override fun openFailedVerificationPage(errorCode: Int): Completable {
        // The mismatch screen is shown for any errorCode, and only when the returned Completable
        // is subscribed, because fromCallable defers the call.
        return Completable.fromCallable { showPersonalDetailsMismatch() }
    }

    /**
     * An existing customer, as flagged by the current step's texts, gets the session cleared and
     * the view's step state; with no view attached the result fails with AppException. Anyone else
     * is registered as a new party.
     */
    override fun openSkipPage(): Completable {
        val stepResources = state.stepResources

        // When step resources or the key are missing, this value is null, and it is passed to
        // isTrueString as is.
        val skipCheckIsExistingCustomer =
            stepResources?.texts?.get("text_key_is_existing_customer_step")
        return if (skipCheckIsExistingCustomer.isTrueString()) {
            // clearSession runs as soon as openSkipPage is called, before anyone subscribes to the
            // returned Completable.
            ntbRepository.clearSession()
            // ignoreElement drops the step state value and keeps only its completion or error.
            view?.getStepState()?.ignoreElement()
                ?: Completable.error(AppException("View is not attached"))
        } else {
            registerPartyCompletable()
        }
    }

    override fun openAcceptPage(): Completable {
        // Uses the same flag as openSkipPage, so accept and skip behave the same for existing and
        // new customers.
        val acceptCheckIsExistingCustomer =
            state.stepResources?.texts?.get("text_key_is_existing_customer_step")
        return if (acceptCheckIsExistingCustomer.isTrueString()) {
            ntbRepository.clearSession()
            view?.getStepState()?.ignoreElement()
                ?: Completable.error(AppException("View is not attached"))
        } else {
            registerPartyCompletable()
        }
    }
}
