/*
 * Supplies a StatsModel built by AppModule3's provideStatsModel from a StatsService, a
 * SearchModel, a SchedulerProvider and a Cache. get() resolves the four stored providers and
 * passes them through the static provideSearchResults, which calls the module and rejects a null
 * result. No StatsModel is cached here, so each get() also asks modelProvider for a SearchModel
 * anew.
 */
package app.di8;

import au.com.valrevan.search.model.SearchModel;

import com.valrevan.service.api.stats.StatsService;

import app.cache.Cache;
import app.common.SchedulerProvider;
import app.common2.StatsModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SearchResultsFactory implements Provider<StatsModel> {
    private final AppModule3 module;
    private final Provider<StatsService> statsProvider;

    private final Provider<SearchModel> modelProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<Cache> flagProvider;

    public SearchResultsFactory(AppModule3 module, Provider<StatsService> statsProvider, Provider<SearchModel> modelProvider, Provider<SchedulerProvider> settingsProvider, Provider<Cache> flagProvider) {
        this.module = module;
        this.statsProvider = statsProvider;
        this.modelProvider = modelProvider;
        this.settingsProvider = settingsProvider;
        this.flagProvider = flagProvider;
    }

    public static SearchResultsFactory create(AppModule3 module, Provider<StatsService> statsProvider, Provider<SearchModel> modelProvider, Provider<SchedulerProvider> settingsProvider, Provider<Cache> flagProvider){
        return new SearchResultsFactory(module, statsProvider, modelProvider, settingsProvider, flagProvider);
    }

    public static StatsModel provideSearchResults(AppModule3 module, StatsService statsService, SearchModel model, SchedulerProvider settings, Cache cache) {
        return Preconditions.checkNotNullFromProvides(module.provideStatsModel(statsService, model, settings, cache));
    }

    @Override
    public StatsModel get() {
        // The Cache comes from flagProvider and is the last argument. The SchedulerProvider from
        // settingsProvider sits third.
        return provideSearchResults(module, statsProvider.get(), modelProvider.get(), settingsProvider.get(), flagProvider.get());
    }
}
