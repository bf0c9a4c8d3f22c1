package app.di2;

import android.content.Context;

import app.account.UserAccountManager;

import app.presenters2.BaseAccountSelectionPresenter;

import app.session.EnvironmentProvider;

import o00.c_2;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
    /**
     * Forwards all three arguments to the module's provideVersionInfoPresenter and returns that
     * result after c_2.d.
     */
    public static BaseAccountSelectionPresenter provideRepository(VersionInfoModule instance, Context context, UserAccountManager manager, EnvironmentProvider provider) {
        return c_2.d(instance.provideVersionInfoPresenter(context, manager, provider));
    }
}
