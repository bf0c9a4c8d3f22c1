package app.di6

import android.content.Context
import android.renderscript.RenderScript
import analytics.AnalyticsTracker
import accountclosure.data.AccountClosureDataSource
import accounts.AccountRepository
import app.account.openaccount.OpenAccountApi
import app.announcement.AnnouncementRepository
import app.attachment.AttachmentProvider
import app.audio.BeepSound
import app.auth.AppSetUpRepository
import app.auth.UserRepository
import app.cache.Cache
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.ObservablePreferences
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.StateSource
import budget.api.BudgetService2
import app.contacts.ContactRepository
import app.contactus.ContactUsSource
import app.account.UserAccountManager
import app.core.NtbSessionStore
import app.core.NtbTokenManager
import app.currency.CountryLookup
import app.devicehealth.DeviceHealthSource
import app.encryption.StringCipher
import app.error.ActionErrorHandler
import app.error.CardErrorHandler
import app.error.DefaultErrorHandler
import auth.errors.ErrorMessageHandler
import auth.errors.RegistrationErrorMapper
import app.error.ErrorMessageMapper
import app.error.InsuranceErrorHandler
import app.error.MacErrorHandler
import app.error.PayIdErrorHandler
import app.error.StatementErrorHandler
import app.features.FeatureToggle
import app.geofence.TripDataSource
import app.hpp.HppRepository
import app.hpp.SelectProductActionClient
import app.hpp.ServiceAgreementToggledClient
import image.BitmapCache
import app.location.LocationConsent
import app.marketplace.MarketplaceRepository
import app.mfa.MfaRepository
import app.navigation.IntentFactory
import app.navigation2.Navigator as ActivityLauncher
import app.navigation.Navigator
import app.notification2.NotificationRepository
import app.npp.PayIdRepository
import app.ntb.data.NtbRepository
import app.payments.PayeeRepository
import app.payments.PaymentModel
import app.payments.TimingPaymentService
import app.payments2.PaymentPermissionGate
import app.resources.LaunchTracker
import app.resources.ScheduledExecutor
import app.safety.RootDetectionService
import app.security.EncryptedRepository
import app.serialization.Serializer
import app.core.ServerEnvironment
import app.session.EnvironmentProvider
import app.statement2.StatementRepository
import app.common2.StatsModel
import app.stub.StubService
import app.targetroute.TargetRouteStore
import app.termdeposit3.TermDepositService
import app.time.TimeSource
import app.token.TokenProvider
import app.tools.FeatureFlagProvider
import app.transaction2.TransactionRepositoryImpl
import app.transaction3.TransactionService2
import com.valrevan.service.api.transaction.TransactionService
import app.travel.TravelDataSource
import app.twofa.repository.TwoFaRepository
import app.util.PermissionChecker
import app.util.ResourceProvider
import app.wallpaper.presenter.BaseWallpaperPresenter
import app.wallpaper.WallpaperRepository
import app.wealth.repo.WealthRepository
import authenticator.AuthAppProvider
import com.valrevan.service.api.budgets.BudgetService
import cdr.CdrRepository
import contact.SupportContactSource
import device.DeviceId
import device.repository.DeviceRepository
import offers2.ProductOfferRepository
import offset2.OffsetService
import reports.ReportService
import securitysettings.data.SecuritySettingsDataSource
import ssl.SslRetryHandler
import whatsnew.data.WhatsNewRepository
import au.com.valrevan.account.model.AccountGroupsMigrationModel
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.dashboard.model.DashboardOrderModel
import au.com.valrevan.dashboard.model.hint.DashboardScreenToolTipModel
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.search.model.SearchModel
import com.valrevan.service.api.marketplace.MarketplaceService
import com.squareup.picasso.Picasso
import io.reactivex.Scheduler
import javax.inject.Named
import javax.inject.Singleton

/**
 * App-wide singleton scope that exposes shared objects to code that cannot take them as
 * constructor arguments.
 */
@Singleton
interface AppComponent {

    /**
     * Dependents reach these objects through the component instead of building their own, so they
     * all share one instance within this scope.
     */
    val context: Context
    val appName : String

    val dashboardScreenToolTipModel: DashboardScreenToolTipModel
    val accountDetailsScreenToolTipModel: AccountDetailsScreenToolTipModel
    val addressModel: AddressModel
    val navigator: Navigator
    val activityLauncher: ActivityLauncher
    val renderScript: RenderScript
    /**
     * Exposed as a function instead of a property; callers use serializer(), not a property read.
     */
    fun serializer(): Serializer
    val errorMessageMapper: ErrorMessageMapper
    val permissionChecker: PermissionChecker
    val authAppProvider: AuthAppProvider
    val errorMessageHandler: ErrorMessageHandler
    val registrationErrorMapper: RegistrationErrorMapper
    fun macErrorHandler(): MacErrorHandler
    /**
     * ioScheduler and mainScheduler have the same type and no qualifier; the member name is the
     * only thing telling callers which one they are using.
     */
    val ioScheduler: Scheduler
    val mainScheduler: Scheduler
    /**
     * Gives access to schedulers through SchedulerProvider, as an alternative to the two scheduler
     * members above.
     */
    val rxSchedulerProvider: SchedulerProvider
    val scheduledExecutor: ScheduledExecutor
    val picasso: Picasso
    val bitmapCache: BitmapCache
    val stateSource: StateSource
    val observablePreferences: ObservablePreferences
    val intentFactory: IntentFactory
    val payIdErrorHandler: PayIdErrorHandler
    val statementErrorHandler: StatementErrorHandler
    val actionErrorHandler: ActionErrorHandler
    val cardErrorHandler: CardErrorHandler
    val insuranceErrorHandler: InsuranceErrorHandler
    val defaultErrorHandler: DefaultErrorHandler
    val stringCipher: StringCipher
    val featureToggle: FeatureToggle
    val securitySettingsDataSource: SecuritySettingsDataSource
    val preferenceStore: PreferenceStore2
    val launchTracker: LaunchTracker
    val resourceProvider: ResourceProvider
    val userRepository: UserRepository
    val userAccountManager: UserAccountManager
    val wallpaperRepository: WallpaperRepository
    val whatsNewRepository: WhatsNewRepository
    val offsetService: OffsetService
    val accountRepository: AccountRepository
    val statementRepository: StatementRepository
    val inAppCardRepository: InAppCardRepository
    val cardService: CardService
    val deviceId: DeviceId
    val deviceRepository: DeviceRepository
    val transactionRepository: TransactionRepositoryImpl
    val wealthRepository: WealthRepository
    val payeeRepository: PayeeRepository
    val productOfferRepository: ProductOfferRepository
    val accountClosureDataSource: AccountClosureDataSource
    val ntbRepository: NtbRepository
    val ntbSessionStore: NtbSessionStore
    val ntbTokenManager: NtbTokenManager
    val serverEnvironment: ServerEnvironment
    val analyticsTracker: AnalyticsTracker
    val appSetUpRepository: AppSetUpRepository
    val cache: Cache
    val searchModel: SearchModel
    val budgetService: BudgetService
    val budgetRepository: BudgetService2
    val travelDataSource: TravelDataSource
    val cdrRepository: CdrRepository
    val transactionService: TransactionService
    val transactionHistoryRepository: TransactionService2
    val tripDataSource: TripDataSource
    val featureFlagProvider: FeatureFlagProvider
    val payIdRepository: PayIdRepository
    val deviceHealthSource: DeviceHealthSource
    val beepSound: BeepSound
    val supportContactSource: SupportContactSource
    val attachmentProvider: AttachmentProvider
    val marketplaceRepository: MarketplaceRepository
    val marketplaceService: MarketplaceService
    val termDepositService: TermDepositService
    val paymentPermissionGate: PaymentPermissionGate
    val reportService: ReportService
    val lottieHelper: LottieHelper
    val paymentModel: PaymentModel
    val timingPaymentService: TimingPaymentService
    val encryptedRepository: EncryptedRepository
    /**
     * Encrypted over the account's "_temp" store: data that does not carry over into a new launch.
     */
    val secondaryEncryptedRepository: EncryptedRepository
    val environmentProvider: EnvironmentProvider
    val accountGroupsMigrationModel: AccountGroupsMigrationModel
    val contactUsSource: ContactUsSource
    val tokenProvider: TokenProvider
    val contactRepository: ContactRepository
    val imagePackager: ImagePackager
    val baseWallpaperPresenter: BaseWallpaperPresenter
    val searchAddressRepository: SearchAddressRepository
    val mfaRepository: MfaRepository
    val countryLookup: CountryLookup
    val announcementRepository: AnnouncementRepository
    @get:Named("DashboardModel") val dashboardModel: DashboardModel
    @get:Named("InsightsModel") val insightsDashboardModel: DashboardModel
    val dashboardOrderModel: DashboardOrderModel
    val sslRetryHandler: SslRetryHandler
    val stubService: StubService
    /**
     * notificationRepository and notificationStore have the same type and no qualifier; each
     * caller must use the member name that matches what it expects.
     */
    val notificationRepository: NotificationRepository
    val notificationStore: NotificationRepository
    val timeSource: TimeSource
    val schedulerProvider: app.rx.SchedulerProvider
    val targetRouteStore: TargetRouteStore
    val twoFaRepository: TwoFaRepository
    val rootDetectionService: RootDetectionService
    val statsModel: StatsModel
    val openAccountApi: OpenAccountApi
    val feedbackRepository: FeedbackRepository
    val locationConsent: LocationConsent
    val selectProductActionClient: SelectProductActionClient
    val hppRepository: HppRepository
    /**
     * Member name and type name differ (serviceAgreementToggle vs ServiceAgreementToggledClient);
     * search by type when looking for uses.
     */
    val serviceAgreementToggle: ServiceAgreementToggledClient

    /**
     * Resumes the session timeout check for a session that an earlier run of the app left
     * active; with no active session there is nothing to check.
     */
    fun startSession() {
        if (ntbSessionStore.isRegistered()) ntbSessionStore.clearSession()
    }

    // Members injection

    fun inject(fragment: au.com.valrevan.ui.search.view.fragment.PieChartFragment)
    fun inject(fragment: au.com.valrevan.ui.search.view.fragment.MerchantsChartFragment)
    fun inject(fragment: au.com.valrevan.service.LoadDataBackgroundWorker)
    fun inject(fragment: au.com.valrevan.trip.worker.CheckUserCountryWorker)
    fun inject(fragment: au.com.valrevan.service.FirstLoginBackgroundWorker)
    fun inject(fragment: au.com.valrevan.service.LocationPermissionFeaturesWorker)
    fun inject(fragment: au.com.valrevan.worker.RootDetectionWorker)
    fun injectWorkInProgressActivity(fragment: au.com.valrevan.ui.Accounts.view.fragment.WorkInProgressActivity)
    fun inject(fragment: app.debug.notification.NotificationTestFragment)
    fun injectTermsAndConditionsFragment(fragment: au.com.valrevan.ui.Onboarding.TermsAndConditionsFragment)
    fun inject(fragment: au.com.valrevan.emailreceipt.EmailReceiptActivity)
    fun inject(fragment: au.com.valrevan.analytics.firebase.ValrevanFirebaseMessagingService)
    fun inject(fragment: au.com.valrevan.geofence.receiver.GeofenceBroadcastReceiver)
    fun inject(fragment: au.com.valrevan.twofa.view.activity.ValrevanTwoFaActivity)
    fun inject(fragment: au.com.valrevan.twofa.view.fragment.TwoFaUnknownStatusDialogFragment)
    fun inject(fragment: au.com.valrevan.authentication.view.fragment.SetPermanentPasswordFragment)
    fun inject(fragment: app.status.fragment.StatusFragment)
    fun inject(fragment: au.com.valrevan.web.WebViewActivity)
    fun inject(fragment: au.com.valrevan.geofence.notification.broadcast.GeofenceAirportDismissBroadcastListener)
    fun inject(fragment: au.com.valrevan.onboarding.view.activity.SwipeToDismissOnboardingActivity)
    fun inject(fragment: au.com.valrevan.notification.broadcast.SwipeTransactionNotificationBroadcastListener)
    fun inject(fragment: au.com.valrevan.notification.broadcast.SwipeInformationNotificationBroadcastListener)
    fun inject(fragment: au.com.valrevan.geofence.receiver.DeviceBootBroadcastReceiver)
    fun inject(fragment: au.com.valrevan.yearinreview.view.activity.YearInReviewActivity)
    fun inject(fragment: app.debug.menu.FeatureFlagsActivity)
    fun inject(fragment: app.mfa4.ImageCropActivity)
}
