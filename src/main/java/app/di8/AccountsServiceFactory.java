/*
 * Supplies an AccountsService made by ServiceModule from a ChannelServicesAPI, an AnalyticsTracker
 * and a StateSource. The three providers are stored at construction. Each get() resolves them in
 * field order and passes the values through the static provideAccountsService, which calls the
 * module and rejects null. No instance is retained, so every get() asks the module again.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.account.AccountsService;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AccountsServiceFactory implements Provider<AccountsService> {
    private final ServiceModule module;
    private final Provider<ChannelServicesAPI> apiProvider;
    private final Provider<AnalyticsTracker> profileProvider;
    private final Provider<StateSource> settingsProvider;


    public AccountsServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> profileProvider, Provider<StateSource> settingsProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AccountsServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> profileProvider, Provider<StateSource> settingsProvider){
        return new AccountsServiceFactory(module, apiProvider, profileProvider, settingsProvider);
    }

    /**
     * The StateSource arrives as the third argument, named profile here, and is forwarded third to
     * the module.
     */
    public static AccountsService provideAccountsService(ServiceModule module, ChannelServicesAPI api, AnalyticsTracker auth, StateSource profile) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountsService(api, auth, profile));
    }

    @Override
    public AccountsService get() {
        return provideAccountsService(module, apiProvider.get(), profileProvider.get(), settingsProvider.get());
    }
}
