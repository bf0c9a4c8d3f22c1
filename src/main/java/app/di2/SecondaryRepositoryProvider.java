package app.di2;

import app.presenters2.BaseTargetRoutePresenter;

import app.targetroute.TargetRouteStore;

import o00.c_2;

import javax.inject.Provider;

public final class SecondaryRepositoryProvider implements Provider {
    /**
     * Forwards the store to the module's provideTargetRoutePresenter and returns that result after
     * c_2.d.
     */
    public static BaseTargetRoutePresenter provideSecondaryRepository(VersionInfoModule instance, TargetRouteStore store) {
        return c_2.d(instance.provideTargetRoutePresenter(store));
    }
}
