/*
 * Builds a BudgetService2 for injection by passing nine dependencies and an AppModule3 to the
 * module's provideBudgetRepository method. The constructor only stores the providers. Nothing is
 * resolved until get() runs. get() asks each provider once, in parameter order, and forwards the
 * results through the static provideBudget helper. Callers that already hold the instances can
 * call provideBudget directly and skip the providers.
 */
package app.di8;

import au.com.valrevan.search.model.SearchModel;

import com.valrevan.service.api.budgets.BudgetService;

import analytics.AnalyticsTracker;
import budget.api.BudgetService2;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.preference.PreferenceRepository;
import app.common2.StatsModel;

import javax.inject.Provider;

public final class BudgetFactory implements Provider {
    /**
     * The module that actually builds the repository. Every get() call goes through it, so it must
     * be non-null by then.
     */
    private final AppModule3 module;
    private final Provider<SearchModel> searchModelProvider;
    private final Provider<PreferenceRepository> modelProvider;
    private final Provider<BudgetService> budgetServiceProvider;
    private final Provider<Cache> sessionProvider;
    private final Provider<DependencyRegistry> storeProvider;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<StatsModel> formatterProvider;
    private final Provider<PreferenceStore2> profileProvider;
    private final Provider<AnalyticsTracker> trackerProvider;

    /**
     * Stores the providers without calling any of them. A null provider is not caught here; it
     * fails with a NullPointerException only when get() dereferences it.
     */
    public BudgetFactory(AppModule3 appModule3, Provider<SearchModel> provider, Provider<PreferenceRepository> provider2, Provider<BudgetService> provider3, Provider<Cache> provider4, Provider<DependencyRegistry> provider5, Provider<SchedulerProvider> provider6, Provider<StatsModel> provider7, Provider<PreferenceStore2> provider8, Provider<AnalyticsTracker> provider9) {
        this.module = appModule3;
        this.searchModelProvider = provider;
        this.modelProvider = provider2;
        this.budgetServiceProvider = provider3;
        this.sessionProvider = provider4;
        this.storeProvider = provider5;
        this.settingsProvider = provider6;
        this.formatterProvider = provider7;
        this.profileProvider = provider8;
        this.trackerProvider = provider9;
    }

    /**
     * Static factory with the same parameter order as the constructor. It adds no checks or
     * caching, so each call returns a new factory.
     */
    public static BudgetFactory create(AppModule3 appModule3, Provider<SearchModel> provider, Provider<PreferenceRepository> provider2, Provider<BudgetService> provider3, Provider<Cache> provider4, Provider<DependencyRegistry> provider5, Provider<SchedulerProvider> provider6, Provider<StatsModel> provider7, Provider<PreferenceStore2> provider8, Provider<AnalyticsTracker> provider9) {
        return new BudgetFactory(appModule3, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The parameter order matches provideBudgetRepository after the module. Each argument is
     * forwarded unchanged to the same position.
     */
    public static BudgetService2 provideBudget(AppModule3 appModule3, SearchModel searchModel, PreferenceRepository preferenceRepository, BudgetService budgetService, Cache session, DependencyRegistry dependencyRegistry, SchedulerProvider schedulerProvider, StatsModel statsModel, PreferenceStore2 preferenceStore, AnalyticsTracker analyticsTracker) {
        // checkNotNullFromProvides throws a NullPointerException if provideBudgetRepository
        // returns null. A caller therefore never receives a null BudgetService2 from here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideBudgetRepository(searchModel, preferenceRepository, budgetService, session, dependencyRegistry, schedulerProvider, statsModel, preferenceStore, analyticsTracker));
    }

    @Override
    public BudgetService2 get() {
        // Each call fetches all nine dependencies again, left to right, and calls
        // provideBudgetRepository again. Whether two get() calls share any instance depends on the
        // providers and the module, not on this class.
        return provideBudget(this.module, this.searchModelProvider.get(), this.modelProvider.get(), this.budgetServiceProvider.get(), this.sessionProvider.get(), this.storeProvider.get(), this.settingsProvider.get(), this.formatterProvider.get(), this.profileProvider.get(), this.trackerProvider.get());
    }
}
