package app.di2;

import app.openaccount.OpenAccountNavigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountRepositoryProvider {
    /**
     * Returns the module's provideNavigator() result after Preconditions.checkNotNullFromProvides; nothing is cached, so each call
     * asks the module again.
     */
    public static OpenAccountNavigator provideAccountRepository(OpenAccountModule openAccountModule) {
        return Preconditions.checkNotNullFromProvides(openAccountModule.provideNavigator());
    }
}
