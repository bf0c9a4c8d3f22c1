package app.occupation;

import javax.inject.Provider;

import o00.c_2;

import search.SearchPresenterBase;

public final class OccupationRepositoryProvider implements Provider<SearchPresenterBase> {
  /**
   * Asks the module for a search presenter on every call; nothing is cached here.
   */
  public static SearchPresenterBase provideRepository(OccupationSearchFactory module) {
    return c_2.d(module.createOccupationSearch());
  }
}
