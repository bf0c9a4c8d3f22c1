/*
 * Builds one implementation per service interface from shared API clients and the analytics
 * tracker. Most factories pass channelServicesAPI and analytics straight to a constructor; a few
 * also take a serializer, other API clients, or device and environment data. Feature flags reach
 * services in two ways: AccountsService and StatementsService receive the result of isAllowed,
 * computed once when their factory runs, while AuthenticationService receives the StateSource
 * itself plus flag keys, so it can query the flags later. Only provideNewToBankService carries
 * @Singleton scope, so without a scope the other factories may be called again for each injection.
 */
package app.di8

import android.content.Context
import android.os.Build
import analytics.AnalyticsTracker
import app.common.StateSource
import app.core.ServerEnvironment
import app.featureflags.FeatureFlag
import app.serialization.Serializer
import app.galvelia.GalveLiaServiceImpl
import app.util.getDeviceName
import auth.errors.ErrorMessageHandler
import com.valrevan.service.api.ApigeeAPI
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.NewToBankAPI
import com.valrevan.service.api.ProductionApi
import com.valrevan.service.api.TamAPI
import com.valrevan.service.api.account.AccountReportService
import com.valrevan.service.api.account.AccountReportServiceImpl
import com.valrevan.service.api.account.AccountsService
import com.valrevan.service.api.account.AccountsServiceImpl
import com.valrevan.service.api.address.SearchAddressService
import com.valrevan.service.api.address.SearchAddressServiceImpl
import com.valrevan.service.api.androidpay.AndroidPayService
import com.valrevan.service.api.androidpay.AndroidPayServiceImpl
import com.valrevan.service.api.announcement.AnnouncementService
import com.valrevan.service.api.announcement.AnnouncementServiceImpl
import com.valrevan.service.api.authentication.AuthenticationService
import com.valrevan.service.api.authentication.AuthenticationServiceImpl
import com.valrevan.service.api.budgets.BudgetService
import com.valrevan.service.api.budgets.BudgetServiceImpl
import com.valrevan.service.api.card.CardsService
import com.valrevan.service.api.card.CardsServiceImpl
import com.valrevan.service.api.cdr.CdrService
import com.valrevan.service.api.cdr.CdrServiceImpl
import com.valrevan.service.api.devicemanagement.DeviceManagementService
import com.valrevan.service.api.devicemanagement.DeviceManagementServiceImpl
import com.valrevan.service.api.emailreceipt.EmailService
import com.valrevan.service.api.emailreceipt.EmailServiceImpl
import com.valrevan.service.api.exchangerate.ExchangeRateService
import com.valrevan.service.api.exchangerate.ExchangeRateServiceImpl
import com.valrevan.service.api.feedback.FeedbackService
import com.valrevan.service.api.feedback.FeedbackServiceImpl
import com.valrevan.service.api.gcm.NotificationService
import com.valrevan.service.api.gcm.NotificationServiceImpl
import com.valrevan.service.api.marketplace.MarketplaceService
import com.valrevan.service.api.marketplace.MarketplaceServiceImpl
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.MfaServiceImpl
import com.valrevan.service.api.npp.NppService
import com.valrevan.service.api.npp.NppServiceImpl
import com.valrevan.service.api.ntb.NewToBankService
import com.valrevan.service.api.ntb.NewToBankServiceImpl
import com.valrevan.service.api.offers.OffersService
import com.valrevan.service.api.offers.OffersServiceImpl
import com.valrevan.service.api.payee.PayeeService
import com.valrevan.service.api.payee.PayeeServiceImpl
import com.valrevan.service.api.payment.PaymentService
import com.valrevan.service.api.payment.PaymentServiceImpl
import com.valrevan.service.api.permission.PermissionsService
import com.valrevan.service.api.permission.PermissionsServiceImpl
import com.valrevan.service.api.preference.PreferenceService
import com.valrevan.service.api.preference.PreferenceServiceImpl
import com.valrevan.service.api.securitysettings.SecuritySettingsService
import com.valrevan.service.api.securitysettings.SecuritySettingsServiceImpl
import com.valrevan.service.api.statement.StatementsService
import com.valrevan.service.api.statement.StatementsServiceImpl
import com.valrevan.service.api.stats.StatsService
import com.valrevan.service.api.stats.StatsServiceImpl
import com.valrevan.service.api.transaction.TransactionService
import com.valrevan.service.api.transaction.TransactionServiceImpl
import com.valrevan.service.api.trip.TripService
import com.valrevan.service.api.trip.TripServiceImpl
import com.valrevan.service.api.twofa.GalveLiaService
import com.valrevan.service.api.twofa.TwoFaService
import com.valrevan.service.api.twofa.TwoFaServiceImpl
import com.valrevan.service.api.user.UserService
import com.valrevan.service.api.user.UserServiceImpl
import com.valrevan.service.api.wealth.WealthService
import com.valrevan.service.api.wealth.WealthServiceImpl
import device.DeviceId
import javax.inject.Singleton

/**
 * Module which provides all the required dependencies for the Services in Application
 */
class ServiceModule {

    /**
     * Unlike the other factories here, this one hands the implementation no API client; it is
     * built from the context and the analytics tracker alone.
     */
    fun provideGalveLiaService(context: Context, analytics: AnalyticsTracker, environment: ServerEnvironment):
            GalveLiaService = GalveLiaServiceImpl(context, analytics)

    /**
     * The only factory in this module that takes a Serializer, passed to the implementation as its
     * third constructor argument.
     */
    fun provideTransactionService(channelServicesAPI: ChannelServicesAPI,
                                  analytics: AnalyticsTracker,
                                  serializer: Serializer):
            TransactionService = TransactionServiceImpl(channelServicesAPI, analytics, serializer)

    fun provideTripService(channelServicesAPI: ChannelServicesAPI,
                           analytics: AnalyticsTracker): TripService =
            TripServiceImpl(channelServicesAPI, analytics)

    fun provideTwoFaService(channelServicesAPI: ChannelServicesAPI,
                            analytics: AnalyticsTracker): TwoFaService =
            TwoFaServiceImpl(channelServicesAPI, analytics)

    /**
     * The user service talks to two backends, so it gets both the channel services client and
     * apigeeAPI, in that order, ahead of analytics.
     */
    fun provideUserService(channelServicesAPI: ChannelServicesAPI,
                           apigeeAPI: ApigeeAPI,
                           analytics: AnalyticsTracker): UserService =
            UserServiceImpl(channelServicesAPI, apigeeAPI, analytics)

    fun provideWealthService(channelServicesAPI: ChannelServicesAPI,
                             analytics: AnalyticsTracker): WealthService =
            WealthServiceImpl(channelServicesAPI, analytics)

    fun provideAccountReportService(channelServicesAPI: ChannelServicesAPI,
                                    analytics: AnalyticsTracker): AccountReportService =
            AccountReportServiceImpl(channelServicesAPI, analytics)

    /**
     * isAllowed is evaluated here, once, and its result is passed as a plain value. A later change
     * to OVERRIDE_DEFAULT_GROUP_NAME does not reach an already built AccountsServiceImpl; only a
     * fresh call to this factory picks it up.
     */
    fun provideAccountsService(channelServicesAPI: ChannelServicesAPI,
                               analytics: AnalyticsTracker,
                               featureFlagManager: StateSource): AccountsService =
            AccountsServiceImpl(channelServicesAPI, analytics,
                    featureFlagManager.isAllowed(FeatureFlag.OVERRIDE_DEFAULT_GROUP_NAME.key))

    fun provideAndroidPayService(channelServicesAPI: ChannelServicesAPI,
                                 analytics: AnalyticsTracker): AndroidPayService =
            AndroidPayServiceImpl(channelServicesAPI, analytics)

    /**
     * Same shape as its neighbours; the parameter is spelled channelServicesApi here but receives
     * the same ChannelServicesAPI type.
     */
    fun provideAnnouncementService(channelServicesApi: ChannelServicesAPI,
                                   analytics: AnalyticsTracker): AnnouncementService =
            AnnouncementServiceImpl(channelServicesApi, analytics)

    fun provideBudgetService(channelServicesAPI: ChannelServicesAPI,
                             analytics: AnalyticsTracker): BudgetService =
            BudgetServiceImpl(channelServicesAPI, analytics)

    fun provideCardsService(channelServicesAPI: ChannelServicesAPI,
                            analytics: AnalyticsTracker): CardsService =
            CardsServiceImpl(channelServicesAPI, analytics)

    fun provideCdrService(channelServicesAPI: ChannelServicesAPI,
                          analytics: AnalyticsTracker): CdrService =
            CdrServiceImpl(channelServicesAPI, analytics)

    fun provideDeviceManagementService(channelServicesAPI: ChannelServicesAPI,
                                       analytics: AnalyticsTracker): DeviceManagementService =
            DeviceManagementServiceImpl(channelServicesAPI, analytics)

    fun provideEmailService(channelServicesAPI: ChannelServicesAPI,
                            analytics: AnalyticsTracker): EmailService =
            EmailServiceImpl(channelServicesAPI, analytics)

    fun provideExchangeRateService(channelServicesAPI: ChannelServicesAPI,
                                   analytics: AnalyticsTracker): ExchangeRateService =
            ExchangeRateServiceImpl(channelServicesAPI, analytics)

    fun provideFeedbackService(channelServicesAPI: ChannelServicesAPI,
                               analytics: AnalyticsTracker): FeedbackService =
            FeedbackServiceImpl(channelServicesAPI, analytics)

    fun provideNotificationService(channelServicesAPI: ChannelServicesAPI,
                                   analytics: AnalyticsTracker): NotificationService =
            NotificationServiceImpl(channelServicesAPI, analytics)

    /**
     * Gathers the client and device identity that AuthenticationServiceImpl needs at construction.
     * It then passes the feature flag source together with three flag keys, not their evaluated
     * values, so the service decides at its own call time whether each flag is on. Changing a flag
     * therefore affects an existing instance, unlike the account and statement factories.
     */
    fun provideAuthenticationService(environment: ServerEnvironment,
                                     deviceId: DeviceId,
                                     analytics: AnalyticsTracker,
                                     tamAPI: TamAPI,
                                     channelServicesAPI: ChannelServicesAPI,
                                     tamServiceErrorHandler: ErrorMessageHandler,
                                     featureFlagManager: StateSource,
                                     context: Context): AuthenticationService {

        // The client id comes from the active ServerEnvironment, so a different environment yields
        // a different id in the service.
        val clientId = environment.clientId
        val deviceIdentifier = deviceId.deviceId
        // The device name comes from the getDeviceName extension on Context, which is also handed
        // the analytics tracker.
        val deviceName = context.getDeviceName(analytics)
        // Build.MODEL is the platform's model string for the handset, read at the moment this
        // factory runs.
        val deviceModel = Build.MODEL
        // Despite the should- prefix, this and shouldPatchDeviceName hold the flags' keys, not
        // Boolean results; the service looks them up in featureFlagManager itself.
        val shouldUseVersionFour = FeatureFlag.TAM_USE_V4.key
        val commonPasswordKey = FeatureFlag.COMMON_PASSWORD.key
        val shouldPatchDeviceName = FeatureFlag.PATCH_DEVICE_NAME.key

        // Arguments are positional: device name and model come after the error handler, and the
        // three flag keys come last in the order TAM_USE_V4, COMMON_PASSWORD, PATCH_DEVICE_NAME.
        // Swapping two arguments of the same type would still compile, so keep this order in step
        // with the constructor.
        return AuthenticationServiceImpl(clientId,
                deviceIdentifier,
                analytics,
                tamAPI,
                channelServicesAPI,
                tamServiceErrorHandler,
                deviceName,
                deviceModel,
                featureFlagManager,
                shouldUseVersionFour,
                commonPasswordKey,
                shouldPatchDeviceName)
    }

    fun provideMarketplaceService(channelServicesAPI: ChannelServicesAPI,
                                  analytics: AnalyticsTracker): MarketplaceService =
            MarketplaceServiceImpl(channelServicesAPI, analytics)

    /**
     * Takes three API clients, channel services, newToBankAPI and productionApi, since this
     * service spans more than one backend.
     */
    fun provideMfaService(channelServicesAPI: ChannelServicesAPI,
                          newToBankAPI: NewToBankAPI,
                          productionApi: ProductionApi,
                          analytics: AnalyticsTracker): MfaService =
            MfaServiceImpl(channelServicesAPI, newToBankAPI, productionApi, analytics)

    fun providePaymentService(channelServicesAPI: ChannelServicesAPI,
                              analytics: AnalyticsTracker): PaymentService =
            PaymentServiceImpl(channelServicesAPI, analytics)

    @Singleton fun provideNewToBankService(newToBankAPI: NewToBankAPI,
                                           productionApi: ProductionApi,
                                           environment: ServerEnvironment,
                                           deviceId: DeviceId,
                                           context: Context,
                                           analytics: AnalyticsTracker): NewToBankService {

        // Same identity steps as provideAuthenticationService, with no feature flags or channel
        // services client; if the way device identity is gathered changes, both factories need the
        // change.
        val clientId = environment.clientId
        val deviceIdentifier = deviceId.deviceId
        val deviceName = context.getDeviceName(analytics)
        val deviceModel = Build.MODEL

        // The two API clients come first and analytics last, with the four identity values between
        // them in the order client id, device id, device name, model.
        return NewToBankServiceImpl(newToBankAPI, productionApi, clientId, deviceIdentifier, deviceName, deviceModel, analytics)
    }

    fun provideNppService(channelServicesAPI: ChannelServicesAPI,
                          analytics: AnalyticsTracker): NppService =
            NppServiceImpl(channelServicesAPI, analytics)

    fun provideOffersService(channelServicesAPI: ChannelServicesAPI,
                             analytics: AnalyticsTracker): OffersService =
            OffersServiceImpl(channelServicesAPI, analytics)

    fun providePayeeService(channelServicesAPI: ChannelServicesAPI,
                            analytics: AnalyticsTracker): PayeeService =
            PayeeServiceImpl(channelServicesAPI, analytics)

    fun providePermissionsService(channelServicesAPI: ChannelServicesAPI,
                                  analytics: AnalyticsTracker): PermissionsService =
            PermissionsServiceImpl(channelServicesAPI, analytics)

    fun providePreferenceService(channelServicesAPI: ChannelServicesAPI,
                                 analytics: AnalyticsTracker): PreferenceService =
            PreferenceServiceImpl(channelServicesAPI, analytics)

    /**
     * Parameter and constructor order are reversed here, analytics before the channel services
     * client, matching SearchAddressServiceImpl's constructor.
     */
    fun provideSearchAddressService(analytics: AnalyticsTracker, channelServicesAPI: ChannelServicesAPI):
            SearchAddressService = SearchAddressServiceImpl(analytics, channelServicesAPI)

    fun provideSecuritySettingsService(channelServicesAPI: ChannelServicesAPI,
                                       analytics: AnalyticsTracker): SecuritySettingsService =
            SecuritySettingsServiceImpl(channelServicesAPI, analytics)

    /**
     * The TOWER_MIGRATION flag is read once when this factory runs, and the resulting value stays
     * fixed for the returned StatementsServiceImpl.
     */
    fun provideStatementsService(channelServicesAPI: ChannelServicesAPI,
                                 analytics: AnalyticsTracker,
                                 featureFlagManager: StateSource): StatementsService =
            StatementsServiceImpl(channelServicesAPI, analytics,
                    featureFlagManager.isAllowed(FeatureFlag.TOWER_MIGRATION.key))

    /**
     * Built like most services here, from the channel services client and analytics only, with no
     * flags or device data.
     */
    fun provideStatsService(channelServicesAPI: ChannelServicesAPI,
                            analytics: AnalyticsTracker): StatsService =
            StatsServiceImpl(channelServicesAPI, analytics)
}
