/*
 * A Dagger module that builds the new-to-bank flow objects around one optional application id
 * string given to its constructor. The id seeds a named subject. The resource provider, step
 * navigator, step controller, submit presenter and driver-licence presenter all receive that
 * subject rather than the raw string, so each reads the id through it. Only
 * NtbApplicationPresenter2 takes the constructor string directly. Presenters depend on the
 * ApplicationResourceProvider, which reaches the StepNavigator only through dagger.Lazy. No
 * provider here carries a scope annotation, so Dagger calls each one again for every injection
 * request, the subject provider included.
 */
package app.di5

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.NtbStepResourceProvider
import au.com.valrevan.banking.ntb.injection.MissingApplicationException
import au.com.valrevan.banking.ntb.model.getDriverLicenceCardNumberMandatoryStates
import accountopening.ExistingCustomerFlowNavigator
import accountopening.StepNavigator
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import app.common.PreferenceStore2
import app.common.StateSource
import app.core.NtbTokenManager
import app.error.NtbServiceErrorHandler
import app.featureflags.FeatureFlag
import app.mock.NtbStepController
import app.ntb.data.NtbRepository
import app.ntb.presenter.ApplicationFlowPresenter
import app.ntb.presenter.BaseFlowPresenter
import app.ntb.presenter.BasePresenter
import app.ntb.presenter.DriverLicencePresenter
import app.ntb.presenter.ErrorStatePresenter
import app.ntb.presenter.NewToBankPresenter
import app.ntb.presenter.NtbApplicationPresenter2
import app.ntb.presenter.PersonalDetailsPresenter
import app.ntb.presenter.SubmitPresenterWithPermissions
import app.ntb.presenter.TaxDetailsPresenter
import app.payments2.PaymentPermissionGate
import app.time.TimeSource
import app.util.ResourceProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import offers2.ProductOfferRepository
import offset2.OffsetService

/**
 * The constructor value is captured once. Every provider below that needs the id reads either this
 * field or a subject seeded from it, so a null here means the subject starts with no value.
 */
@Module
internal class NtbApplicationIdModule(
    private val applicationId: String?
) {

    /**
     * Creates a fresh subject and pushes the id into it with onNext only when applicationId is
     * non-null. With null, the subject is returned without a value, and that is what makes
     * getValue return null in provideStatusPresenter.
     */
    @Provides
    @Named("application_id_subject")
    fun provideApplicationIdSubject(): reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.create<String>()
        .apply { applicationId?.let { onNext(it) } }

    /**
     * Binds the ApplicationResourceProvider interface to NtbStepResourceProvider. The presenter
     * providers in this module ask for the interface type, so changing the implementation here
     * changes what all of them receive.
     */
    @Provides
    fun provideApplicationResourceProvider(
        stringProvider: ResourceProvider,
        newToBankRepository: NtbRepository,
        kronosRepository: TimeSource,
        accountsRepository: AccountRepository,
        ntbSessionManager: NtbTokenManager,
        offsetRepository: OffsetService,
        userAccountRepository: UserAccountManager,
        lazyApplicationFlowNavigator: dagger.Lazy<StepNavigator>,
        analytics: AnalyticsTracker,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): ApplicationResourceProvider {
        // The navigator is passed as dagger.Lazy, so this injection does not construct the
        // ExistingCustomerFlowNavigator from provideStepNavigator until the resource provider
        // calls get() on it.
        return NtbStepResourceProvider(
            stringProvider = stringProvider,
            repository = newToBankRepository,
            kronosRepository = kronosRepository,
            accountRepository = accountsRepository,
            ntbSessionManager = ntbSessionManager,
            analytics = analytics,
            offsetService = offsetRepository,
            userAccountManager = userAccountRepository,
            lazyStepNavigator = lazyApplicationFlowNavigator,
            applicationIdSubject = applicationIdSubject
        )
    }

    /**
     * Requests for ApplicationFlowPresenter are met with a TaxDetailsPresenter.
     */
    @Provides
    fun provideApplicationFlowPresenter(
        uiScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        applicationResourceProvider: ApplicationResourceProvider
    ): ApplicationFlowPresenter {
        return TaxDetailsPresenter(
            uiScheduler = uiScheduler,
            analytics = analytics,
            applicationResourceProvider = applicationResourceProvider)
    }

    /**
     * Unlike the other id consumers, NtbApplicationPresenter2 receives the nullable constructor
     * string rather than the subject. It therefore holds only the initial id and cannot see a
     * value pushed into the subject later.
     */
    @Provides
    fun provideNtbApplicationPresenter(
        ntbApplicationFlowNavigator: StepNavigator,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler
    ): BaseFlowPresenter {
        // Arguments are positional, so their order must match the NtbApplicationPresenter2
        // constructor's parameter order.
        return NtbApplicationPresenter2(
            ntbApplicationFlowNavigator,
            applicationId,
            newToBankRepository,
            ntbSessionManager,
            analytics,
            uiScheduler
            )
    }

    /**
     * Provide a flow navigator
     */
    @Provides
    fun provideStepNavigator(
        newToBankRepository: NtbRepository,
        analytics: AnalyticsTracker,
        ioScheduler: io.reactivex.Scheduler,
        userRepository: UserRepository,
        ntbSessionManager: NtbTokenManager,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): StepNavigator {
        // The navigator gets a subject from the same named binding as the resource provider and
        // step controller. It serves both the direct StepNavigator request in
        // provideNtbApplicationPresenter and the lazy one in provideApplicationResourceProvider.
        return ExistingCustomerFlowNavigator(
            applicationIdSubject = applicationIdSubject,
            newToBankRepository = newToBankRepository,
            userRepository = userRepository,
            ntbSessionManager = ntbSessionManager,
            analytics = analytics,
            ioScheduler = ioScheduler
        )
    }

    @Provides
    fun provideErrorStatePresenter(
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        userRepository: UserRepository,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler
    ): ErrorStatePresenter {
        // Requests for ErrorStatePresenter receive a PersonalDetailsPresenter. Besides the
        // resource provider, it also takes the user repository and the service error handler.
        return PersonalDetailsPresenter(
            analytics = analytics,
            uiScheduler = uiScheduler,
            userRepository = userRepository,
            ntbRepository = newToBankRepository,
            applicationResourceProvider = applicationResourceProvider,
            ntbServiceErrorHandlerImpl = ntbServiceErrorHandlerImpl
        )
    }

    @Provides
    fun provideNtbStepController(
        ioScheduler: io.reactivex.Scheduler,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager
    ): NtbStepController {
        // Besides the named subject, the controller is given a constant mockApplicationId that
        // does not depend on the constructor's applicationId.
        return NtbStepController(
            mockApplicationId = "string",
            ioScheduler = ioScheduler,
            applicationIdBehavior = applicationIdSubject,
            newToBankRepository = newToBankRepository,
            ntbSessionManager = ntbSessionManager
        )
    }

    @Provides
    fun provideStatusPresenter(
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        permissionsRepository: PaymentPermissionGate,
        newToBankRepository: NtbRepository,
        offersRepository: ProductOfferRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): BasePresenter {
        // Reads the subject's current value once, at provision time. For example, a module built
        // with "A1" yields a SubmitPresenterWithPermissions with applicationId "A1". A module
        // built with null leaves the subject empty, so getValue returns null and
        // MissingApplicationException is thrown, failing this injection.
        return applicationIdSubject.getValue()
            ?.let {
                SubmitPresenterWithPermissions(
                    applicationId = it,
                    uiScheduler = uiScheduler,
                    ioScheduler = ioScheduler,
                    analytics = analytics,
                    permissions = permissionsRepository,
                    ntbRepository = newToBankRepository,
                    offersRepository = offersRepository,
                    ntbServiceErrorHandlerImpl = ntbServiceErrorHandlerImpl,
                    applicationResourceProvider = applicationResourceProvider
                )
            } ?: throw MissingApplicationException()
    }

    @Provides
    fun provideDriverLicencePresenter(
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        featureFlagManager: StateSource,
        remoteConfigProvider: PreferenceStore2,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): DriverLicencePresenter {
        // The feature flag and the mandatory-states list from PreferenceStore2 are evaluated once
        // here, so the presenter keeps the values in effect at injection time. The presenter gets
        // the subject rather than a resolved id, and unlike provideStatusPresenter this provider
        // does not check for a missing id.
        return NewToBankPresenter(
            applicationIdSubject = applicationIdSubject,
            analytics = analytics,
            uiScheduler = uiScheduler,
            ntbServiceErrorHandlerImpl = ntbServiceErrorHandlerImpl,
            newToBankRepository = newToBankRepository,
            hasPrerequisitesFeatureEnabled = featureFlagManager
                .isAllowed(FeatureFlag.DRIVER_LICENSE_CARD_NUMBER.key),
            driverLicenceCardNumberMandatoryStates = remoteConfigProvider
                .getDriverLicenceCardNumberMandatoryStates(),
            applicationResourceProvider = applicationResourceProvider
        )
    }
}
