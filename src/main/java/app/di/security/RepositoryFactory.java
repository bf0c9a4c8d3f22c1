/*
 * Builds a ConnectedDevicesPresenter3 on demand. get resolves six providers: the security settings
 * data source, device repository, device id, error handler, scheduler and analytics tracker. It
 * passes them with the module to the static provide method. That method calls the module's
 * createTrustedBrowsersPresenter and throws a NullPointerException if the result is null.
 */
package app.di.security;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.registeredapps.ConnectedDevicesPresenter3;
import dagger.internal.Preconditions;
import device.DeviceId;
import device.repository.DeviceRepository;
import io.reactivex.Scheduler;
import securitysettings.data.SecuritySettingsDataSource;

public final class RepositoryFactory implements Provider<ConnectedDevicesPresenter3> {
    private final SecuritySettingsListProvider module;

    private final Provider<SecuritySettingsDataSource> dataSourceProvider;

    private final Provider<DeviceRepository> repositoryProvider;

    /**
     * Supplies the DeviceId passed alongside the device repository, and is resolved on each get
     * like the other providers.
     */
    private final Provider<DeviceId> deviceIdProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public RepositoryFactory(SecuritySettingsListProvider module, Provider<SecuritySettingsDataSource> dataSourceProvider, Provider<DeviceRepository> repositoryProvider, Provider<DeviceId> deviceIdProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<Scheduler> schedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ConnectedDevicesPresenter3 get() {
        // Six provider lookups per call. Nothing here caches the presenter, so repeated get calls
        // go to the module each time.
        return provideConnectedDevicesPresenter(module, dataSourceProvider.get(), repositoryProvider.get(), deviceIdProvider.get(), errorHandlerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
    }

    public static ConnectedDevicesPresenter3 provideConnectedDevicesPresenter(SecuritySettingsListProvider module, SecuritySettingsDataSource dataSource, DeviceRepository deviceRepository, DeviceId deviceId, DefaultErrorHandler errorHandler, Scheduler scheduler, AnalyticsTracker analyticsTracker) {
        // The module method's result is returned only after the null check, so callers never
        // receive null from this factory.
        return Preconditions.checkNotNullFromProvides(module.createTrustedBrowsersPresenter(dataSource, deviceRepository, deviceId, errorHandler, scheduler, analyticsTracker));
    }
}
