package app.di.factories;

import android.content.Context;

import app.common.ObservablePreferences;
import app.asset.RequestSelectorStore;

import javax.inject.Provider;

/**
 * Despite the name, it supplies a RequestSelectorStore built by provideRequestSelector from
 * ObservablePreferences and a Context.
 */
public final class AnalyticsProvider implements Provider<RequestSelectorStore> {

    public AnalyticsProvider(ApiModule component, Provider<ObservablePreferences> configProvider,
                             Provider<Context> contextProvider) {
        this.component = component;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    private final ApiModule component;

    private final Provider<ObservablePreferences> configProvider;

    private final Provider<Context> contextProvider;

    public static AnalyticsProvider create(ApiModule component, Provider<ObservablePreferences> configProvider, Provider<Context> contextProvider) {
        return new AnalyticsProvider(component, configProvider, contextProvider);
    }

    /**
     * The module result passes through dagger.internal.Preconditions.checkNotNullFromProvides. Both arguments are fetched fresh on each get().
     */
    public static RequestSelectorStore provideAnalytics(ApiModule component, ObservablePreferences config, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideRequestSelector(config, context));
    }

    @Override
    public RequestSelectorStore get() {
        return provideAnalytics(component, configProvider.get(), contextProvider.get());
    }
}
