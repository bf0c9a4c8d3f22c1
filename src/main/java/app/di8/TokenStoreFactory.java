/*
 * Supplies a CryptographyManager by passing an AnalyticsTracker to
 * AppModule3.provideCryptographyManager. Each get() resolves the tracker and calls the module
 * again, so the factory keeps no instance of its own.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.crypto.CryptographyManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenStoreFactory implements Provider<CryptographyManager> {
  private final AppModule3 serviceComponent;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public TokenStoreFactory(AppModule3 serviceComponent,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.serviceComponent = serviceComponent;
    this.analyticsTracker = analyticsTracker;
  }

  public static TokenStoreFactory create(AppModule3 serviceComponent,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new TokenStoreFactory(serviceComponent, analyticsTracker);
  }

  public static CryptographyManager provideTokenStore(AppModule3 instance,
      AnalyticsTracker analyticsTracker) {
    // A null module result throws NullPointerException; a null tracker is forwarded unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideCryptographyManager(analyticsTracker));
  }

  @Override
  public CryptographyManager get() {
    return provideTokenStore(serviceComponent, analyticsTracker.get());
  }
}
