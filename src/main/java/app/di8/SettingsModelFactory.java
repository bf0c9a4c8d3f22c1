package app.di8;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the SchedulerProvider from SchedulerModule alone. Each get() asks the module
 * again, so whether one instance is shared is up to the module.
 */
public final class SettingsModelFactory implements Provider<SchedulerProvider> {
    private final SchedulerModule module;


    public SettingsModelFactory(SchedulerModule module) {
        this.module = module;
    }

    public static SettingsModelFactory create(SchedulerModule module){
        return new SettingsModelFactory(module);
    }

    public static SchedulerProvider provideSettingsModel(SchedulerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTimeProvider());
    }

    @Override
    public SchedulerProvider get() {
        return provideSettingsModel(module);
    }
}
