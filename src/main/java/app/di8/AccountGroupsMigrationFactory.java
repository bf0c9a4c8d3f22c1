/*
 * Builds an AccountGroupsMigrationModel through AppModule3 from an AccountPreferencesSource and a
 * WhatsNewRepository. The instance keeps the module and two providers. get() resolves both and
 * delegates to the static provideAccountGroupsMigration, which calls
 * provideAccountGroupsMigrationModel and refuses a null result. Each get() repeats the whole
 * lookup, so no model is held here.
 */
package app.di8;

import au.com.valrevan.account.model.AccountGroupsMigrationModel;

import account.preferences.AccountPreferencesSource;

import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AccountGroupsMigrationFactory implements Provider<AccountGroupsMigrationModel> {
    private final AppModule3 module;
    private final Provider<AccountPreferencesSource> settingsProvider;

    private final Provider<WhatsNewRepository> accountProvider;

    public AccountGroupsMigrationFactory(AppModule3 module, Provider<AccountPreferencesSource> settingsProvider, Provider<WhatsNewRepository> accountProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
    }

    public static AccountGroupsMigrationFactory create(AppModule3 module, Provider<AccountPreferencesSource> settingsProvider, Provider<WhatsNewRepository> accountProvider){
        return new AccountGroupsMigrationFactory(module, settingsProvider, accountProvider);
    }

    public static AccountGroupsMigrationModel provideAccountGroupsMigration(AppModule3 module, AccountPreferencesSource settings, WhatsNewRepository account) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountGroupsMigrationModel(settings, account));
    }

    @Override
    public AccountGroupsMigrationModel get() {
        // The settings value is fetched before the account value because Java evaluates arguments
        // left to right. An exception from the first provider stops the second from being asked
        // and the module from being called.
        return provideAccountGroupsMigration(module, settingsProvider.get(), accountProvider.get());
    }
}
