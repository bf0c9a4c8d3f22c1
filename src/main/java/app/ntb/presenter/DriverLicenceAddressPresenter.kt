/*
 * Specialises identity verification for the driver licence address check. Every constructor
 * argument is passed straight to IdVerificationPresenter, and this class only decides which page
 * comes after each verification outcome.
 */
package app.ntb.presenter

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import analytics.AnalyticsTracker
import app.ntb.data.NtbRepository
import app.error.NtbServiceErrorHandler
import io.reactivex.Completable
import io.reactivex.Scheduler

class DriverLicenceAddressPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        isCardNumberMandatoryForBreachMessage: Boolean,
        driverLicenceCardNumberMandatoryStates: List<String>,
        applicationId: String?
) : IdVerificationPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, newToBankRepository, applicationResourceProvider,
        isCardNumberMandatoryForBreachMessage, driverLicenceCardNumberMandatoryStates, applicationId) {

    /**
     * fromCallable defers the page change until the Completable is subscribed. A failedCount of 2
     * or more shows the second-failure page, while 0 or 1, such as a first failure, shows the
     * personal details mismatch.
     */
    override fun openFailedVerificationPage(failedCount: Int): Completable = Completable.fromCallable {
        if (failedCount >= 2) {
            showSecondVerificationFailed()
        } else {
            showPersonalDetailsMismatch()
        }
    }

    /**
     * Skipping and accepting lead to the same outcome, which is registering the party.
     */
    override fun openSkipPage(): Completable = registerPartyCompletable()
    override fun openAcceptPage(): Completable = registerPartyCompletable()

}
