/*
 * Supplies a DeviceRepository built by AppModule3's provideDeviceManagementRepository from four
 * dependencies: a DeviceManagementService, a SchedulerProvider, a StateSource and an
 * AnalyticsTracker. The constructor, or the equivalent static create, stores one provider per
 * dependency. get() resolves all four and hands them, with the module, to the static
 * provideDeviceManager, which calls the module and throws NullPointerException if it returns null.
 * Each get() repeats the lookups and the module call, so any sharing of the repository is decided
 * by the module and the providers.
 */
package app.di8;

import com.valrevan.service.api.devicemanagement.DeviceManagementService;

import analytics.AnalyticsTracker;

import app.common.SchedulerProvider;
import app.common.StateSource;

import device.repository.DeviceRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DeviceManagerFactory implements Provider<DeviceRepository> {
    private final AppModule3 module;
    private final Provider<DeviceManagementService> deviceServiceProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<StateSource> stateSourceProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public DeviceManagerFactory(AppModule3 module, Provider<DeviceManagementService> deviceServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<StateSource> stateSourceProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.deviceServiceProvider = deviceServiceProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DeviceManagerFactory create(AppModule3 module, Provider<DeviceManagementService> deviceServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<StateSource> stateSourceProvider, Provider<AnalyticsTracker> analyticsProvider){
        return new DeviceManagerFactory(module, deviceServiceProvider, schedulerProviderProvider, stateSourceProvider, analyticsProvider);
    }

    public static DeviceRepository provideDeviceManager(AppModule3 module, DeviceManagementService deviceManagementService, SchedulerProvider schedulerProvider, StateSource stateSource, AnalyticsTracker analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceManagementRepository(deviceManagementService, schedulerProvider, stateSource, analytics));
    }

    @Override
    public DeviceRepository get() {
        // Providers are asked left to right. If one throws, those after it and the module are
        // never called.
        return provideDeviceManager(module, deviceServiceProvider.get(), schedulerProviderProvider.get(), stateSourceProvider.get(), analyticsProvider.get());
    }
}
