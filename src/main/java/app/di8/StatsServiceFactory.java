/*
 * Supplies a StatsService built by ServiceModule from a ChannelServicesAPI and an
 * AnalyticsTracker. get() resolves both stored providers and passes them through the static
 * provideStatsService, which calls the module and rejects a null result. Nothing is kept between
 * calls.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.stats.StatsService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StatsServiceFactory implements Provider<StatsService> {
    private final ServiceModule module;
    private final Provider<ChannelServicesAPI> apiProvider;
    private final Provider<AnalyticsTracker> profileProvider;


    public StatsServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> profileProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.profileProvider = profileProvider;
    }

    public static StatsServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> profileProvider){
        return new StatsServiceFactory(module, apiProvider, profileProvider);
    }

    /**
     * Callable directly when both dependencies are already in hand. The tracker, named auth here,
     * is forwarded second.
     */
    public static StatsService provideStatsService(ServiceModule module, ChannelServicesAPI api, AnalyticsTracker auth) {
        return Preconditions.checkNotNullFromProvides(module.provideStatsService(api, auth));
    }

    @Override
    public StatsService get() {
        return provideStatsService(module, apiProvider.get(), profileProvider.get());
    }
}
