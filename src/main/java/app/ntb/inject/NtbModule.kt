/*
 * Builds the onboarding object graph from constructor inputs and injected collaborators: an
 * application-id subject, a resource provider, a step navigator and several presenters. Most
 * providers receive the subject under the same name, so they all observe the same current id when
 * the graph hands out one instance. The resource provider and the navigator need each other, and
 * the Lazy navigator parameter lets the resource provider be built first. The offers presenter
 * reads the id once at creation and fails without one. The driver-licence presenter also reads it
 * but accepts null.
 */
package app.ntb.inject

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.injection.MissingApplicationException
import au.com.valrevan.banking.ntb.model.getDriverLicenceCardNumberMandatoryStates
import au.com.valrevan.repository.ntb.model.NtbApplication
import accountopening.StepNavigator
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.application.BusinessOnboardingHandler
import app.common.PreferenceStore2
import app.common.StateSource
import app.core.NtbTokenManager
import app.error.NtbServiceErrorHandler
import app.featureflags.FeatureFlag
import app.ntb.data.NtbRepository
import app.ntb.onboarding.BosAppFlowNavigatorImpl
import app.ntb.presenter.ApplicationFlowPresenter
import app.ntb.presenter.BasePresenter
import app.ntb.presenter.DriverLicenceAddressPresenter
import app.ntb.presenter.DriverLicencePresenter
import app.ntb.presenter.SubmitPresenterWithoutPermissions
import app.security.EncryptedRepository
import app.time.TimeSource
import app.util.ResourceProvider
import offers2.ProductOfferRepository
import app.ntb.presenter.BaseNtbApplicationPresenter
import app.ntb.presenter.ApplicationFlowPresenter2
import app.ntb.presenter.TaxDetailsPresenter
import app.mock.NtbStepController

import javax.inject.Named

/**
 * Both inputs are optional: applicationId seeds the subject and application goes straight to the
 * navigator. With the defaults, e.g. NtbModule(), the subject starts with no value and the
 * navigator receives a null application.
 */
class NtbModule(
    private val applicationId: String? = null,
    private val application: NtbApplication? = null
) {

    /**
     * This subject holds the current application id
     */
    @Named("application_id_subject")
    fun provideApplicationIdSubject(): reactive.subject.BehaviorSubject<String> {
        val applicationIdSubject = reactive.subject.BehaviorSubject.create<String>()
        // Only a non-null id is pushed. For NtbModule() the subject therefore holds no current
        // value, and getValue() in the presenter providers below returns null.
        if (applicationId != null) {
            applicationIdSubject.onNext(applicationId)
        }
        return applicationIdSubject
    }

    /**
     * Returns a BusinessOnboardingHandler as the resource provider, sharing the id subject with
     * the navigator. Because the navigator arrives as Lazy, the handler can be constructed before
     * the navigator exists.
     */
    fun provideApplicationResourceProvider(
        stringProvider: ResourceProvider,
        newToBankRepository: NtbRepository,
        kronosRepository: TimeSource,
        accountsRepository: AccountRepository,
        ntbSessionManager: NtbTokenManager,
        lazyApplicationFlowNavigator: dagger.Lazy<StepNavigator>,
        analytics: AnalyticsTracker,
        @Named("application_id_subject")
        applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): ApplicationResourceProvider {
        // The handler takes the navigator as dagger.Lazy<StepNavigator>, while
        // provideNtbFlowController takes this handler. The two depend on each other.
        return BusinessOnboardingHandler(
            stringProvider,
            newToBankRepository,
            kronosRepository,
            accountsRepository,
            ntbSessionManager,
            lazyApplicationFlowNavigator,
            analytics,
            applicationIdSubject
        )
    }

    fun provideNtbFlowController(
        ioScheduler: io.reactivex.Scheduler,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager,
        analytics: AnalyticsTracker,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject")
        applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): StepNavigator {
        // The navigator takes the module's possibly null application, the id subject and the
        // resource provider built above. It needs the resource provider eagerly, so this is the
        // side of the cycle that is not Lazy.
        return BosAppFlowNavigatorImpl(
            ioScheduler,
            applicationIdSubject,
            application,
            newToBankRepository,
            ntbSessionManager,
            applicationResourceProvider,
            analytics
        )
    }

    fun provideNtbStepPresenter(
        ntbApplicationFlowNavigator: StepNavigator,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager,
        encryptedRepository: EncryptedRepository,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        @Named("application_id_subject")
        applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): BaseNtbApplicationPresenter {
        // Passes the subject itself rather than its current value. This provider therefore does
        // not depend on an id already being present, unlike the offers provider.
        return ApplicationFlowPresenter2(
            ntbApplicationFlowNavigator,
            newToBankRepository,
            ntbSessionManager,
            encryptedRepository,
            analytics,
            uiScheduler,
            applicationIdSubject
        )
    }

    /**
     * Needs only the UI scheduler, analytics and resource provider, and takes no id subject.
     */
    fun provideNtbUiPresenter(
        uiScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        applicationResourceProvider: ApplicationResourceProvider
    ): ApplicationFlowPresenter =
        TaxDetailsPresenter(uiScheduler, analytics, applicationResourceProvider)

    /**
     * This bsa section step controller
     */
    fun provideBsaPrivateCompanyHandler(
        ioScheduler: io.reactivex.Scheduler,
        @Named("application_id_subject")
        applicationIdSubject: reactive.subject.BehaviorSubject<String>,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager
    ): NtbStepController =
        NtbStepController(
            "bsa_private_company",
            ioScheduler,
            applicationIdSubject,
            newToBankRepository,
            ntbSessionManager
        )


    fun provideOffersPresenter(
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        offersRepository: ProductOfferRepository,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        @Named("application_id_subject")
        applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): BasePresenter {
        // Reads the current id once. If none has been pushed, e.g. a module built as NtbModule()
        // with no later onNext, creation throws MissingApplicationException instead of building a
        // presenter without an id.
        val applicationId = applicationIdSubject.getValue() ?: throw MissingApplicationException()
        return SubmitPresenterWithoutPermissions(
            applicationId,
            uiScheduler,
            ioScheduler,
            analytics,
            newToBankRepository,
            offersRepository,
            ntbServiceErrorHandlerImpl,
            applicationResourceProvider,
        )
    }

    /**
     *  Driverlicense card number
     */
    fun provideDriverLicenceCardPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        featureFlagManager: StateSource,
        remoteConfigProvider: PreferenceStore2,
        @Named("application_id_subject")
        applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): DriverLicencePresenter {

        // Unlike the offers provider, this read does not throw, and a missing id reaches the
        // presenter as null.
        val applicationId = applicationIdSubject.getValue()
        // The card-number flag comes from a feature-flag check by key, and the states list comes
        // from PreferenceStore2 through the imported extension. Both values are fixed when the
        // presenter is created.
        val cardNumberMandatory = featureFlagManager.isAllowed(FeatureFlag.DRIVER_LICENSE_CARD_NUMBER.key)
        val driverLicenceCardNumberMandatoryStates: List<String> =
            remoteConfigProvider.getDriverLicenceCardNumberMandatoryStates()
        // Callers see only the DriverLicencePresenter type, while the concrete class receives the
        // flag, the states list and the nullable id.
        return DriverLicenceAddressPresenter(
            analytics,
            uiScheduler,
            ntbServiceErrorHandlerImpl,
            newToBankRepository,
            applicationResourceProvider,
            cardNumberMandatory,
            driverLicenceCardNumberMandatoryStates,
            applicationId
        )
    }
}
