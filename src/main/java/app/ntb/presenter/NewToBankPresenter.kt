package app.ntb.presenter

import analytics.AnalyticsTracker
import app.bindings.IdentityDetailsView
import app.common.MacThrowable
import app.error.MacErrorHandler
import app.ntb.data.NtbRepository
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import p00.b_2
import p00.u_2
import reactive.subject.a_2
import extensions.isTrueString

internal class NewToBankPresenter(
    applicationIdSubject: a_2<String>,
    analytics: AnalyticsTracker,
    uiScheduler: u_2,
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
    applicationIdSubject.y1()
) {

    override fun openFailedVerificationPage(errorCode: Int): b_2 {
        // errorCode is not used; every failure opens the personal details mismatch page.
        return b_2.t { showPersonalDetailsMismatch() }
    }

    /**
     * An existing customer, as flagged by the current step's texts, gets the session cleared and
     * the view's step state; with no view attached the result fails with MacThrowable. Anyone else
     * is registered as a new party.
     */
    override fun openSkipPage(): b_2 {
        val stepResources = applicationResourceProvider.currentStepResources()

        val skipCheckIsExistingCustomer =
            stepResources?.texts?.get("text_key_is_existing_customer_step")
        return if (isTrueString(skipCheckIsExistingCustomer)) {
            ntbRepository.clearSession()
            (view as IdentityDetailsView?)?.stepState?.H()
                ?: b_2.r(MacThrowable("View is not attached"))
        } else {
            registerPartyCompletable()
        }
    }

    /**
     * Same rule as openSkipPage, applied to accepting.
     */
    override fun openAcceptPage(): b_2 {
        val acceptCheckIsExistingCustomer =
            applicationResourceProvider.currentStepResources()?.texts?.get("text_key_is_existing_customer_step")
        return if (isTrueString(acceptCheckIsExistingCustomer)) {
            ntbRepository.clearSession()
            (view as IdentityDetailsView?)?.stepState?.H()
                ?: b_2.r(MacThrowable("View is not attached"))
        } else {
            registerPartyCompletable()
        }
    }
}
