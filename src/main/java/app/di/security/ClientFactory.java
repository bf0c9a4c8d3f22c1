/*
 * Produces a SecuritySettingsBasePresenter. get resolves the notification repository, security
 * settings data source, auth app provider, scheduler and analytics tracker from their providers.
 * These go to the module's createAuthenticatorPresenter through the static method, which also
 * rejects a null result. Either entry point therefore yields the same checked presenter.
 */
package app.di.security;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.notification2.NotificationRepository;
import app.registeredapps.SecuritySettingsBasePresenter;
import authenticator.AuthAppProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import securitysettings.data.SecuritySettingsDataSource;

public final class ClientFactory implements Provider<SecuritySettingsBasePresenter> {
    private final SecuritySettingsListProvider module;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<SecuritySettingsDataSource> securitySettingsDataSourceProvider;

    /**
     * Supplies the AuthAppProvider despite the apiAuth name, and is queried once for each
     * presenter built.
     */
    private final Provider<AuthAppProvider> apiAuthProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ClientFactory(SecuritySettingsListProvider module, Provider<NotificationRepository> notificationRepositoryProvider, Provider<SecuritySettingsDataSource> securitySettingsDataSourceProvider, Provider<AuthAppProvider> apiAuthProvider, Provider<Scheduler> schedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.securitySettingsDataSourceProvider = securitySettingsDataSourceProvider;
        this.apiAuthProvider = apiAuthProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public SecuritySettingsBasePresenter get() {
        // Each call resolves all five providers again, so a new presenter gets fresh dependencies
        // unless a provider returns a shared instance.
        return provideSecuritySettingsBasePresenter(module, notificationRepositoryProvider.get(), securitySettingsDataSourceProvider.get(), apiAuthProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
    }

    public static SecuritySettingsBasePresenter provideSecuritySettingsBasePresenter(SecuritySettingsListProvider module, NotificationRepository notificationRepository, SecuritySettingsDataSource dsRepo, AuthAppProvider apiAuthProvider, Scheduler scheduler, AnalyticsTracker analyticsTracker) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createAuthenticatorPresenter(notificationRepository, dsRepo, apiAuthProvider, scheduler, analyticsTracker));
    }
}
