/*
 * Calls CoreModule.provideServiceCacheRules with the Cache resolved from its provider and returns
 * the result as a DependencyRegistry. get() resolves the Cache on each call. The static
 * providePreferenceStore throws NullPointerException when the module yields null.
 */
package app.di8;

import app.cache.Cache;
import app.cache.DependencyRegistry;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the DependencyRegistry that CoreModule builds from a Cache. Several repository
 * factories here take a provider of this type.
 */
public final class PreferenceStoreFactory implements Provider<DependencyRegistry> {
  private final CoreModule storageModule;

  /**
   * Cache provider, queried in get() rather than at construction.
   */
  private final Provider<Cache> database;

  public PreferenceStoreFactory(CoreModule storageModule, Provider<Cache> database) {
    this.storageModule = storageModule;
    this.database = database;
  }

  @Override
  public DependencyRegistry get() {
    return providePreferenceStore(storageModule, database.get());
  }

  public static PreferenceStoreFactory create(CoreModule storageModule,
      Provider<Cache> database) {
    return new PreferenceStoreFactory(storageModule, database);
  }

  public static DependencyRegistry providePreferenceStore(CoreModule instance,
      Cache database) {
    // The module method used is provideServiceCacheRules; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideServiceCacheRules(database));
  }
}
