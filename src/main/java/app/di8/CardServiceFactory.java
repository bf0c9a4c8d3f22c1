/*
 * Supplies an app.navigation2.Navigator by feeding an NtbSessionStore and an AnalyticsTracker into
 * AppModule2.provideActivityLauncher. Each get() fetches both inputs and calls the module again,
 * so the factory holds no instance between calls.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.core.NtbSessionStore;
import app.navigation2.Navigator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardServiceFactory implements Provider<Navigator> {
  private final AppModule2 appModule;

  private final Provider<NtbSessionStore> ntbSessionStore;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public CardServiceFactory(AppModule2 appModule, Provider<NtbSessionStore> ntbSessionStore,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.appModule = appModule;
    this.ntbSessionStore = ntbSessionStore;
    this.analyticsTracker = analyticsTracker;
  }

  public static CardServiceFactory create(AppModule2 appModule,
      Provider<NtbSessionStore> ntbSessionStore, Provider<AnalyticsTracker> analyticsTracker) {
    return new CardServiceFactory(appModule, ntbSessionStore, analyticsTracker);
  }

  public static Navigator provideCardService(AppModule2 instance, NtbSessionStore store,
      AnalyticsTracker analyticsTracker) {
    // This Navigator is the app.navigation2 type, not the app.navigation one StorageFactory2
    // supplies; the null check turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLauncher(store, analyticsTracker));
  }

  @Override
  public Navigator get() {
    return provideCardService(appModule, ntbSessionStore.get(), analyticsTracker.get());
  }
}
