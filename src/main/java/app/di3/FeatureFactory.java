/*
 * Static provider for the CryptographyManager, delegating to
 * DashboardModule.provideFeatureController with the analytics tracker and rejecting a null result.
 */
package app.di3;

import analytics.AnalyticsTracker;

import app.crypto.CryptographyManager;

import dagger.internal.Preconditions;

public final class FeatureFactory {
  public static CryptographyManager provideFeature(
      DashboardModule instance, AnalyticsTracker p2) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureController(p2));
  }
}
