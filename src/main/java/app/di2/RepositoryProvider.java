package app.di2;

import android.content.Context;

import app.account.UserAccountManager;

import app.presenters2.BaseAccountSelectionPresenter;

import app.session.EnvironmentProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProvider {
    /**
     * Forwards all three arguments to the module's provideVersionInfoPresenter and returns that
     * result after Preconditions.checkNotNullFromProvides.
     */
    public static BaseAccountSelectionPresenter provideRepository(VersionInfoModule instance, Context context, UserAccountManager manager, EnvironmentProvider provider) {
        return Preconditions.checkNotNullFromProvides(instance.provideVersionInfoPresenter(context, manager, provider));
    }
}
