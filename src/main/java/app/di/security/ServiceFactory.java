/*
 * Provides a LoginHistoryContract. get resolves the notification repository, account repository,
 * auth app provider, error handler, scheduler and analytics tracker, and passes them with the
 * module to the static method. That method calls createNotificationPresenter and checks for null.
 * Callers that already hold the dependencies can use the static method and skip the providers.
 */
package app.di.security;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import app.registeredapps.LoginHistoryContract;
import authenticator.AuthAppProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ServiceFactory implements Provider<LoginHistoryContract> {
    private final NotificationPresenterProvider module;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<AuthAppProvider> authAppProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ServiceFactory(NotificationPresenterProvider module, Provider<NotificationRepository> notificationRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AuthAppProvider> authAppProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<Scheduler> schedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.authAppProvider = authAppProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public LoginHistoryContract get() {
        // All six providers are called on every get, in the order the static method takes its
        // parameters, so unscoped ones give each presenter new instances.
        return provideLoginHistoryContract(module, notificationRepositoryProvider.get(), accountRepositoryProvider.get(), authAppProvider.get(), errorHandlerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
    }

    public static LoginHistoryContract provideLoginHistoryContract(NotificationPresenterProvider module, NotificationRepository repository, AccountRepository accountRepository, AuthAppProvider authAppProvider, DefaultErrorHandler errorHandler, Scheduler scheduler, AnalyticsTracker analyticsTracker) {
        // The parameter named repository is the NotificationRepository. A null from the module
        // throws a NullPointerException rather than being returned.
        return Preconditions.checkNotNullFromProvides(module.createNotificationPresenter(repository, accountRepository, authAppProvider, errorHandler, scheduler, analyticsTracker));
    }
}
