/*
 * Supplies a StatementsService built by ServiceModule from a ChannelServicesAPI, an
 * AnalyticsTracker and a StateSource. The three providers are stored at construction. Each get()
 * resolves them and routes the values through the static provideStatementsService, which calls the
 * module and throws NullPointerException on null. No service is cached here, so sharing depends on
 * the module and the providers.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.statement.StatementsService;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StatementsServiceFactory implements Provider<StatementsService> {
    private final ServiceModule module;
    private final Provider<ChannelServicesAPI> apiProvider;
    private final Provider<AnalyticsTracker> authProvider;
    private final Provider<StateSource> profileProvider;


    public StatementsServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> authProvider, Provider<StateSource> profileProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.authProvider = authProvider;
        this.profileProvider = profileProvider;
    }

    public static StatementsServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> authProvider, Provider<StateSource> profileProvider){
        return new StatementsServiceFactory(module, apiProvider, authProvider, profileProvider);
    }

    public static StatementsService provideStatementsService(ServiceModule module, ChannelServicesAPI api, AnalyticsTracker auth, StateSource profile) {
        return Preconditions.checkNotNullFromProvides(module.provideStatementsService(api, auth, profile));
    }

    @Override
    public StatementsService get() {
        // The API, tracker and state source are fetched in that order. An exception from one skips
        // the rest and the module call.
        return provideStatementsService(module, apiProvider.get(), authProvider.get(), profileProvider.get());
    }
}
