/*
 * Supplies the occupation search presenter from OccupationSearchFactory.createOccupationSearch.
 * get and the static provideRepository share one path, and a null result makes
 * checkNotNullFromProvides throw instead of returning it.
 */
package app.occupation;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import search.SearchPresenterBase;

public final class OccupationRepositoryProvider implements Provider<SearchPresenterBase> {
  private final OccupationSearchFactory module;

  public OccupationRepositoryProvider(OccupationSearchFactory module) {
    this.module = module;
  }

  @Override
  public SearchPresenterBase get() {
    return provideRepository(module);
  }

  public static SearchPresenterBase provideRepository(OccupationSearchFactory module) {
    return Preconditions.checkNotNullFromProvides(module.createOccupationSearch());
  }
}
