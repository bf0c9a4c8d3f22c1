/*
 * Builds an AccountDetailsScreenToolTipModel through AppModule3 from an EncryptedRepository and a
 * SchedulerProvider. Each get() draws one value from each stored provider and passes them to the
 * static provideAccountDetailsTooltip, which asks the module and rejects a null result. Nothing is
 * cached here, so whether callers share one model depends on the module and the providers.
 */
package app.di8;

import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel;

import app.common.SchedulerProvider;
import app.security.EncryptedRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AccountDetailsTooltipFactory implements Provider<AccountDetailsScreenToolTipModel> {
    private final AppModule3 module;
    private final Provider<EncryptedRepository> accountProvider;
    private final Provider<SchedulerProvider> profileProvider;


    public AccountDetailsTooltipFactory(AppModule3 module, Provider<EncryptedRepository> accountProvider, Provider<SchedulerProvider> profileProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.profileProvider = profileProvider;
    }

    public static AccountDetailsTooltipFactory create(AppModule3 module, Provider<EncryptedRepository> accountProvider, Provider<SchedulerProvider> profileProvider){
        return new AccountDetailsTooltipFactory(module, accountProvider, profileProvider);
    }

    public static AccountDetailsScreenToolTipModel provideAccountDetailsTooltip(AppModule3 module, EncryptedRepository account, SchedulerProvider profile) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive null from here.
        return Preconditions.checkNotNullFromProvides(module.provideAccountDetailsToolTipModel(account, profile));
    }

    @Override
    public AccountDetailsScreenToolTipModel get() {
        return provideAccountDetailsTooltip(module, accountProvider.get(), profileProvider.get());
    }
}
