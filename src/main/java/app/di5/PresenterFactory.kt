/*
 * Builds the presenters for the application flow, with each method wrapping one concrete
 * constructor and returning its result as a base or interface type. The factory holds no state,
 * and every call constructs a new presenter. Collaborators are passed through as given, except for
 * new PhoneNumberValidator instances and values read from the named application id subject. Five
 * methods read that subject once, at creation, and three of them throw MissingApplicationException
 * when it has no value. createApplicationIdPresenter and createAnalyticsPresenter pass the subject
 * itself instead.
 */
package app.di5

import app.core.ServerEnvironment
import app.mock.NtbStepController
import app.ntb.data.NtbRepository
import app.ntb.presenter.AccountTypeBasePresenter
import app.ntb.presenter.AccountTypeSelectionPresenter
import app.ntb.presenter.AddTaxResidentCountriesPresenter
import app.ntb.presenter.ApplicantDetailsPresenter
import app.ntb.presenter.ApplicantTypePresenter
import app.ntb.presenter.ApplicationAddressPresenter
import app.ntb.presenter.ApplicationDetailPresenter
import app.ntb.presenter.ApplicationPresenter
import app.ntb.presenter.ApplicationStatusPresenter
import app.ntb.presenter.ConfirmPresenter
import app.ntb.presenter.ConfirmationPresenter
import app.ntb.presenter.CreateLoginPresenter
import app.ntb.presenter.CustomerTypePresenter
import app.ntb.presenter.InviteNewApplicantPresenter
import app.ntb.presenter.JointApplicantPresenter
import app.ntb.presenter.JointApplicantPresenter2
import app.ntb.presenter.JointApplicantPresenter3
import app.ntb.presenter.JointTermsPresenter
import app.ntb.presenter.NtbAccountHolderPresenter
import app.ntb.presenter.NtbActivityPresenter
import app.ntb.presenter.NtbApplicantPresenter
import app.ntb.presenter.NtbApplicationPresenter
import app.ntb.presenter.NtbPersonalDetailsPresenter
import app.ntb.presenter.OverseasTaxPresenter
import app.ntb.presenter.PagePresenter
import app.ntb.presenter.ProductOfferPresenter
import app.ntb.presenter.SecondApplicantLoadPresenter
import app.ntb.presenter.StepPresenterBase
import app.ntb.presenter.TermsStepPresenter
import app.ntb.presenter.VerifyDevicePresenter
import app.rx.SchedulerProvider
import app.time.TimeSource
import app.util.ResourceProvider
import app.error.NtbServiceErrorHandler
import app.auth.UserRepository
import accounts.AccountRepository
import analytics.AnalyticsTracker
import contact.PhoneNumberValidator
import contact.SupportContactSource
import offers2.ProductOfferRepository
import offset2.OffsetService
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.injection.MissingApplicationException
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import javax.inject.Named

/**
 * Parameter order in these methods often differs from the constructor order they feed. Where the
 * swapped values have different types the compiler checks the order, but it cannot tell two
 * Scheduler parameters apart.
 */
class PresenterFactory {
    /**
     * The id is read from the subject now, and an empty subject throws through the elvis before
     * any presenter is built. A later emission on the subject does not reach this presenter, which
     * receives only the string read here.
     */
    fun createApplicationPresenter(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>
    ): AccountTypeBasePresenter = AccountTypeSelectionPresenter(
        applicationIdSubject.getValue() ?: throw MissingApplicationException(),
        uiScheduler,
        analytics,
        newToBankRepository,
        applicationResourceProvider)

    /**
     * The parameters arrive as (analytics, uiScheduler), but the constructor takes (uiScheduler,
     * analytics). Their types differ, so a swap would fail to compile.
     */
    fun createErrorPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider
    ): CustomerTypePresenter = JointApplicantPresenter(uiScheduler,
            analytics,
            ntbServiceErrorHandlerImpl,
            newToBankRepository,
            applicationResourceProvider)

    /**
     * Uses the UserRepository where most methods here use NtbRepository, and reads nothing from
     * the application id subject.
     */
    fun createUserPresenter(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        userRepository: UserRepository,
        applicationResourceProvider: ApplicationResourceProvider
    ): ApplicationStatusPresenter = AddTaxResidentCountriesPresenter(uiScheduler,
            analytics,
            userRepository,
            applicationResourceProvider)

    /**
     * Passes the subject rather than its current value, so no id is needed at creation and an
     * empty subject throws nothing here.
     */
    fun createApplicationIdPresenter(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>
    ): TermsStepPresenter = NtbApplicationPresenter(applicationIdSubject,
            uiScheduler,
            analytics,
            newToBankRepository,
            applicationResourceProvider)

    /**
     * Like createApplicationIdPresenter, this hands over the subject itself, as the third
     * constructor argument, so an empty subject does not fail here.
     */
    fun createAnalyticsPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>
    ): PagePresenter = CreateLoginPresenter(analytics,
            uiScheduler,
            applicationIdSubject,
            ntbServiceErrorHandlerImpl,
            newToBankRepository,
            applicationResourceProvider)

    /**
     * The only method here that passes no ApplicationResourceProvider.
     */
    fun createNewToBankPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository
    ): ApplicantTypePresenter = SecondApplicantLoadPresenter(uiScheduler,
            analytics,
            ntbServiceErrorHandlerImpl,
            newToBankRepository)

    /**
     * Creates a new PhoneNumberValidator on each call, as createIoPresenter and
     * createSessionPresenter also do, so presenters never share a validator instance.
     */
    fun createKronosPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        kronosRepository: TimeSource,
        applicationResourceProvider: ApplicationResourceProvider
    ): NtbApplicantPresenter = JointApplicantPresenter2(analytics,
            uiScheduler,
            ntbServiceErrorHandlerImpl,
            PhoneNumberValidator(),
            kronosRepository,
            applicationResourceProvider)

    /**
     * uiScheduler and ioScheduler are both Scheduler, so the compiler will not catch them being swapped.
     * Keep the order that matches the constructor.
     */
    fun createIoPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        applicationResourceProvider: ApplicationResourceProvider
    ): InviteNewApplicantPresenter = JointApplicantPresenter3(analytics,
            uiScheduler,
            ioScheduler,
            ntbServiceErrorHandlerImpl,
            PhoneNumberValidator(),
            applicationResourceProvider)

    /**
     * Forwards its four arguments in a different order from the one they arrive in, and builds no
     * extra objects.
     */
    fun createCustomerPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        applicationResourceProvider: ApplicationResourceProvider
    ): ConfirmPresenter = JointTermsPresenter(analytics, uiScheduler, ntbServiceErrorHandlerImpl, applicationResourceProvider)

    /**
     * Parameters match the constructor order one for one, and nothing is read from the application
     * id subject.
     */
    fun createUserErrorPresenter(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        userRepository: UserRepository,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        applicationResourceProvider: ApplicationResourceProvider
    ): ApplicationPresenter = OverseasTaxPresenter(uiScheduler,
            analytics,
            userRepository, ntbServiceErrorHandlerImpl,
            applicationResourceProvider)

    /**
     * The id is read once with getValue() and passed on without the elvis check used in
     * createApplicationPresenter. An empty subject is therefore not rejected here, and whatever
     * getValue() returns reaches the presenter.
     */
    fun createSessionPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        kronosRepository: TimeSource,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        newToBankRepository: NtbRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>
    ): ApplicantDetailsPresenter = NtbPersonalDetailsPresenter(analytics,
            uiScheduler,
            kronosRepository,
            ntbServiceErrorHandlerImpl,
            PhoneNumberValidator(),
            newToBankRepository,
            applicationResourceProvider,
            applicationIdSubject.getValue())

    /**
     * Only isMock is read from environment, once at creation, so a later change to that property
     * does not reach this presenter. mockNtbApplication is passed whatever the flag says. The
     * application id is read without a null check, as in createSessionPresenter.
     */
    fun createEnvironmentPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        environment: ServerEnvironment,
        mockNtbApplication: NtbStepController,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        offersRepository: ProductOfferRepository,
        newToBankRepository: NtbRepository,
        stringProvider: ResourceProvider,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>
    ): StepPresenterBase = ProductOfferPresenter(
            applicationIdSubject.getValue(),
            analytics,
            uiScheduler,
            environment.isMock,
            mockNtbApplication,
            ntbServiceErrorHandlerImpl,
            offersRepository,
            newToBankRepository,
            stringProvider,
            applicationResourceProvider)

    /**
     * Takes a SchedulerProvider instead of a single Scheduler scheduler. The id is required, and a null
     * from y1() throws MissingApplicationException.
     */
    fun createAccountsPresenter(
        schedulers: SchedulerProvider,
        analytics: AnalyticsTracker,
        newToBankRepository: NtbRepository,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>,
        accountsRepository: AccountRepository,
        applicationResourceProvider: ApplicationResourceProvider,
        userRepository: UserRepository
    ): ApplicationDetailPresenter = ApplicationAddressPresenter(
            applicationIdSubject.getValue() ?: throw MissingApplicationException(),
            schedulers,
            analytics,
            newToBankRepository,
            accountsRepository,
            userRepository,
            applicationResourceProvider)

    /**
     * Requires the id up front like createApplicationPresenter: an empty subject throws
     * MissingApplicationException before the constructor runs.
     */
    fun createOffsetPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        newToBankRepository: NtbRepository,
        offsetRepository: OffsetService,
        applicationResourceProvider: ApplicationResourceProvider,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>
    ): ConfirmationPresenter = NtbAccountHolderPresenter(
            applicationIdSubject.getValue() ?: throw MissingApplicationException(),
            analytics,
            uiScheduler,
            newToBankRepository,
            offsetRepository,
            applicationResourceProvider
    )

    /**
     * supportRepository comes before kronosRepository in the parameters but after it in the
     * constructor call. Their types differ, so the compiler checks the order.
     */
    fun createSupportPresenter(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        supportRepository: SupportContactSource,
        kronosRepository: TimeSource,
        ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        applicationResourceProvider: ApplicationResourceProvider,
        newToBankRepository: NtbRepository
    ): NtbActivityPresenter = VerifyDevicePresenter(analytics,
        uiScheduler,
        kronosRepository,
        supportRepository,
        ntbServiceErrorHandlerImpl, newToBankRepository, applicationResourceProvider)

    /**
     * Declares no members.
     */
    companion object
}
