/*
 * Static provider that gets a HiddenItemsCache wrapping the given Cache from DashboardModule and
 * throws if it is null.
 */
package app.di3;

import app.cache.Cache;

import app.itemstore.HiddenItemsCache;

import dagger.internal.Preconditions;

public final class EventTrackerFactory {
  public static HiddenItemsCache provideEventTracker(
      DashboardModule instance, Cache p2) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventTracker(p2));
  }
}
