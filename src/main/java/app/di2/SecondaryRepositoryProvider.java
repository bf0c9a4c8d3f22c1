package app.di2;

import app.presenters2.BaseTargetRoutePresenter;

import app.targetroute.TargetRouteStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryRepositoryProvider {
    /**
     * Forwards the store to the module's provideTargetRoutePresenter and returns that result after
     * Preconditions.checkNotNullFromProvides.
     */
    public static BaseTargetRoutePresenter provideSecondaryRepository(VersionInfoModule instance, TargetRouteStore store) {
        return Preconditions.checkNotNullFromProvides(instance.provideTargetRoutePresenter(store));
    }
}
