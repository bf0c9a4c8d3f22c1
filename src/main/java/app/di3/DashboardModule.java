/*
 * Provides the dashboard's presenters and helpers: the home and insights presenters, three item
 * builders, an item provider, an onboarding handler, a cryptography manager and a hidden-items
 * cache. The account, pending and quick balance builders feed provideToolTipController, which
 * combines them into a DashboardItemsRouter; that item provider is in turn a parameter of both
 * presenters and the onboarding handler. Feature flags passed as booleans are read from
 * StateSource once, when the object is built, so a later flag change does not alter those
 * arguments.
 */
package app.di3;

import android.content.Context;

import au.com.valrevan.dashboard.model.DashboardModel;
import au.com.valrevan.dashboard.model.hint.DashboardOnBoardingHandler;
import au.com.valrevan.dashboard.model.hint.DashboardScreenToolTipModel;
import au.com.valrevan.repository.accounts.model.RepaymentConfig;

import app.account.UserAccountManager;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.accounts2.AccountItemBuilder;
import app.accounts2.PendingAccountsBuilder;
import app.accounts2.QuickBalanceItemBuilder;
import app.cache.Cache;
import app.cards3.CardService;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.core.NtbSessionStore;
import app.crypto.CryptographyManager;
import app.crypto.CryptographyManagerImpl;
import device.repository.DeviceRepository;
import app.error.ActionErrorHandler;
import app.error.DefaultErrorHandler;
import auth.errors.ErrorMessageHandler;
import app.featureflags.FeatureFlag;
import dashboard4.DashboardPresenter;
import dashboard4.DashboardPresenter2;
import dashboard4.DashboardPresenterImpl;
import dashboard4.HomePresenter;
import app.cards2.InAppCardRepository;
import app.dashboard.items.DashboardItemsBuilder;
import app.dashboard.items.DashboardItemsProvider;
import app.dashboard.items.DashboardItemsRouter;
import app.dashboard.items.LoggedOutDashboardItemsProvider;
import app.itemstore.HiddenItemsCache;
import app.navigation.IntentFactory;
import app.notification2.NotificationRepository;
import app.payments.PaymentModel;
import app.token.TokenProvider;

import io.reactivex.Scheduler;

import javax.inject.Named;

public class DashboardModule {

    /**
     * Uses the model qualified as "InsightsModel"; note the constructor takes the items provider
     * before the analytics tracker, the reverse of this method's parameter order.
     */
    DashboardPresenter2 provideInsightsPresenter(
            @Named("InsightsModel") DashboardModel session, Scheduler scheduler,
            AnalyticsTracker analyticsTracker,
            DashboardItemsProvider dashboardItemsProvider,
            IntentFactory intentFactory) {
        return new DashboardPresenterImpl(session, scheduler, dashboardItemsProvider, analyticsTracker, intentFactory);
    }

    /**
     * The account item builder's only dependency is the feature-flag source.
     */
    AccountItemBuilder provideDashboardRouter(StateSource source) {
        return new AccountItemBuilder(source);
    }

    /**
     * This builder and the quick balance builder below take no arguments; each call returns a new
     * instance.
     */
    PendingAccountsBuilder provideCardRouter() {
        return new PendingAccountsBuilder();
    }

    QuickBalanceItemBuilder provideCardPresenter() {
        return new QuickBalanceItemBuilder();
    }

    /**
     * The two Scheduler parameters carry no qualifier here, so they are told apart only by
     * position; scheduler is passed before ioScheduler and must stay in the order the constructor
     * expects.
     */
    HomePresenter provideDashboardPresenter(
            @Named("DashboardModel") DashboardModel session,
            CardService cardService,
            InAppCardRepository inAppCardRepository,
            UserRepository userRepository,
            DeviceRepository deviceRepository,
            UserAccountManager userAccountManager,
            AccountRepository accountRepository, Scheduler scheduler,
            Scheduler ioScheduler,
            AnalyticsTracker analyticsTracker, ActionErrorHandler errorHandler,
            DefaultErrorHandler defaultErrorHandler,
            ErrorMessageHandler errorMessageHandler,
            DashboardItemsProvider dashboardItemsProvider,
            HiddenItemsCache eventTracker,
            NtbSessionStore ntbSessionStore, StateSource stateSource,
            TokenProvider tokenProvider,
            IntentFactory intentFactory,
            NotificationRepository notificationRepository,
            PaymentModel paymentModel1) {
        // The constructor is positional: the nine flags are read now as plain booleans and slotted
        // between other arguments, so adding or removing a flag means changing the matching
        // position in DashboardPresenter as well.
        return new DashboardPresenter(
                session,
                inAppCardRepository,
                cardService,
                userRepository,
                deviceRepository,
                userAccountManager,
                accountRepository,
                scheduler,
                ioScheduler, analyticsTracker,
                errorHandler, defaultErrorHandler, errorMessageHandler,
                dashboardItemsProvider, eventTracker, ntbSessionStore, paymentModel1,
                stateSource.isAllowed(FeatureFlag.WEALTH_DETAILS.getKey()),
                stateSource.isAllowed(FeatureFlag.SHOW_INVESTMENT_ACCOUNT_DETAILS.getKey()),
                stateSource.isAllowed(FeatureFlag.NOTIFICATION_HISTORY.getKey()),
                stateSource.isAllowed(FeatureFlag.EMPTY_STATE_CARDS.getKey()),
                stateSource.isAllowed(FeatureFlag.PRODUCT_OFFERS.getKey()),
                stateSource.isAllowed(FeatureFlag.SHOW_BDAY_ANNIVERSARY.getKey()),
                stateSource.isAllowed(FeatureFlag.NTB_DEBIT_CARD_POLLING.getKey()), tokenProvider,
                intentFactory,
                notificationRepository,
                stateSource.isAllowed(FeatureFlag.NOTIFICATION_CENTRE.getKey()),
                stateSource.isAllowed(FeatureFlag.NTB.getKey()));
    }

    /**
     * Returns a new CryptographyManagerImpl built from the analytics tracker alone;
     * FeatureFactory.provideFeature calls this method.
     */
    CryptographyManager provideFeatureController(AnalyticsTracker analyticsTracker) {
        return new CryptographyManagerImpl(analyticsTracker);
    }

    /**
     * Assembles the dashboard item provider: reads RepaymentConfig from preferences, builds the
     * DashboardItemsBuilder from the account and pending builders, wraps the quick balance builder
     * in a LoggedOutDashboardItemsProvider, and hands both item sources with the session store to
     * DashboardItemsRouter.
     */
    DashboardItemsProvider provideToolTipController(
            AccountItemBuilder accountItemBuilder,
            PendingAccountsBuilder pendingAccountsBuilder,
            QuickBalanceItemBuilder quickBalanceItemBuilder,
            NtbSessionStore ntbSessionStore
            , StateSource featureFlagManager,
            PreferenceStore2 preferenceStore,
            Context context) {
        // Looked up under the key "repayment_config"; whatever the store returns is passed on
        // unchanged, with no default applied here.
        RepaymentConfig repaymentConfig = preferenceStore.get(RepaymentConfig.class, "repayment_config");

        // The flag source goes in both as an object and as two booleans read now, so
        // DOWNLOAD_STATEMENT and VERIFY_AML are fixed at build time.
        DashboardItemsBuilder dashboardItemsBuilder =
                new DashboardItemsBuilder(accountItemBuilder, pendingAccountsBuilder, featureFlagManager, context,
                        featureFlagManager.isAllowed(FeatureFlag.DOWNLOAD_STATEMENT.getKey()),
                        featureFlagManager.isAllowed(FeatureFlag.VERIFY_AML.getKey()), repaymentConfig);
        // Logged-out items come only from the quick balance builder.
        LoggedOutDashboardItemsProvider loggedOutDashboardItems =
                new LoggedOutDashboardItemsProvider(quickBalanceItemBuilder);
        return new DashboardItemsRouter(ntbSessionStore, dashboardItemsBuilder, loggedOutDashboardItems);
    }

    /**
     * Both schedulers have the same type and are passed by position, in the order received.
     */
    DashboardOnBoardingHandler provideOnBoardingHandler(DashboardScreenToolTipModel dashboardRepositoryImpl,
                                                        DashboardItemsProvider dashboardItemsProvider,
                                                        Scheduler scheduler,
                                                        Scheduler ioScheduler) {
        return new DashboardOnBoardingHandler(dashboardRepositoryImpl, dashboardItemsProvider, scheduler, ioScheduler);
    }

    /**
     * Wraps the given cache in a new HiddenItemsCache; EventTrackerFactory exposes this method.
     */
    HiddenItemsCache provideEventTracker(Cache cache) {
        return new HiddenItemsCache(cache);
    }
}
