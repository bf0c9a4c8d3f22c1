/*
 * A Dagger module that builds the new-to-bank flow objects around an optional NtbApplication,
 * which is null by default. The application's id seeds the named subject that the resource
 * provider, flow navigator, application presenter and step controller receive; the navigator also
 * gets the whole application as resumedApplication. The submit and driver-licence presenters read
 * the subject's value when they are provided. The submit presenter requires that value and throws
 * MissingApplicationException without it, while the driver-licence presenter accepts null. The
 * resource provider reaches the navigator only through dagger.Lazy, and no provider has a scope,
 * so each injection runs its provider again.
 */
package app.di5

import android.content.Context
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.JointApplicantResourceProvider
import au.com.valrevan.banking.ntb.injection.MissingApplicationException
import au.com.valrevan.banking.ntb.model.getDriverLicenceCardNumberMandatoryStates
import au.com.valrevan.repository.ntb.model.NtbApplication
import accountopening.NtbApplicationFlowNavigatorImpl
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
import app.ntb.presenter.ApplicationFlowPresenter2
import app.ntb.presenter.BaseNtbApplicationPresenter
import app.ntb.presenter.BasePresenter
import app.ntb.presenter.DriverLicenceAddressPresenter
import app.ntb.presenter.DriverLicencePresenter
import app.ntb.presenter.PersonalDetailsView
import app.ntb.presenter.ResumeApplicationPresenter
import app.ntb.presenter.SubmitPresenterWithoutPermissions
import app.ntb.presenter.TaxDetailsPresenter
import app.security.EncryptedRepository
import app.time.TimeSource
import auth.errors.MacErrorHandler
import app.util.ResourceProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import offers2.ProductOfferRepository

/**
 * application defaults to null, so the module can be created with no argument. That path leaves
 * the subject empty and gives the navigator no resumed application.
 */
@Module
internal class NtbApplicationModule(
    private val application: NtbApplication? = null
) {

    /**
     * Seeds a new subject with application.id via onNext only when an application was given. The
     * binding is unscoped, so each call returns a separate subject instance.
     */
    @Provides
    @Named("application_id_subject")
    fun provideApplicationIdSubject(): reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.create<String>()
        .apply { application?.let { onNext(it.id) } }

    /**
     * Binds ApplicationResourceProvider to JointApplicantResourceProvider. Unlike the id-keyed
     * module's binding, it takes no offset service or user account manager. The StepNavigator is
     * deferred through dagger.Lazy until the provider calls get().
     */
    @Provides
    fun provideApplicationResourceProvider(
        stringProvider: ResourceProvider,
        newToBankRepository: NtbRepository,
        kronosRepository: TimeSource,
        accountsRepository: AccountRepository,
        ntbSessionManager: NtbTokenManager,
        lazyApplicationFlowNavigator: dagger.Lazy<StepNavigator>,
        analytics: AnalyticsTracker,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): ApplicationResourceProvider {
        return JointApplicantResourceProvider(
            stringProvider = stringProvider,
            newToBankRepository = newToBankRepository,
            kronosRepository = kronosRepository,
            accountsRepository = accountsRepository,
            ntbSessionManager = ntbSessionManager,
            lazyApplicationNavigator = lazyApplicationFlowNavigator,
            analytics = analytics,
            applicationIdSubject = applicationIdSubject
        )
    }

    /**
     * Whatever the method name suggests, it binds ApplicationFlowPresenter to a
     * TaxDetailsPresenter, built the same way as in the id-keyed module.
     */
    @Provides
    fun provideNtbViewModelFactory(
        uiScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        applicationResourceProvider: ApplicationResourceProvider
    ): ApplicationFlowPresenter {
        return TaxDetailsPresenter(
            uiScheduler = uiScheduler,
            analytics = analytics,
            applicationResourceProvider = applicationResourceProvider)
    }

    @Provides
    fun provideNtbRequestHelper(
        ioScheduler: io.reactivex.Scheduler,
        newToBankRepository: NtbRepository,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>,
        ntbSessionManager: NtbTokenManager
    ): NtbStepController {
        // Builds the same NtbStepController as the id-keyed module does, with the constant
        // mockApplicationId alongside the named subject.
        return NtbStepController(
            mockApplicationId = "string",
            ioScheduler = ioScheduler,
            applicationIdBehavior = applicationIdSubject,
            newToBankRepository = newToBankRepository,
            ntbSessionManager = ntbSessionManager
        )
    }

    /**
     * Provide a flow navigator with an application
     */
    @Provides
    fun provideApplicationFlowNavigator(
        ioScheduler: io.reactivex.Scheduler,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager,
        analytics: AnalyticsTracker,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): StepNavigator {
        // resumedApplication is the nullable constructor value. A module created without an
        // application therefore gives the navigator null here and an empty subject at the same
        // time.
        return NtbApplicationFlowNavigatorImpl(
            ioScheduler = ioScheduler,
            applicationIdSubject = applicationIdSubject,
            resumedApplication = application,
            newToBankRepository = newToBankRepository,
            ntbSessionManager = ntbSessionManager,
            analytics = analytics
        )
    }

    @Provides
    fun provideApplicationFlowController(
        ntbApplicationFlowNavigator: StepNavigator,
        newToBankRepository: NtbRepository,
        ntbSessionManager: NtbTokenManager,
        encryptedRepository: EncryptedRepository,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): BaseNtbApplicationPresenter {
        // Arguments are positional and must stay in the ApplicationFlowPresenter2 constructor's
        // order. This presenter takes the encrypted repository and the subject, which the id-keyed
        // module's BaseFlowPresenter binding does not.
        return ApplicationFlowPresenter2(
            ntbApplicationFlowNavigator, newToBankRepository, ntbSessionManager,
            encryptedRepository, analytics, uiScheduler, applicationIdSubject)
    }

    /**
     * Two separate handlers reach the presenter: the MacErrorHandler as errorHandler and the
     * NtbServiceErrorHandler as ntbServiceErrorHandlerImpl. No application, id or subject is
     * passed, so this binding does not depend on whether the module holds an application.
     */
    @Provides
    fun provideLoginController(
        userRepository: UserRepository,
        userAccountRepository: UserAccountManager,
        uiScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        newToBankRepository: NtbRepository,
        offersRepository: ProductOfferRepository,
        loginMacTamServiceErrorHandlerImpl: MacErrorHandler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        sessionManager: NtbTokenManager
    ): ResumeApplicationPresenter {
        // The ResumeApplicationPresenter's MacErrorHandler
        // comes from provideMacTamHandler in this module.
        return ResumeApplicationPresenter(
            userRepository = userRepository,
            userAccountRepository = userAccountRepository,
            uiScheduler = uiScheduler,
            analytics = analytics,
            ntbRepository = newToBankRepository,
            offersRepository = offersRepository,
            errorHandler = loginMacTamServiceErrorHandlerImpl,
            ntbServiceErrorHandlerImpl = ntbServiceErrorHandlerImpl,
            sessionManager = sessionManager
        )
    }


    @Provides
    fun provideOffersDataService(
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        offersRepository: ProductOfferRepository,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): BasePresenter {
        // Applies the same id check as the permissions variant in the id-keyed module, but builds
        // SubmitPresenterWithoutPermissions and takes no PaymentPermissionGate. With an
        // application whose id is "A1", the presenter gets "A1". With no application, getValue
        // returns null and MissingApplicationException is thrown.
        return applicationIdSubject.getValue()
            ?.let {
                SubmitPresenterWithoutPermissions(
                    applicationId = it,
                    uiScheduler = uiScheduler,
                    ioScheduler = ioScheduler,
                    analytics = analytics,
                    ntbRepository = newToBankRepository,
                    offersRepository = offersRepository,
                    ntbServiceErrorHandlerImpl = ntbServiceErrorHandlerImpl,
                    applicationResourceProvider = applicationResourceProvider
                )
            } ?: throw MissingApplicationException()
    }

    /**
     * @return the handler for login errors
     */
    @Provides
    fun provideMacTamHandler(context: Context): MacErrorHandler =
        MacErrorHandler(context, true)

    @Provides
    fun provideDriverLicenceStateChecker(
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        featureFlagManager: StateSource,
        remoteConfigProvider: PreferenceStore2,
        @Named("application_id_subject") applicationIdSubject: reactive.subject.BehaviorSubject<String>
    ): DriverLicencePresenter {
        // Unlike the submit presenter, this reads the subject's value without a null check. With
        // no application, applicationId is null and is passed into DriverLicenceAddressPresenter
        // as it is.
        val applicationId = applicationIdSubject.getValue()
        // The feature flag and the remote list are read once here, so the presenter keeps the
        // values in effect when it is provided. The flag is passed on as
        // isCardNumberMandatoryForBreachMessage.
        val isDriverLicenceCardNumberEnabled = featureFlagManager
            .isAllowed(FeatureFlag.DRIVER_LICENSE_CARD_NUMBER.key)
        val driverLicenceCardNumberMandatoryStates = remoteConfigProvider
            .getDriverLicenceCardNumberMandatoryStates()

        return DriverLicenceAddressPresenter(
            analytics = analytics,
            uiScheduler = uiScheduler,
            ntbServiceErrorHandlerImpl = ntbServiceErrorHandlerImpl,
            newToBankRepository = newToBankRepository,
            applicationResourceProvider = applicationResourceProvider,
            isCardNumberMandatoryForBreachMessage = isDriverLicenceCardNumberEnabled,
            driverLicenceCardNumberMandatoryStates = driverLicenceCardNumberMandatoryStates,
            applicationId = applicationId
        )
    }
}
