/*
 * Wires the app's data layer into Dagger: each @Provides method builds one repository, model or
 * helper from bindings that Dagger resolves by type, and by @Named where that appears, so a
 * parameter's type decides what is injected, not its name. Methods marked @Singleton build their
 * object once per component and hand the same instance to every consumer. Unmarked methods build a
 * new object for each injection. A few singletons built here are shared widely, notably
 * RequestCache, TimeSource, LocationConsent and PreferenceRepository. Feature flags reach
 * consumers in two ways: as a key string passed with StateSource, or as a Boolean from isAllowed
 * captured when the provider runs.
 */
package app.di8

import account.preferences.AccountPreferencesSource
import account.preferences.AccountPreferencesStore
import accountclosure.data.AccountClosureDataSource
import accountclosure.data.RawAccountClosureDataSource
import accounts.AccountRepository
import accounts.AccountRepositoryImpl
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Environment
import android.renderscript.RenderScript
import androidx.core.content.ContextCompat
import app.account.UserAccountManager
import app.account.openaccount.OpenAccountApi
import app.account.openaccount.OpenAccountApiImpl
import app.accounts2.WidgetListBuilder
import analytics.AnalyticsTracker
import app.announcement.AnnouncementRepository
import app.announcement.AnnouncementRepositoryImpl
import app.asset.MockFileManager
import app.attachment.AttachmentProvider
import app.attachment.AttachmentRepository
import app.auth.AppSetUpRepository
import app.auth.AuthUserRepository
import app.auth.PushTokenStore
import app.auth.UserRepository
import app.blur.RenderScriptBlurTransform
import app.cache.BlockingCache
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.SwitchableCache
import app.cards2.InAppCardRepository
import app.cards2.GalveLiaCardRepository
import app.cards3.ActivatedCardStore
import app.cards3.CardRepositoryImpl
import app.cards3.CardService
import cdr.CdrRepository
import cdr.CdrRepositoryImpl
import app.common.ObservablePreferences
import app.common.PreferenceStore2
import app.common.RequestCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.common2.StatsModel
import app.contacts.ContactRepository
import app.contacts.ContactRepositoryImpl
import app.contactus.ContactUsSource
import app.contactus.JsonContactUsSource
import app.core.NtbSessionStore
import app.core.NtbTokenManager
import app.core.ServerEnvironment
import app.crypto.CryptographyManager
import app.crypto.CryptographyManagerImpl
import app.currency.CountryLookup
import app.devicehealth.ConnectivityNetworkRepository
import app.devicehealth.DeviceHealthRepository
import app.devicehealth.DeviceHealthSource
import app.devicehealth.NotificationSettingsRepository
import app.email.EmailReceiptRepository
import app.email.EmailReceiptSource
import app.security.EncryptedRepository
import app.error.DefaultErrorHandler
import app.featureflags.FeatureFlag
import app.feedback.MedalliaFeedbackBuilder
import app.geofence.TripDataSource
import app.geofence.TripPlanningRepository
import app.geofence2.GeofenceStore
import app.geofence2.GeofenceTripRepositoryImpl
import image.BitmapCache
import app.injection.binding.CreditCardTooltipModel
import app.location.LocationConsent
import app.location.LocationConsentImpl
import app.marketplace.MarketplaceRepository
import app.marketplace.MarketplaceRepositoryImpl
import app.mfa.MfaRepository
import app.mfa.MfaRepositoryImpl
import app.mfa.OtpSource
import app.mfa.UnsupportedOtpSource
import app.notification2.NotificationRepository
import app.npp.CachedPayIdHotFixStore
import app.npp.NppRepository
import app.npp.PayIdRepository
import app.ntb.data.NtbRepository
import app.ntb.data.NtbRepository2
import offers2.ProductOfferRepository
import onboarding.OnBoardingModel
import onboarding.OnBoardingModelImpl
import app.payments.FavoriteAccountsRepository
import app.payments.PayeeRepository
import app.payments.PayeeRepositoryImpl
import app.payments.PaymentModel
import app.payments.PaymentTimingRepository
import app.payments.TimingPaymentService
import app.payments2.PaymentPermissionChecker
import app.payments2.PaymentPermissionGate
import app.preference.PreferenceRepository
import app.preference.PreferenceRepositoryImpl
import app.serialization.Serializer
import app.session.EnvironmentProvider
import app.statement2.CreditCardStatementRepository
import app.statement2.StatementRepository
import app.targetroute.TargetRouteStore
import app.targetroute.TargetRouteStoreImpl
import app.termdeposit3.TermDepositRepository
import app.termdeposit3.TermDepositService
import app.time.KronosTimeSource
import app.time.TimeSource
import app.token.RsaTokenProvider
import app.token.TokenProvider
import app.transaction2.TransactionRepositoryImpl
import app.transaction3.TransactionService2
import app.travel.TravelDataSource
import app.twofa.repository.TwoFaRepository
import app.twofa.repository.TwoFaRepositoryImpl
import app.util.BiometricAvailability
import time.Clock
import app.wallpaper.WallpaperRepository
import app.wallpaper.WallpaperRepository2
import app.wealth.WealthRepository as WealthRepositoryImpl
import app.wealth.repo.WealthRepository
import whatsnew.data.WhatsNewRepository
import whatsnew.data.WhatsNewRepositoryImpl
import au.com.afg.R
import au.com.valrevan.account.model.AccountGroupsMigrationModel
import au.com.valrevan.account.model.AccountGroupsMigrationModelImpl
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel
import au.com.valrevan.analytics.model.AnalyticsModel
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.budget.model.BudgetRepositoryImpl
import au.com.valrevan.dashboard.model.Dashboard
import au.com.valrevan.dashboard.model.DashboardEligibilityModel
import au.com.valrevan.dashboard.model.DashboardEligibilityModelImpl
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.dashboard.model.DashboardModelImpl
import au.com.valrevan.dashboard.model.DashboardOrderModel
import au.com.valrevan.dashboard.model.DashboardOrderModelImpl
import au.com.valrevan.dashboard.model.LoggedInDashboardModel
import au.com.valrevan.dashboard.model.LoggedOutDashboardModel
import au.com.valrevan.dashboard.model.WidgetListDtoMergerImpl
import au.com.valrevan.dashboard.model.hint.DashboardScreenToolTipModel
import au.com.valrevan.gcm.model.FirebasePushNotificationProvider
import au.com.valrevan.gcm.model.MockPushNotificationProvider
import au.com.valrevan.gcm.model.NotificationRepositoryImpl
import au.com.valrevan.reports.model.ReportsRepositoryImpl
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import au.com.valrevan.repository.feedback.model.FeedbackRepositoryImpl
import au.com.valrevan.repository.offers.OffersRepositoryImpl
import au.com.valrevan.repository.preference.PreferenceStorageHandlerImpl
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.repository.tappay.model.AndroidPayCardSupport
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment
import au.com.valrevan.search.model.SearchModel
import au.com.valrevan.travelmode.model.TravelModeRepositoryImpl
import authenticator.AuthAppProvider
import authenticator.AuthAppProviderImpl
import biometric.auth.BiometricAuth
import biometric.auth.BiometricAuthImpl
import biometric.auth.NoOpBiometricAuth
import budget.api.BudgetService2
import com.valrevan.service.api.account.AccountReportService
import com.valrevan.service.api.account.AccountsService
import com.valrevan.service.api.address.SearchAddressService
import com.valrevan.service.api.androidpay.AndroidPayService
import com.valrevan.service.api.announcement.AnnouncementService
import com.valrevan.service.api.authentication.AuthenticationService
import com.valrevan.service.api.budgets.BudgetService
import com.valrevan.service.api.card.CardsService
import com.valrevan.service.api.cdr.CdrService
import com.valrevan.service.api.devicemanagement.DeviceManagementService
import com.valrevan.service.api.emailreceipt.EmailService
import com.valrevan.service.api.exchangerate.ExchangeRateService
import com.valrevan.service.api.feedback.FeedbackService
import com.valrevan.service.api.gcm.NotificationService
import com.valrevan.service.api.marketplace.MarketplaceService
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.npp.NppService
import com.valrevan.service.api.ntb.NewToBankService
import com.valrevan.service.api.offers.OffersService
import com.valrevan.service.api.payee.PayeeService
import com.valrevan.service.api.payment.PaymentService
import com.valrevan.service.api.permission.PermissionsService
import com.valrevan.service.api.preference.PreferenceService
import com.valrevan.service.api.securitysettings.SecuritySettingsService
import com.valrevan.service.api.statement.StatementsService
import com.valrevan.service.api.stats.StatsService
import com.valrevan.service.api.transaction.TransactionService
import com.valrevan.service.api.trip.TripService
import com.valrevan.service.api.twofa.GalveLiaService
import com.valrevan.service.api.twofa.TwoFaService
import com.valrevan.service.api.user.UserService
import com.valrevan.service.api.wealth.WealthService
import contact.SupportContactProvider
import contact.SupportContactSource
import dagger.Module
import dagger.Provides
import device.DeviceId
import device.repository.DeviceRepository
import device.repository.DeviceRepositoryImpl
import java.util.Arrays
import java.util.function.Supplier
import javax.inject.Named
import javax.inject.Singleton
import offset2.OffsetService
import offset2.OffsetServiceImpl
import reports.ReportService
import securitysettings.data.SecuritySettingsDataSource
import securitysettings.data.SecuritySettingsRepository
import skippedsteps.SkippedStepsRepository
import ssl.SslModel
import ssl.SslRetryHandler

/**
 * Module class with instance, non-static provider methods that Dagger calls on a module instance.
 * Its four private Supplier classes are visible only inside this class, and each feeds a
 * pictures-directory path to a MockFileManager built by one of the report, statement or
 * transaction providers.
 */
@Module
open class AppModule3 {

    /**
     * Returns the path of the app-specific external pictures directory. getExternalFilesDir can
     * return null when shared storage is unavailable, and the !! then throws NullPointerException.
     * The three classes below fall back to filesDir's path instead. Used by
     * provideReportsRepository.
     */
    private class PicturesPathSupplier(private val context: Context) :
        Supplier<String> {

        override fun get() = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path

    }

    /**
     * Same lookup as PicturesPathSupplier, but when getExternalFilesDir returns null it returns
     * the internal filesDir path, so get() always yields a non-null path. Used by
     * provideStatementsModel.
     */
    private class PicturesPathFallback(private val context: Context) : Supplier<String> {

        override fun get(): String {
            // Both returns inside let exit get() itself, since let is inline and a bare return
            // there is non-local. The let block never produces a value of its own, and the outer
            // return only satisfies the syntax.
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).let {
                if (it != null) {
                    return it.path
                }
                return context.filesDir.path
            }
        }

    }

    /**
     * Behaves exactly like PicturesPathFallback. It is declared as Supplier<String?>, but its
     * get() narrows the return type to non-null String, which Kotlin allows for an override. Used
     * by provideTransactionRepository.
     */
    private class PicturesPathProvider(private val context: Context) : Supplier<String?> {

        override fun get(): String {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).let {
                if (it != null) {
                    return it.path
                }
                return context.filesDir.path
            }
        }

    }

    /**
     * Also behaves exactly like PicturesPathFallback. This get() keeps the nullable String? return
     * type, although both branches return a non-null path. Used by
     * provideTransactionHistoryRepository.
     */
    private class PicturesPathResolver(private val context: Context) : Supplier<String?> {

        override fun get(): String? {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).let {
                if (it != null) {
                    return it.path
                }
                return context.filesDir.path
            }
        }

    }

    /**
     * Singleton DeviceHealthSource. The connectivity and notification-settings helpers are created
     * here from the Context and are owned by this one instance. Two schedulers are passed in a
     * fixed order: RxJava's computation scheduler, taken directly from Schedulers, and then the IO
     * scheduler read from SchedulerProvider.
     */
    @Singleton
    @Provides
    fun provideTrueTimeManager(
        kronosRepository: TimeSource,
        context: Context,
        requestScheduler: SchedulerProvider,
    ): DeviceHealthSource {
        // The TimeSource passed here is the singleton from provideTimeSource, so device-health
        // checks and the rest of the module read the same time source.
        return DeviceHealthRepository(
            ConnectivityNetworkRepository(context),
            NotificationSettingsRepository(context),
            kronosRepository,
            io.reactivex.schedulers.Schedulers.computation(),
            requestScheduler.ioScheduler
        )
    }

    /**
     * Singleton DeviceRepository. It receives StateSource together with the MFA_CHALLENGE key, not
     * a Boolean captured here, so the receiving class decides when to query the flag. The same key
     * is also passed to the user, card, marketplace and payment providers.
     */
    @Singleton
    @Provides
    fun provideDeviceManagementRepository(
        deviceManagementService: DeviceManagementService,
        requestScheduler: SchedulerProvider,
        featureFlagManager: StateSource,
        analytics: AnalyticsTracker,
    ): DeviceRepository {
        return DeviceRepositoryImpl(
            deviceManagementService,
            requestScheduler,
            featureFlagManager,
            FeatureFlag.MFA_CHALLENGE.key,
            analytics
        )
    }

    /**
     * Singleton feedback repository. The feedback builder is created from the Context on the spot,
     * so this instance alone owns it.
     */
    @Provides
    @Singleton
    fun provideFeedbackRepository(
        scheduler: SchedulerProvider,
        userRepository: UserRepository,
        feedbackService: FeedbackService,
        context: Context,
        accountsRepository: AccountRepository,
        featureFlagManager: StateSource,
    ): FeedbackRepository {
        // The two flag keys are positional Strings: the show-call-back key comes before the
        // feedback key. Swapping them would still compile.
        return FeedbackRepositoryImpl(
            scheduler, userRepository, feedbackService, MedalliaFeedbackBuilder(context),
            accountsRepository, featureFlagManager,
            FeatureFlag.MEDALLIA_SHOW_CALL_BACK.key,
            FeatureFlag.MEDALLIA_FEEDBACK.key
        )
    }

    @Provides
    fun provideGeofenceRepository(
        tripRepository: TripDataSource,
        requestScheduler: SchedulerProvider,
        uiScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
        context: Context,
        encryptedRepository: EncryptedRepository,
        kronosRepository: TimeSource,
        featureFlagManager: StateSource,
    ): GeofenceStore {
        return GeofenceTripRepositoryImpl(
            tripRepository,
            requestScheduler, uiScheduler, analytics, context,
            encryptedRepository, kronosRepository, featureFlagManager
        )
    }

    /**
     * Singleton in-app card repository. It receives the shared RequestCache, several services, the
     * card service, the literal 600000L, an AndroidPayCardSupport built from flag keys, an app id
     * read once from string resources, the shared Cache and a fixed string literal.
     */
    @Provides
    @Singleton
    fun provideAndroidPayRepository(
        context: Context,
        clusterRequest: RequestCache,
        cardsService: CardsService,
        cardsRepository: CardService,
        requestScheduler: SchedulerProvider,
        encryptedRepository: EncryptedRepository,
        cache: Cache,
        featureFlagManager: StateSource,
        galveLiaService: GalveLiaService,
        androidPayService: AndroidPayService,
    ): InAppCardRepository {
        // Arguments are positional and do not follow the method's parameter order: RequestCache
        // comes first and the push-provisioning service second. Any reordering must follow
        // GalveLiaCardRepository's constructor, not this list.
        return GalveLiaCardRepository(
            clusterRequest, androidPayService, cardsService, cardsRepository,
            galveLiaService, encryptedRepository, requestScheduler,
            600000L,
            AndroidPayCardSupport(
                featureFlagManager,
                FeatureFlag.ANDROID_PAY_PUSH_PROVISIONING_CREDIT_VISA_ACTIVATED.key,
                FeatureFlag.ANDROID_PAY_CREDIT_VISA_UNACTIVATED.key,
                "feature not here yet",
                "feature not here yet",
                "feature not here yet",
                "feature not here yet",
                FeatureFlag.ANDROID_PAY_PUSH_PROVISIONING_DEBIT_MASTER_ACTIVATED.key,
                FeatureFlag.ANDROID_PAY_DEBIT_MASTER_UNACTIVATED.key
            ),
            context.getString(R.string.in_app_provisioning_app_id),
            cache,
            "au.com.afg"
        )
    }


    /**
     * Singleton user repository, with the widest constructor in this module. Several inputs are
     * resolved once when this runs and are then held by the instance: the mock config from
     * EnvironmentProvider, the device id, the user-account environment id and the NTB flag's
     * Boolean. remoteConfig and remoteConfigProvider share the unqualified type PreferenceStore2,
     * so Dagger fills both from one binding.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        serializer: Serializer,
        ioScheduler: io.reactivex.Scheduler,
        userService: UserService,
        authenticationService: AuthenticationService,
        preferencesModel: PreferenceRepository,
        userAccountRepository: UserAccountManager,
        analytics: AnalyticsTracker,
        repository: ObservablePreferences,
        encryptedRepository: EncryptedRepository,
        cache: Cache,
        sessionManager: NtbSessionStore,
        requestScheduler: SchedulerProvider,
        userProperties: PushTokenStore,
        macEnvironmentProvider: EnvironmentProvider,
        featureFlagManager: StateSource,
        deviceId: DeviceId,
        cacheDependencyManager: DependencyRegistry,
        remoteConfig: PreferenceStore2,
        context: Context,
        userAccountEnvironment: UserAccountEnvironment,
        clusterRequest: RequestCache,
        systemTimeProvider: Clock,
        remoteConfigProvider: PreferenceStore2,
        biometricManager: BiometricAuth,
    ): UserRepository {
        // The authenticator prompt frequency is read from remote config once, when this provider
        // runs. The result reaches the constructor through the named argument below.
        val promptAuthenticatorFrequency = remoteConfigProvider.getString2("prompt_authenticator_frequency")
        // The Context comes first here, although it is near the end of the method's parameters.
        // The MFA_CHALLENGE and COMMON_PASSWORD flags travel as keys, while NTB is resolved to a
        // Boolean on the spot.
        return AuthUserRepository(
            context, serializer, ioScheduler, userService, authenticationService,
            preferencesModel, userAccountRepository, analytics, repository, encryptedRepository,
            cache, sessionManager, requestScheduler, userProperties,
            600000L, macEnvironmentProvider.createMockConfig(),
            featureFlagManager, deviceId.deviceId,
            cacheDependencyManager, remoteConfig,
            userAccountEnvironment.id,
            clusterRequest,
            FeatureFlag.MFA_CHALLENGE.key,
            FeatureFlag.COMMON_PASSWORD.key,
            featureFlagManager.isAllowed(FeatureFlag.NTB.key),
            systemTimeProvider,
            promptAuthenticatorFrequency = promptAuthenticatorFrequency,
            biometricManager
        )
    }

    /**
     * Singleton CdrRepository that pairs the CDR service with the scheduler provider. It has no
     * other inputs.
     */
    @Provides
    @Singleton
    fun provideCdrRepository(cdrService: CdrService, requestScheduler: SchedulerProvider): CdrRepository =
        CdrRepositoryImpl(cdrService, requestScheduler)

    /**
     * Singleton wallpaper repository that gets a blur transform and is registered as a consumer of
     * LocationConsent. It takes the shared Bitmap LruCache and captures the NTB flag as a Boolean
     * when built.
     */
    @Provides
    @Singleton
    fun provideWallpaperRepository(
        context: Context,
        preferencesRepository: PreferenceRepository,
        remoteConfigProvider: PreferenceStore2,
        requestScheduler: SchedulerProvider,
        analytics: AnalyticsTracker,
        travelModeRepository: TravelDataSource,
        encryptedRepository: EncryptedRepository,
        imageCache: androidx.collection.LruCache<String, Bitmap>,
        ioScheduler: io.reactivex.Scheduler,
        renderScript: RenderScript,
        locationPermissionRepository: LocationConsent,
        featureFlagManager: StateSource,
    ): WallpaperRepository {
        // The white-label tint is resolved from resources once and composited with SRC_OVER. The
        // filter colour is drawn over each source pixel.
        val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.blurred_filter_white_label), PorterDuff.Mode.SRC_OVER
        )
        // RenderScript is injected rather than created, so its lifetime belongs to the binding
        // that supplies it. The two float settings are passed unchanged to the transform.
        val transform = RenderScriptBlurTransform(renderScript, 6F, 12F, colorFilter)
        // The literals "wallpaper" and "weather wallpaper" sit between other arguments, so their
        // position in WallpaperRepository2's constructor matters.
        return WallpaperRepository2(
            preferencesRepository, remoteConfigProvider,
            "wallpaper", analytics, requestScheduler,
            "weather wallpaper", travelModeRepository, encryptedRepository,
            imageCache,
            transform, ioScheduler, featureFlagManager.isAllowed(FeatureFlag.NTB.key)
        ).also { locationPermissionRepository.addConsumer(it) }
    }

    /**
     * Singleton card service. It wraps EncryptedRepository in a new ActivatedCardStore owned only
     * by this instance, and it passes MFA_CHALLENGE as a key alongside StateSource.
     */
    @Singleton
    @Provides
    fun provideCardsRepository(
        cardsService: CardsService,
        accountsRepository: AccountRepository,
        requestScheduler: SchedulerProvider,
        cacheDependencyManager: DependencyRegistry,
        encryptedRepository: EncryptedRepository,
        repository: ObservablePreferences,
        cache: Cache,
        featureFlagManager: StateSource,
    ): CardService {
        return CardRepositoryImpl(
            cardsService, accountsRepository,
            requestScheduler, cacheDependencyManager,
            ActivatedCardStore(encryptedRepository),
            repository, cache, featureFlagManager,
            FeatureFlag.MFA_CHALLENGE.key
        )
    }

    /**
     * The bound type is the app.wealth.repo.WealthRepository interface. The class constructed is
     * app.wealth.WealthRepository, imported under the alias WealthRepositoryImpl so that both
     * simple names can appear in one file.
     */
    @Provides
    @Singleton
    fun provideWealthRepository(
        wealthService: WealthService,
        encryptedRepository: EncryptedRepository,
        requestScheduler: SchedulerProvider,
        analytics: AnalyticsTracker,
    ): WealthRepository = WealthRepositoryImpl(
        wealthService,
        encryptedRepository,
        requestScheduler,
        600000L,
        analytics
    )

    /**
     * One RequestCache per component. It is injected into the in-app card, user, marketplace, MFA,
     * NTB, notification, NPP, preference, account and announcement providers, so whatever it
     * stores is shared among all of them.
     */
    @Singleton
    @Provides
    fun provideClusterRequest(): RequestCache {
        return RequestCache()
    }

    /**
     * BROWSER_REGISTRATION is resolved to a Boolean once, when this singleton is built. The
     * repository gets no StateSource, so a later change to that flag does not reach it.
     */
    @Provides
    @Singleton
    fun provideWhatsNewRepository(
        encryptedRepository: EncryptedRepository,
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource,
    ): WhatsNewRepository {
        return WhatsNewRepositoryImpl(
            encryptedRepository, analytics,
            featureFlagManager.isAllowed(FeatureFlag.BROWSER_REGISTRATION.key)
        )
    }

    /**
     * Unscoped, so each injection builds a new JsonContactUsSource. Each one is given the raw
     * resource id contact_us, the shared TimeSource, the Serializer and the unqualified Scheduler.
     */
    @Provides
    fun provideContactUsSource(
        context: Context,
        kronosRepository: TimeSource,
        serializer: Serializer,
        ioScheduler: io.reactivex.Scheduler,
    ): ContactUsSource {
        return JsonContactUsSource(context, kronosRepository, serializer, ioScheduler, R.raw.contact_us)
    }

    /**
     * Unscoped, so each injection builds a new ContactRepositoryImpl from the Context and the
     * unqualified Scheduler.
     */
    @Provides
    open fun provideContactRepository(
        context: Context,
        ioScheduler: io.reactivex.Scheduler,
    ): ContactRepository {
        return ContactRepositoryImpl(context, ioScheduler)
    }

    /**
     * Despite the method name, the binding is CreditCardTooltipModel. Dagger matches on the return
     * type, so the method name has no effect on injection.
     */
    @Singleton
    @Provides
    fun provideFeatureSettingsRepository(
        encryptedRepository: EncryptedRepository,
        scheduler: SchedulerProvider,
    ): CreditCardTooltipModel {
        return CreditCardTooltipModel(encryptedRepository, scheduler)
    }

    /***Cryptography Manager***/
    @Singleton
    @Provides
    fun provideCryptographyManager(analytics: AnalyticsTracker): CryptographyManager {
        // Singleton, so provideBiometricManager and any other consumer of CryptographyManager
        // share this one CryptographyManagerImpl.
        return CryptographyManagerImpl(analytics)
    }

    /*** Dashboard eligible model ***/
    @Singleton
    @Provides
    fun provideDashboardEligibilityModel(
        accountsRepository: AccountRepository,
        remoteConfig: PreferenceStore2,
        scheduler: SchedulerProvider,
        featureFlagManager: StateSource,
        analytics: AnalyticsTracker,
    ): DashboardEligibilityModel {
        // The constructor takes remote config and StateSource before the scheduler provider,
        // unlike the method's parameter order. This singleton is injected into
        // provideDashboardOrderModel, so both dashboard bindings reach the same eligibility model
        // through the order model.
        return DashboardEligibilityModelImpl(
            accountsRepository,
            remoteConfig,
            featureFlagManager,
            scheduler,
            analytics
        )
    }

    /***Dashboard Order Model***/
    @Singleton
    @Provides
    fun provideDashboardOrderModel(
        preferencesModel: PreferenceRepository,
        remoteConfig: PreferenceStore2,
        scheduler: SchedulerProvider,
        dashboardEligibilityModel: DashboardEligibilityModel,
    ): DashboardOrderModel {
        // Creates a fresh WidgetListBuilder and WidgetListDtoMergerImpl that only this singleton
        // holds. The scheduler provider comes before remote config here, the reverse of the
        // method's parameters.
        return DashboardOrderModelImpl(
            preferencesModel,
            scheduler,
            remoteConfig,
            dashboardEligibilityModel,
            WidgetListBuilder(),
            WidgetListDtoMergerImpl()
        )
    }

    /***Dashboard Tool Tip Model***/
    @Singleton
    @Provides
    fun provideDashboardToolTipModel(
        encryptedRepository: EncryptedRepository,
        scheduler: SchedulerProvider,
    ): DashboardScreenToolTipModel {
        // Singleton tooltip model for the dashboard screen, built from EncryptedRepository and the
        // scheduler provider.
        return DashboardScreenToolTipModel(encryptedRepository, scheduler)
    }

    @Named("InsightsModel")
    @Singleton
    @Provides
    fun provideInsightsDashboardModel(
        sessionManager: NtbSessionStore,
        accountsRepository: AccountRepository,
        cardsRepository: CardService,
        statementsModel: StatementRepository,
        announcementRepository: AnnouncementRepository,
        statsModel: StatsModel,
        userRepository: UserRepository,
        paymentModel: PaymentModel,
        budgetRepository: BudgetService2,
        onBoardingRepository: OnBoardingModel,
        analytics: AnalyticsTracker,
        searchModel: SearchModel,
        kronosRepository: TimeSource,
        twoFaRepository: TwoFaRepository,
        accountGroupsMigrationModel: AccountGroupsMigrationModel,
        dashboardOrderModel: DashboardOrderModel,
        travelModeRepository: TravelDataSource,
        supportRepository: SupportContactSource,
        scheduler: SchedulerProvider,
        tripRepository: TripDataSource,
        wallpaperRepository: WallpaperRepository,
        whatsNewRepository: WhatsNewRepository,
        featureFlagManager: StateSource,
        offersRepository: ProductOfferRepository,
        authenticatorSetupRepository: AuthAppProvider,
        remoteConfigProvider: PreferenceStore2,
    ): DashboardModel {
        // One Dashboard is created per provider call and handed to both the logged-in and the
        // logged-out model, so the two halves of this dashboard share it. The "DashboardModel"
        // binding builds its own separate Dashboard.
        val loggedInDashboardModel = Dashboard()
        // The repayment config and the card-message time to live are read from remote config once,
        // here. LoggedInDashboardModel is not given the remote-config source itself, so these two
        // values reach it only through this call.
        val repaymentConfig = remoteConfigProvider.get(
            RepaymentConfig::class.java,
            "repayment_config"
        )
        val cardMessageTimeToLive = remoteConfigProvider.getLong("card_message_time_to_live")
        // Four flags (WHATS_NEW, VERIFY_AML, NTB and PRODUCT_OFFERS) are resolved to Booleans at
        // this point, while StateSource is also passed whole. forInsights = true is the only
        // argument that differs from the logged-in model in provideDashboardModel.
        val loggedInModel = LoggedInDashboardModel(
            scheduler.ioScheduler,
            accountsRepository,
            cardsRepository,
            statementsModel,
            announcementRepository,
            statsModel,
            userRepository,
            paymentModel,
            budgetRepository,
            onBoardingRepository,
            searchModel,
            kronosRepository,
            twoFaRepository,
            loggedInDashboardModel,
            accountGroupsMigrationModel,
            dashboardOrderModel,
            featureFlagManager,
            travelModeRepository,
            supportRepository,
            wallpaperRepository,
            whatsNewRepository,
            featureFlagManager.isAllowed(FeatureFlag.WHATS_NEW.key),
            analytics,
            offersRepository,
            authenticatorSetupRepository,
            featureFlagManager.isAllowed(FeatureFlag.VERIFY_AML.key),
            featureFlagManager.isAllowed(FeatureFlag.NTB.key),
            featureFlagManager.isAllowed(FeatureFlag.PRODUCT_OFFERS.key),
            repaymentConfig,
            cardMessageTimeToLive,
            forInsights = true
        )
        // The logged-out model gets a narrower set of inputs: no statements, payments, budgets,
        // 2FA or flags. It does receive the trip repository, which the logged-in model does not
        // take.
        val loggedOutModel = LoggedOutDashboardModel(
            scheduler.ioScheduler,
            accountsRepository,
            cardsRepository,
            searchModel,
            onBoardingRepository,
            userRepository,
            loggedInDashboardModel,
            dashboardOrderModel,
            travelModeRepository,
            supportRepository,
            tripRepository,
            wallpaperRepository,
            analytics
        )
        // Combines the session store with both halves. Nothing in this provider chooses between
        // the logged-in and logged-out models; that choice happens inside DashboardModelImpl.
        return DashboardModelImpl(
            sessionManager,
            loggedInModel,
            loggedOutModel,
            analytics
        )
    }

    /**
     * Builds the same graph as provideInsightsDashboardModel under the "DashboardModel" qualifier,
     * except that the logged-in model here omits forInsights. A wiring change made in one of these
     * two methods has to be repeated in the other to keep the dashboards alike.
     */
    @Named("DashboardModel")
    @Singleton
    @Provides
    fun provideDashboardModel(
        sessionManager: NtbSessionStore,
        accountsRepository: AccountRepository,
        cardsRepository: CardService,
        statementsModel: StatementRepository,
        announcementRepository: AnnouncementRepository,
        statsModel: StatsModel,
        userRepository: UserRepository,
        paymentModel: PaymentModel,
        budgetRepository: BudgetService2,
        onBoardingRepository: OnBoardingModel,
        analytics: AnalyticsTracker,
        searchModel: SearchModel,
        kronosRepository: TimeSource,
        twoFaRepository: TwoFaRepository,
        accountGroupsMigrationModel: AccountGroupsMigrationModel,
        dashboardOrderModel: DashboardOrderModel,
        travelModeRepository: TravelDataSource,
        supportRepository: SupportContactSource,
        scheduler: SchedulerProvider,
        tripRepository: TripDataSource,
        wallpaperRepository: WallpaperRepository,
        whatsNewRepository: WhatsNewRepository,
        featureFlagManager: StateSource,
        offersRepository: ProductOfferRepository,
        authenticatorSetupRepository: AuthAppProvider,
        remoteConfigProvider: PreferenceStore2,
    ): DashboardModel {
        // A second, independent Dashboard instance, shared only by the two halves built in this
        // method.
        val loggedInDashboardModel = Dashboard()
        val repaymentConfig = remoteConfigProvider.get(
            RepaymentConfig::class.java,
            "repayment_config"
        )
        val cardMessageTimeToLive = remoteConfigProvider.getLong("card_message_time_to_live")
        val loggedInModel = LoggedInDashboardModel(
            scheduler.ioScheduler,
            accountsRepository,
            cardsRepository,
            statementsModel,
            announcementRepository,
            statsModel,
            userRepository,
            paymentModel,
            budgetRepository,
            onBoardingRepository,
            searchModel,
            kronosRepository,
            twoFaRepository,
            loggedInDashboardModel,
            accountGroupsMigrationModel,
            dashboardOrderModel,
            featureFlagManager,
            travelModeRepository,
            supportRepository,
            wallpaperRepository,
            whatsNewRepository,
            featureFlagManager.isAllowed(FeatureFlag.WHATS_NEW.key),
            analytics,
            offersRepository,
            authenticatorSetupRepository,
            featureFlagManager.isAllowed(FeatureFlag.VERIFY_AML.key),
            featureFlagManager.isAllowed(FeatureFlag.NTB.key),
            featureFlagManager.isAllowed(FeatureFlag.PRODUCT_OFFERS.key),
            repaymentConfig,
            cardMessageTimeToLive
        )
        val loggedOutModel = LoggedOutDashboardModel(
            scheduler.ioScheduler,
            accountsRepository,
            cardsRepository,
            searchModel,
            onBoardingRepository,
            userRepository,
            loggedInDashboardModel,
            dashboardOrderModel,
            travelModeRepository,
            supportRepository,
            tripRepository,
            wallpaperRepository,
            analytics
        )
        return DashboardModelImpl(
            sessionManager,
            loggedInModel,
            loggedOutModel,
            analytics
        )
    }

    /**
     * Singleton LocationConsent. The wallpaper and trip providers call addConsumer on it, so all
     * of their registrations land on this one instance. It takes the LOCATION_PERMISSION key
     * alongside StateSource.
     */
    @Singleton
    @Provides
    fun provideLocationPermissionRepository(
        context: Context,
        featureFlagManager: StateSource,
        requestScheduler: SchedulerProvider,
        repository: ObservablePreferences,
    ): LocationConsent {
        return LocationConsentImpl(
            context, featureFlagManager,
            FeatureFlag.LOCATION_PERMISSION.key, requestScheduler, repository
        )
    }

    /**
     * Unscoped, so each injection builds a new MarketplaceRepositoryImpl. The RequestCache it
     * receives is still the module's singleton. The constructor takes Cache before
     * EncryptedRepository and the literal 600000L.
     */
    @Provides
    fun provideMarketplaceRepository(
        marketplaceService: MarketplaceService,
        accountsRepository: AccountRepository,
        userRepository: UserRepository,
        encryptedRepository: EncryptedRepository,
        requestScheduler: SchedulerProvider,
        cacheDependencyManager: DependencyRegistry,
        cache: Cache,
        featureFlagManager: StateSource,
        clusterRequest: RequestCache,
    ): MarketplaceRepository {
        return MarketplaceRepositoryImpl(
            marketplaceService, accountsRepository,
            cache, encryptedRepository, 600000L,
            cacheDependencyManager,
            requestScheduler, userRepository, featureFlagManager,
            FeatureFlag.MFA_CHALLENGE.key,
            clusterRequest
        )
    }

    /**
     * Unscoped, so every consumer gets its own MfaRepositoryImpl. Its OtpSource is the
     * UnsupportedOtpSource from provideRollingCodeRepository, which is itself unscoped. Its
     * TimingPaymentService is the singleton shared with PaymentModel.
     */
    @Provides
    fun provideMfaRepository(
        mfaService: MfaService,
        requestScheduler: SchedulerProvider,
        cache: Cache,
        clusterRequest: RequestCache,
        rollingCodeRepository: OtpSource,
        userAccountRepository: UserAccountManager,
        accountsRepository: AccountRepository,
        paymentTimingRepository: TimingPaymentService,
        kronosRepository: TimeSource,
        remoteConfigProvider: PreferenceStore2,
        context: Context,
        analytics: AnalyticsTracker,
    ): MfaRepository {
        return MfaRepositoryImpl(
            mfaService,
            requestScheduler,
            cache,
            clusterRequest,
            rollingCodeRepository,
            userAccountRepository,
            accountsRepository,
            paymentTimingRepository,
            kronosRepository,
            remoteConfigProvider,
            context,
            analytics
        )
    }

    /**
     * Singleton NTB repository. It uses SwitchableCache and NtbTokenManager, not the general Cache
     * and NtbSessionStore that most providers here take. The scheduler provider comes first in the
     * constructor.
     */
    @Singleton
    @Provides
    fun provideNtbRepository(
        newToBankService: NewToBankService,
        ntbCache: SwitchableCache,
        ntbSessionManager: NtbTokenManager,
        requestScheduler: SchedulerProvider,
        encryptedRepository: EncryptedRepository,
        cacheDependencyManager: DependencyRegistry,
        clusterRequest: RequestCache,
        ioScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker,
    ): NtbRepository {
        return NtbRepository2(
            requestScheduler,
            ntbCache,
            ntbSessionManager,
            newToBankService,
            encryptedRepository,
            cacheDependencyManager,
            clusterRequest,
            ioScheduler,
            analytics
        )
    }

    /**
     * Singleton notification repository. gcmAppVersion is an unqualified String, so Dagger fills
     * it from the component's unqualified String binding. The PUSH_NOTIFICATION key and the two
     * customisation keys travel as Strings alongside StateSource.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(
        notificationService: NotificationService,
        requestScheduler: SchedulerProvider,
        repository: ObservablePreferences,
        environment: ServerEnvironment,
        gcmAppVersion: String,
        deviceId: DeviceId,
        userRepository: UserRepository,
        userProperties: PushTokenStore,
        cache: Cache,
        cacheDependencyManager: DependencyRegistry,
        accountsRepository: AccountRepository,
        featureFlagManager: StateSource,
        encryptedRepository: EncryptedRepository,
        clusterRequest: RequestCache,
        analytics: AnalyticsTracker,
    ): NotificationRepository {
        return NotificationRepositoryImpl(
            notificationService,
            requestScheduler,
            repository,
            environment,
            gcmAppVersion,
            deviceId,
            userRepository,
            userProperties,
            cache,
            600000L,
            cacheDependencyManager,
            accountsRepository,
            featureFlagManager,
            FeatureFlag.PUSH_NOTIFICATION.key,
            encryptedRepository,
            if (environment.isMock) MockPushNotificationProvider() else FirebasePushNotificationProvider(environment.pushNotificationSenderId),
            clusterRequest,
            analytics,
            FeatureFlag.PUSH_NOTIFICATION_CUSTOMISE.key,
            FeatureFlag.PUSH_NOTIFICATION_SETTINGS_BY_ACCOUNT.key
        )
    }

    /**
     * Unscoped, so each injection constructs a new NppRepository together with a new
     * CachedPayIdHotFixStore around the shared Cache. It receives the NPP key with StateSource,
     * and two string literals at the end.
     */
    @Provides
    open fun provideNppRepository(
        nppService: NppService,
        accountsRepository: AccountRepository,
        encryptedRepository: EncryptedRepository,
        requestScheduler: SchedulerProvider,
        cacheDependencyManager: DependencyRegistry,
        cache: Cache,
        analytics: AnalyticsTracker,
        channelErrorHandler: DefaultErrorHandler,
        remoteConfigProvider: PreferenceStore2,
        featureFlagManager: StateSource,
        clusterRequest: RequestCache,
    ): PayIdRepository {
        return NppRepository(
            nppService,
            accountsRepository,
            encryptedRepository,
            600000L,
            requestScheduler,
            analytics,
            channelErrorHandler,
            remoteConfigProvider,
            featureFlagManager,
            FeatureFlag.NPP.key,
            CachedPayIdHotFixStore(cache),
            clusterRequest,
            "disclaimers",
            "npp_important_information"
        )
    }

    /**
     * Unscoped, and ONECLICK_OFFSET is resolved to a Boolean on every construction. Instances
     * injected at different times can therefore hold different values if the flag changes in
     * between.
     */
    @Provides
    fun provideOffersRepository(
        offersService: OffersService,
        newToBankService: NewToBankService,
        cache: Cache,
        requestScheduler: SchedulerProvider,
        remoteConfig: PreferenceStore2,
        featureFlagManager: StateSource,
        openAccountModel: OpenAccountApi,
        accountsRepository: AccountRepository,
        cacheDependencyManager: DependencyRegistry,
        permissionsRepository: PaymentPermissionGate,
    ): ProductOfferRepository {
        return OffersRepositoryImpl(
            offersService, newToBankService, cache,
            600000L, requestScheduler,
            remoteConfig, featureFlagManager.isAllowed(FeatureFlag.ONECLICK_OFFSET.key),
            "disclaimers", openAccountModel,
            accountsRepository, cacheDependencyManager,
            permissionsRepository
        )
    }

    /**
     * Singleton offset service. Its five dependencies and their order match
     * TermDepositRepository's exactly.
     */
    @Singleton
    @Provides
    fun provideOffsetService(
        requestScheduler: SchedulerProvider,
        accountsRepository: AccountRepository,
        cacheDependencyManager: DependencyRegistry,
        cache: Cache,
        newToBankService: NewToBankService,
    ): OffsetService {
        return OffsetServiceImpl(
            requestScheduler, accountsRepository, cacheDependencyManager,
            cache, newToBankService
        )
    }

    /**
     * Singleton onboarding model. androidPayEnabled is true only when PackageManager reports the
     * NFC system feature, and it is checked once, at construction. Every argument from
     * androidPayRepository onward is named, so only the first six depend on position.
     */
    @Singleton
    @Provides
    open fun provideOnBoardingRepository(
        context: Context,
        encryptedRepository: EncryptedRepository,
        accountsRepository: AccountRepository,
        cardsRepository: CardService,
        userRepository: UserRepository,
        openAccountModel: OpenAccountApi,
        requestScheduler: SchedulerProvider,
        featureFlagManager: StateSource,
        androidPayRepository: InAppCardRepository,
    ): OnBoardingModel {
        return OnBoardingModelImpl(
            encryptedRepository, requestScheduler, accountsRepository,
            userRepository, cardsRepository, openAccountModel,
            androidPayRepository = androidPayRepository,
            featureFlagManager = featureFlagManager,
            androidPayEnabled = context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_NFC),
            showAndroidPayHintFeatureFlagName = FeatureFlag.ANDROID_PAY.key,
            showOpenAccountFeatureFlagName = FeatureFlag.OPEN_ACCOUNT.key,
            showFeedbackFeatureFlagName = FeatureFlag.MEDALLIA_FEEDBACK.key
        )
    }

    /**
     * Singleton OpenAccountApi. The constructor takes accountsService second, ahead of the
     * scheduler provider, unlike the method's parameter order.
     */
    @Provides
    @Singleton

    fun provideOpenAccountModel(
        accountsRepository: AccountRepository,
        requestScheduler: SchedulerProvider,
        userRepository: UserRepository,
        remoteConfig: PreferenceStore2,
        accountsService: AccountsService,
        cacheDependencyManager: DependencyRegistry,
    ): OpenAccountApi {
        return OpenAccountApiImpl(
            accountsRepository, accountsService,
            requestScheduler, userRepository, remoteConfig,
            cacheDependencyManager
        )
    }

    /**
     * Singleton payee repository. It passes the NPP_MAKE_PAYMENTS and NPP_USE_WHITELIST keys, then
     * remote config, then the literal "npp_white_list". All three trailing items are positional.
     */
    @Provides
    @Singleton
    fun providePayeeRepository(
        payeeService: PayeeService,
        requestScheduler: SchedulerProvider,
        cache: Cache,
        cacheDependencyManager: DependencyRegistry,
        encryptedRepository: EncryptedRepository,
        sessionManager: NtbSessionStore,
        accountsRepository: AccountRepository,
        featureFlagManager: StateSource,
        remoteConfigProvider: PreferenceStore2,
    ): PayeeRepository {
        return PayeeRepositoryImpl(
            payeeService, requestScheduler, cache,
            cacheDependencyManager, encryptedRepository, 600000L,
            sessionManager, accountsRepository, featureFlagManager,
            FeatureFlag.NPP_MAKE_PAYMENTS.key, FeatureFlag.NPP_USE_WHITELIST.key, remoteConfigProvider, "npp_white_list"
        )
    }

    /**
     * Singleton PaymentModel. FavoriteAccountsRepository and TimingPaymentService come from the
     * singleton providers below. The literal "dual_auth_signature_types" follows remote config.
     * ioScheduler is the unqualified Scheduler binding, separate from the SchedulerProvider also
     * passed.
     */
    @Provides
    @Singleton
    open fun providePaymentModel(
        paymentService: PaymentService,
        accountsRepository: AccountRepository,
        permissionsRepository: PaymentPermissionGate,
        paymentPreferenceModel: FavoriteAccountsRepository,
        requestScheduler: SchedulerProvider,
        cacheDependencyManager: DependencyRegistry,
        cache: Cache,
        encryptedRepository: EncryptedRepository,
        kronosRepository: TimeSource,
        paymentTimingRepository: TimingPaymentService,
        featureFlagManager: StateSource,
        payeeRepository: PayeeRepository,
        remoteConfig: PreferenceStore2,
        analytics: AnalyticsTracker,
        ioScheduler: io.reactivex.Scheduler,
    ): PaymentModel {
        return PaymentModel(
            paymentService,
            accountsRepository, permissionsRepository, kronosRepository,
            paymentTimingRepository, paymentPreferenceModel,
            requestScheduler, cacheDependencyManager,
            cache, encryptedRepository, featureFlagManager,
            FeatureFlag.MFA_CHALLENGE.key, payeeRepository,
            remoteConfig, "dual_auth_signature_types", analytics,
            ioScheduler
        )
    }

    /**
     * Singleton over EncryptedRepository. PaymentModel and AccountRepository both inject this one
     * instance.
     */
    @Provides
    @Singleton
    fun providePaymentPreferenceModel(repository: EncryptedRepository): FavoriteAccountsRepository {
        return FavoriteAccountsRepository(repository)
    }

    /**
     * Singleton payment-timing service, shared by PaymentModel and by every MfaRepository
     * instance.
     */
    @Provides
    @Singleton
    fun providePaymentTimingRepository(
        paymentService: PaymentService,
        kronosRepository: TimeSource,
        cache: Cache,
        requestScheduler: SchedulerProvider,
        analytics: AnalyticsTracker,
    ): TimingPaymentService {
        return PaymentTimingRepository(
            paymentService, kronosRepository, cache, 600000L,
            requestScheduler, analytics
        )
    }

    /**
     * Singleton permission gate, injected into the accounts, offers and payment providers. It
     * takes NPP_MAKE_PAYMENTS as a key, the same key the payee repository receives.
     */
    @Provides
    @Singleton
    fun providePermissionsRepository(
        permissionsService: PermissionsService,
        requestScheduler: SchedulerProvider,
        encryptedRepository: EncryptedRepository,
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource,
    ): PaymentPermissionGate {
        return PaymentPermissionChecker(
            permissionsService, requestScheduler,
            encryptedRepository, 600000L,
            featureFlagManager, FeatureFlag.NPP_MAKE_PAYMENTS.key, analytics
        )
    }

    /**
     * Singleton preference repository, backed by BlockingCache through a new
     * PreferenceStorageHandlerImpl rather than by the general Cache. It also receives the shared
     * RequestCache.
     */
    @Provides
    @Singleton
    fun providePreferencesModel(
        preferenceService: PreferenceService,
        smartCache: BlockingCache,
        scheduler: SchedulerProvider,
        clusterRequest: RequestCache,
    ): PreferenceRepository {
        return PreferenceRepositoryImpl(
            preferenceService, PreferenceStorageHandlerImpl(smartCache), scheduler,
            clusterRequest
        )
    }

    @Provides
    @Singleton
    fun provideReportsRepository(
        accountsRepository: AccountRepository,
        requestScheduler: SchedulerProvider,
        context: Context,
        accountReportService: AccountReportService,
    ): ReportService {
        // PicturesPathSupplier(context)::get is a bound function reference. The path lookup runs
        // only when MockFileManager calls it, and this variant throws if external storage is
        // unavailable at that moment.
        return ReportsRepositoryImpl(
            accountsRepository, accountReportService,
            requestScheduler, MockFileManager(PicturesPathSupplier(context)::get)
        )
    }

    @Provides
    fun provideRollingCodeRepository(): OtpSource {
        // Returns a new UnsupportedOtpSource on every injection. It is the only OtpSource
        // constructed in this module.
        return UnsupportedOtpSource()
    }

    @Provides
    fun provideTokenProvider(
        cache: Cache,
        requestScheduler: SchedulerProvider,
    ): TokenProvider {
        // Unscoped, so each injection builds a new RsaTokenProvider over the Cache and the
        // scheduler provider.
        return RsaTokenProvider(cache, requestScheduler)
    }

    @Provides
    @Singleton
    fun provideSearchAddressRepository(
        searchAddressService: SearchAddressService,
        requestScheduler: SchedulerProvider,
    ): SearchAddressRepository {
        // Singleton address search repository over SearchAddressService and the scheduler
        // provider.
        return SearchAddressRepository(searchAddressService, requestScheduler)
    }

    @Provides
    @Singleton
    fun provideEmailReceiptRepository(emailService: EmailService): EmailReceiptSource {
        // Singleton email receipt source with the email service as its only input.
        return EmailReceiptRepository(emailService)
    }

    @Provides
    fun provideSearchModel(
        transactionRepositoryImpl: TransactionRepositoryImpl,
        accountsRepository: AccountRepository,
        preferencesModel: PreferenceRepository,
        requestScheduler: SchedulerProvider,
    ): SearchModel {
        // Unscoped, so the singleton StatsModel, the budget repository and each dashboard model
        // hold separate SearchModel instances. It depends on the concrete
        // TransactionRepositoryImpl binding, not on the TransactionService2 binding.
        return SearchModel(transactionRepositoryImpl, accountsRepository, preferencesModel, requestScheduler)
    }

    @Provides
    fun provideAccountClosureDataSource(
        context: Context,
        serializer: Serializer,
        ioScheduler: io.reactivex.Scheduler,
    ): AccountClosureDataSource {
        // Unscoped, so each injection builds a new source pointed at the raw resource
        // account_closure_instruction, using the Serializer and the unqualified Scheduler.
        return RawAccountClosureDataSource(
            context,
            serializer,
            ioScheduler,
            R.raw.account_closure_instruction
        )
    }

    @Provides
    fun provideSecuritySettingsRepository(
        securitySettingsService: SecuritySettingsService,
        requestScheduler: SchedulerProvider,
    ): SecuritySettingsDataSource {
        // Unscoped, so each injection builds a new SecuritySettingsRepository.
        return SecuritySettingsRepository(securitySettingsService, requestScheduler)
    }

    /***Account Details Model***/
    @Singleton
    @Provides
    fun provideAccountDetailsToolTipModel(
        encryptedRepository: EncryptedRepository,
        scheduler: SchedulerProvider,
    ): AccountDetailsScreenToolTipModel {
        // Singleton tooltip model for the account details screen. It has the same inputs as the
        // dashboard tooltip model.
        return AccountDetailsScreenToolTipModel(encryptedRepository, scheduler)
    }

    /***Ssl Model***/
    @Singleton
    @Provides
    fun provideSslRetryHandler(
        sslRepository: SslModel,
        sslNetworkException: reactive.subject.BehaviorSubject<Boolean>,
    ): SslRetryHandler {
        // SslRetryHandler takes the reactive.subject.BehaviorSubject argument first, which is the reverse of this method's
        // parameter order.
        return SslRetryHandler(sslNetworkException, sslRepository)
    }

    @Singleton
    @Provides
    fun provideAccountGroupsMigrationModel(
        groupsMigrationRepository: AccountPreferencesSource,
        whatsNewRepository: WhatsNewRepository,
    ): AccountGroupsMigrationModel {
        // Singleton migration model combining account preferences with the what's-new singleton.
        // Both dashboard bindings inject this same instance.
        return AccountGroupsMigrationModelImpl(groupsMigrationRepository, whatsNewRepository)
    }

    @Singleton
    @Provides
    fun provideStatementsModel(
        transactionRepositoryImpl: TransactionRepositoryImpl,
        kronosRepository: TimeSource,
        statementsService: StatementsService,
        requestScheduler: SchedulerProvider,
        accountsRepository: AccountRepository,
        wealthService: WealthService,
        featureFlagManager: StateSource,
        context: Context,
        cache: Cache,
    ): StatementRepository {
        // The statements repository uses PicturesPathFallback, so its file path falls back to
        // internal storage. It captures TRANSACTION_API_TOKEN_PAGINATION as a Boolean once and
        // takes the concrete TransactionRepositoryImpl.
        return CreditCardStatementRepository(
            transactionRepositoryImpl, kronosRepository, statementsService,
            wealthService, requestScheduler,
            MockFileManager(PicturesPathFallback(context)::get), accountsRepository,
            600000L, cache,
            featureFlagManager.isAllowed(FeatureFlag.TRANSACTION_API_TOKEN_PAGINATION.key)
        )
    }

    @Singleton
    @Provides
    fun provideGroupsMigrationRepository(preferencesModel: PreferenceRepository): AccountPreferencesSource {
        // The AccountPreferencesSource binding is an AccountPreferencesStore over the singleton
        // PreferenceRepository.
        return AccountPreferencesStore(preferencesModel)
    }

    @Singleton
    @Provides
    fun provideStatsModel(
        statsService: StatsService,
        searchModel: SearchModel,
        requestScheduler: SchedulerProvider,
        cache: Cache,
    ): StatsModel {
        // Singleton StatsModel. It holds its own SearchModel, because SearchModel is unscoped.
        return StatsModel(statsService, searchModel, requestScheduler, cache)
    }

    @Singleton
    @Provides
    fun provideAppSetUpRepository(
        context: Context,
        featureFlagManager: StateSource,
        requestScheduler: SchedulerProvider,
        userRepository: UserRepository,
        notificationRepository: NotificationRepository,
        accountsRepository: AccountRepository,
        encryptedRepository: EncryptedRepository,
        authenticatorSetupRepository: AuthAppProvider,
    ): AppSetUpRepository {
        // The AppSetUpRepository binding is a SkippedStepsRepository. The APP_SET_UP key comes
        // third, and the scheduler provider comes after the authenticator provider.
        return SkippedStepsRepository(
            context, featureFlagManager, FeatureFlag.APP_SET_UP.key, userRepository,
            notificationRepository, accountsRepository, authenticatorSetupRepository, requestScheduler,
            encryptedRepository
        )
    }

    @Singleton
    @Provides
    fun provideSupportRepository(
        context: Context,
        locationProvider: CountryLookup,
        userAccountRepository: UserAccountManager,
        requestScheduler: SchedulerProvider,
    ): SupportContactSource {
        // Receives Resources rather than the Context, plus two string resource ids. The ids are
        // not resolved here.
        return SupportContactProvider(
            context.resources, locationProvider,
            userAccountRepository, requestScheduler, R.string.link_help, R.string.link_help_ao
        )
    }

    @Singleton
    @Provides
    fun provideAccountsRepository(
        accountsService: AccountsService,
        permissionsRepository: PaymentPermissionGate,
        preferencesModel: PreferenceRepository,
        encryptedRepository: EncryptedRepository,
        systemTimeProvider: Clock,
        paymentPreferenceModel: FavoriteAccountsRepository,
        cache: Cache,
        cacheDependencyManager: DependencyRegistry,
        userProperties: PushTokenStore,
        remoteConfig: PreferenceStore2,
        clusterRequest: RequestCache,
        requestScheduler: SchedulerProvider,
        featureFlagManager: StateSource,
    ): AccountRepository {
        // Singleton account repository. The OPTIMISE_REFRESH_ACCOUNT key and the literal
        // "parallel_load_get_account" follow StateSource in the argument list.
        return AccountRepositoryImpl(
            accountsService, permissionsRepository, preferencesModel, encryptedRepository,
            systemTimeProvider, paymentPreferenceModel, cache, cacheDependencyManager,
            clusterRequest, requestScheduler, userProperties, 600000L, remoteConfig,
            featureFlagManager, FeatureFlag.OPTIMISE_REFRESH_ACCOUNT.key,
            "parallel_load_get_account",
            ArrayList(
                Arrays.asList(
                    "card_details",
                    "rates",
                    "nominated_accounts",
                    "permissions",
                    "position",
                    "product",
                    "repayment",
                    "borrowers",
                    "rewards",
                    "noLinks"
                )
            )
        )
    }

    @Singleton
    @Provides
    fun provideTargetRouteStore(
        repository: ObservablePreferences,
        environment: ServerEnvironment,
    ): TargetRouteStore {
        // Singleton TargetRouteStore built from ObservablePreferences and ServerEnvironment.
        return TargetRouteStoreImpl(repository, environment)
    }

    @Singleton
    @Provides
    fun provideAddressModel(
        accountsRepository: AccountRepository,
        userRepository: UserRepository,
    ): AddressModel {
        // Singleton address model over the account and user singletons.
        return AddressModel(accountsRepository, userRepository)
    }

    /***Term Deposit***/
    @Singleton
    @Provides
    fun provideTermDepositRepository(
        requestScheduler: SchedulerProvider,
        accountsRepository: AccountRepository,
        cacheDependencyManager: DependencyRegistry,
        cache: Cache,
        newToBankService: NewToBankService,
    ): TermDepositService {
        // Singleton term-deposit service. Its five dependencies and their order match
        // OffsetServiceImpl's exactly.
        return TermDepositRepository(
            requestScheduler,
            accountsRepository, cacheDependencyManager,
            cache, newToBankService
        )
    }

    /***Analytics***/
    @Singleton
    @Provides
    fun provideAnalyticsModel(
        analytics: AnalyticsTracker,
        requestScheduler: SchedulerProvider,
        cache: Cache,
    ): AnalyticsModel {
        // Singleton analytics model over the tracker, the scheduler provider and the Cache.
        return AnalyticsModel(analytics, requestScheduler, cache)
    }

    @Provides
    @Singleton
    fun provideTimeSource(
        scheduler: SchedulerProvider,
        featureFlagManager: StateSource,
    ): TimeSource {
        // Singleton TimeSource, used by the device-health, geofence, dashboard, MFA, payment,
        // statement, trip and contact-us providers. DISABLE_TRUE_TIME goes as a key together with
        // StateSource.
        return KronosTimeSource(
            scheduler.ioScheduler, featureFlagManager,
            FeatureFlag.DISABLE_TRUE_TIME.key
        )
    }

    @Provides
    @Singleton
    open fun provideAnnouncementRepository(
        announcementService: AnnouncementService,
        requestScheduler: SchedulerProvider,
        cache: Cache,
        cacheDependencyManager: DependencyRegistry,
        clusterRequest: RequestCache,
    ): AnnouncementRepository {
        // Singleton announcement repository that shares the module's RequestCache and
        // DependencyRegistry.
        return AnnouncementRepositoryImpl(
            announcementService,
            requestScheduler, cache, cacheDependencyManager,
            clusterRequest
        )
    }

    @Provides
    @Singleton
    fun provideTransactionRepository(
        transactionService: TransactionService,
        accountsRepository: AccountRepository,
        cardsRepository: CardService,
        requestScheduler: SchedulerProvider,
        cache: Cache,
        context: Context,
        encryptedRepository: EncryptedRepository,
        lruCache: androidx.collection.LruCache<String, Bitmap>,
        analytics: AnalyticsTracker,
    ): TransactionRepositoryImpl {
        // Bound as the concrete TransactionRepositoryImpl, which SearchModel, statements and
        // attachments inject by that type. provideTransactionHistoryRepository builds a second,
        // separate instance, so fields held by one are not shared with the other, although both
        // take the same injected bindings.
        return TransactionRepositoryImpl(
            transactionService, accountsRepository, cardsRepository,
            requestScheduler, cache, MockFileManager(PicturesPathProvider(context)::get),
            encryptedRepository, lruCache, 600000L, analytics
        )
    }

    @Provides
    @Singleton
    fun provideBitmapCache(lruCache: androidx.collection.LruCache<String, Bitmap>): BitmapCache =
        BitmapCache(lruCache)

    @Provides
    @Singleton
    fun provideTransactionHistoryRepository(
        transactionService: TransactionService,
        accountsRepository: AccountRepository,
        cardsRepository: CardService,
        requestScheduler: SchedulerProvider,
        cache: Cache,
        context: Context,
        encryptedRepository: EncryptedRepository,
        lruCache: androidx.collection.LruCache<String, Bitmap>,
        analytics: AnalyticsTracker,
    ): TransactionService2 {
        // A second TransactionRepositoryImpl, exposed only as TransactionService2. Its arguments
        // match the one above apart from the PicturesPathResolver supplier, whose path lookup
        // behaves the same.
        return TransactionRepositoryImpl(
            transactionService, accountsRepository, cardsRepository,
            requestScheduler, cache, MockFileManager(PicturesPathResolver(context)::get),
            encryptedRepository, lruCache, 600000L, analytics
        )
    }


    @Provides
    @Singleton
    fun provideReceiptImageRepository(
        remoteConfig: PreferenceStore2,
        requestScheduler: SchedulerProvider, imagePackager: ImagePackager,
        transactionRepositoryImpl: TransactionRepositoryImpl,
    ): AttachmentProvider {
        // Singleton attachment provider tied to the concrete TransactionRepositoryImpl.
        // ImagePackager comes from another binding.
        return AttachmentRepository(
            remoteConfig, requestScheduler, imagePackager,
            transactionRepositoryImpl
        )
    }

    /***Travel Mode Model***/
    @Provides
    @Singleton
    fun provideTravelModeRepository(
        context: Context,
        exchangeRateService: ExchangeRateService,
        requestScheduler: SchedulerProvider,
        cardsRepository: CardService,
        featureFlagManager: StateSource,
        locationProvider: CountryLookup,
        remoteConfig: PreferenceStore2,
        cache: Cache,
    ): TravelDataSource {
        // The constructor takes the card service before the exchange-rate service, the reverse of
        // the method's parameters. The two travel keys are positional Strings, so swapping them
        // would still compile.
        return TravelModeRepositoryImpl(
            context,
            cardsRepository, exchangeRateService, requestScheduler,
            featureFlagManager, FeatureFlag.TRAVEL_MODE.key,
            FeatureFlag.TRAVEL_MODE_CURRENCY_EXCHANGE_RATE.key,
            locationProvider, remoteConfig, cache
        )
    }


    @Provides
    fun provideAuthenticatorSetupRepository(
        context: Context,
        featureFlagManager: StateSource,
    ): AuthAppProvider {
        // Unscoped, so each injection builds a new AuthAppProviderImpl from the Context,
        // StateSource, the PROMOTE_AUTHENTICATOR key and a fixed string literal.
        return AuthAppProviderImpl(
            context,
            featureFlagManager,
            FeatureFlag.PROMOTE_AUTHENTICATOR.key,
            "au.com.valrevan.authenticator"
        )
    }

    @Provides
    @Singleton
    fun provideTripRepository(
        tripService: TripService,
        cardsRepository: CardService,
        userRepository: UserRepository,
        requestScheduler: SchedulerProvider,
        encryptedRepository: EncryptedRepository,
        featureFlagManager: StateSource,
        remoteConfigProvider: PreferenceStore2,
        notificationRepository: NotificationRepository,
        repository: ObservablePreferences,
        locationPermissionRepository: LocationConsent,
        kronosRepository: TimeSource,
        travelModeRepository: TravelDataSource,
    ): TripDataSource {
        // Three flag keys and four string literals are passed positionally among other arguments.
        // Several neighbouring parameters are Strings, so a swapped pair would still compile.
        val tripRepository = TripPlanningRepository(
            tripService, cardsRepository, userRepository, requestScheduler,
            featureFlagManager, FeatureFlag.TRAVEL_PLAN.key, FeatureFlag.TRAVEL_PLAN_SUGGESTION.key,
            remoteConfigProvider, "travel_plan_article_list", notificationRepository,
            "purchase_ticket_plane_rule", encryptedRepository,
            FeatureFlag.TRAVEL_PLAN_GEOFENCING_TRIGGER.key, "travel_plan_geofence_trigger_list",
            repository, locationPermissionRepository, kronosRepository,
            travelModeRepository, "airport alerts"
        )
        // Registration happens after the constructor has returned. Because the provider is a
        // singleton, it runs once per component.
        locationPermissionRepository.addConsumer(tripRepository)
        return tripRepository
    }

    /***BiometricManager***/
    @Singleton
    @Provides
    fun provideBiometricManager(
        context: Context,
        repository: ObservablePreferences,
        requestScheduler: SchedulerProvider,
        cryptographyManager: CryptographyManager,
    ): BiometricAuth {
        // canAuthenticate is checked once, when the singleton is built. If it returns false,
        // NoOpBiometricAuth is kept for the component's lifetime, even if the device state changes
        // later.
        return if (BiometricAvailability.canAuthenticate(context)) {
            BiometricAuthImpl(context, repository, requestScheduler.ioScheduler, cryptographyManager)
        } else {
            NoOpBiometricAuth()
        }
    }

    @Provides
    @Singleton
    fun provideTwoFaRepository(
        twoFaService: TwoFaService,
        requestScheduler: SchedulerProvider,
        cache: Cache,
        deviceId: DeviceId,
        analytics: AnalyticsTracker,
        cacheDependencyManager: DependencyRegistry,
    ): TwoFaRepository {
        // Singleton 2FA repository. The device id is read once from DeviceId, and the literal
        // "whitelabels" is passed last.
        return TwoFaRepositoryImpl(
            twoFaService, requestScheduler, cache, 600000L, deviceId.deviceId,
            analytics, cacheDependencyManager, "whitelabels"
        )
    }

    @Provides
    @Singleton
    fun provideBudgetRepository(
        searchModel: SearchModel,
        preferencesModel: PreferenceRepository,
        budgetService: BudgetService,
        cache: Cache,
        cacheDependencyManager: DependencyRegistry,
        requestScheduler: SchedulerProvider,
        statsModel: StatsModel,
        remoteConfig: PreferenceStore2,
        analytics: AnalyticsTracker,
    ): BudgetService2 {
        // BudgetRepositoryImpl is bound as BudgetService2, the type the dashboard models request.
        // It holds its own SearchModel because SearchModel is unscoped.
        return BudgetRepositoryImpl(
            searchModel, preferencesModel, budgetService,
            cache, cacheDependencyManager, requestScheduler,
            600000L, statsModel, remoteConfig, analytics
        )
    }

    /**
     * Empty companion object; it declares no members.
     */
    companion object
}
