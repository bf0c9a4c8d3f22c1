package app.di8;

import com.valrevan.service.api.devicemanagement.DeviceManagementService;

import analytics.AnalyticsTracker;

import app.common.SchedulerProvider;
import app.common.StateSource;

import device.repository.DeviceRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the DeviceRepository from AppModule3 with four dependencies. Each dependency is
 * drawn from its provider again on every get().
 */
public final class DeviceManagerFactory implements Provider<DeviceRepository> {
    private final AppModule3 module;
    private final Provider<DeviceManagementService> deviceServiceProvider;

    /**
     * Field names do not follow the types. settingsProvider carries the SchedulerProvider,
     * profileProvider the StateSource and authProvider the AnalyticsTracker.
     */
    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<StateSource> profileProvider;

    private final Provider<AnalyticsTracker> authProvider;

    public DeviceManagerFactory(AppModule3 module, Provider<DeviceManagementService> deviceServiceProvider, Provider<SchedulerProvider> settingsProvider, Provider<StateSource> profileProvider, Provider<AnalyticsTracker> authProvider) {
        this.module = module;
        this.deviceServiceProvider = deviceServiceProvider;
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
        this.authProvider = authProvider;
    }

    public static DeviceManagerFactory create(AppModule3 module, Provider<DeviceManagementService> deviceServiceProvider, Provider<SchedulerProvider> settingsProvider, Provider<StateSource> profileProvider, Provider<AnalyticsTracker> authProvider){
        return new DeviceManagerFactory(module, deviceServiceProvider, settingsProvider, profileProvider, authProvider);
    }

    /**
     * Argument order must follow module.provideDeviceRepository, and the compiler checks each
     * argument against its parameter type.
     */
    public static DeviceRepository provideDeviceManager(AppModule3 module, DeviceManagementService gateway, SchedulerProvider executor, StateSource proxy, AnalyticsTracker client) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceManagementRepository(gateway, executor, proxy, client));
    }

    @Override
    public DeviceRepository get() {
        return provideDeviceManager(module, deviceServiceProvider.get(), settingsProvider.get(), profileProvider.get(), authProvider.get());
    }
}
