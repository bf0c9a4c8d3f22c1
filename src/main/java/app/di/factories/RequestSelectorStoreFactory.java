/*
 * Adapts a module method to a Provider: get() pulls fresh values from both providers and passes
 * them, with the module, to the static provideRequestSelector, which callers that already hold the
 * arguments can also use. Nothing is cached here, so each get() calls the module once.
 */
package app.di.factories;

import android.content.Context;

import app.common.ObservablePreferences;
import app.asset.RequestSelectorStore;

import javax.inject.Provider;

/**
 * Supplies a RequestSelectorStore built by provideRequestSelector from ObservablePreferences and
 * a Context.
 */
public final class RequestSelectorStoreFactory implements Provider<RequestSelectorStore> {

    /**
     * None of the arguments is null-checked; a null provider fails only later, in get().
     */
    public RequestSelectorStoreFactory(ApiModule component, Provider<ObservablePreferences> observablePreferencesProvider,
                             Provider<Context> contextProvider) {
        this.component = component;
        this.observablePreferencesProvider = observablePreferencesProvider;
        this.contextProvider = contextProvider;
    }

    private final ApiModule component;

    private final Provider<ObservablePreferences> observablePreferencesProvider;

    private final Provider<Context> contextProvider;

    public static RequestSelectorStoreFactory create(ApiModule component, Provider<ObservablePreferences> observablePreferencesProvider, Provider<Context> contextProvider) {
        return new RequestSelectorStoreFactory(component, observablePreferencesProvider, contextProvider);
    }

    /**
     * The module result passes through dagger.internal.Preconditions.checkNotNullFromProvides. Both arguments are fetched fresh on each get().
     */
    public static RequestSelectorStore provideRequestSelector(ApiModule component, ObservablePreferences observablePreferences, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideRequestSelector(observablePreferences, context));
    }

    @Override
    public RequestSelectorStore get() {
        // A null store from the module throws NullPointerException instead of being returned.
        return provideRequestSelector(component, observablePreferencesProvider.get(), contextProvider.get());
    }
}
