/*
 * Provider for SecuritySettingsBasePresenter2. It holds the module plus eleven dependency
 * providers: notification and device repositories, the settings data source, time, user, CDR, auth
 * and state sources, and error handling, scheduling and analytics. get resolves all eleven and
 * forwards them to the static provide method. That method calls the module's
 * createSecuritySettingsListPresenter and rejects a null result.
 */
package app.di.security;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.common.StateSource;
import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import app.registeredapps.SecuritySettingsBasePresenter2;
import app.time.TimeSource;
import authenticator.AuthAppProvider;
import cdr.CdrRepository;
import dagger.internal.Preconditions;
import device.repository.DeviceRepository;
import io.reactivex.Scheduler;
import securitysettings.data.SecuritySettingsDataSource;

public final class ViewModelFactory implements Provider<SecuritySettingsBasePresenter2> {
    private final SecuritySettingsListProvider module;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<SecuritySettingsDataSource> securitySettingsDataSourceProvider;

    private final Provider<TimeSource> timeSourceProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<CdrRepository> cdrRepositoryProvider;

    private final Provider<AuthAppProvider> apiAuthProvider;

    private final Provider<StateSource> stateSourceProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Arguments are stored as given with no null checks, so a null provider fails only when get
     * calls it.
     */
    public ViewModelFactory(SecuritySettingsListProvider module, Provider<NotificationRepository> notificationRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<SecuritySettingsDataSource> securitySettingsDataSourceProvider, Provider<TimeSource> timeSourceProvider, Provider<UserRepository> userRepositoryProvider, Provider<CdrRepository> cdrRepositoryProvider, Provider<AuthAppProvider> apiAuthProvider, Provider<StateSource> stateSourceProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<Scheduler> schedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.securitySettingsDataSourceProvider = securitySettingsDataSourceProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.cdrRepositoryProvider = cdrRepositoryProvider;
        this.apiAuthProvider = apiAuthProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public SecuritySettingsBasePresenter2 get() {
        // All eleven providers are called on each get, so a new presenter receives fresh instances
        // from any unscoped provider. No two parameters share a type, so the compiler catches any
        // reordering between this call and the provide method.
        return provideSecuritySettingsBasePresenter2(module, notificationRepositoryProvider.get(), deviceRepositoryProvider.get(), securitySettingsDataSourceProvider.get(), timeSourceProvider.get(), userRepositoryProvider.get(), cdrRepositoryProvider.get(), apiAuthProvider.get(), stateSourceProvider.get(), errorHandlerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
    }

    public static SecuritySettingsBasePresenter2 provideSecuritySettingsBasePresenter2(SecuritySettingsListProvider module, NotificationRepository notificationRepository, DeviceRepository deviceRepository, SecuritySettingsDataSource securitySettingsDataSource, TimeSource timeSource, UserRepository userRepository, CdrRepository cdrRepository, AuthAppProvider apiAuth, StateSource stateSource, DefaultErrorHandler errorHandler, Scheduler scheduler, AnalyticsTracker analyticsTracker) {
        // Throws a NullPointerException when the module returns null instead of a presenter.
        return Preconditions.checkNotNullFromProvides(module.createSecuritySettingsListPresenter(notificationRepository, deviceRepository, securitySettingsDataSource, timeSource, userRepository, cdrRepository, apiAuth, stateSource, errorHandler, scheduler, analyticsTracker));
    }
}
