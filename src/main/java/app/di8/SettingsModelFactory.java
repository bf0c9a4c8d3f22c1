package app.di8;

import app.rx.RxSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the RxSchedulerProvider from SchedulerModule alone. Each get() asks the module
 * again, so whether one instance is shared is up to the module.
 */
public final class SettingsModelFactory implements Provider<RxSchedulerProvider> {
    private final SchedulerModule module;


    public SettingsModelFactory(SchedulerModule module) {
        this.module = module;
    }

    public static SettingsModelFactory create(SchedulerModule module){
        return new SettingsModelFactory(module);
    }

    public static RxSchedulerProvider provideSettingsModel(SchedulerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRxSchedulerProvider());
    }

    @Override
    public RxSchedulerProvider get() {
        return provideSettingsModel(module);
    }
}
