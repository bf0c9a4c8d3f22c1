/*
 * get() resolves a Context and an AnalyticsTracker, in that order, and passes them to the static
 * provideLocalStorage. That method makes the module call and lets Dagger's
 * checkNotNullFromProvides throw a NullPointerException on a null result. Nothing is cached, so
 * each get() calls AppModule2 again.
 */
package app.di8;

import analytics.AnalyticsTracker;
import android.content.Context;
import app.currency.CountryLookup;

import javax.inject.Provider;

/**
 * Supplies a CountryLookup, which AppModule2.provideTrackingClient builds from a Context and an
 * AnalyticsTracker.
 */
public final class LocalStorageFactory implements Provider<CountryLookup> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the AnalyticsTracker that becomes the module's second argument, after the Context.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public LocalStorageFactory(AppModule2 module,
                             Provider<Context> contextProvider,
                             Provider<AnalyticsTracker> clockProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  public static LocalStorageFactory create(AppModule2 module,
                                           Provider<Context> contextProvider,
                                           Provider<AnalyticsTracker> clockProvider) {
    return new LocalStorageFactory(module, contextProvider, clockProvider);
  }

  /**
   * Forwards the two arguments in the same order and checks neither for null; only the returned
   * CountryLookup is checked.
   */
  public static CountryLookup provideLocalStorage(AppModule2 module,
                                                  Context context,
                                                  AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrackingClient(context, clock));
  }

  @Override
  public CountryLookup get() {
    return provideLocalStorage(module, contextProvider.get(), clockProvider.get());
  }
}
