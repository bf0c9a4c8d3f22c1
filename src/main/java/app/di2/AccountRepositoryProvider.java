package app.di2;

import app.openaccount.OpenAccountNavigator;

import o00.c_2;

import javax.inject.Provider;

public final class AccountRepositoryProvider implements Provider {
    /**
     * Returns the module's provideNavigator() result after c_2.d; nothing is cached, so each call
     * asks the module again.
     */
    public static OpenAccountNavigator provideAccountRepository(OpenAccountModule openAccountModule) {
        return c_2.d(openAccountModule.provideNavigator());
    }
}
