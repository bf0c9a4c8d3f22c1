package stringlists;

import au.com.valrevan.occupation.view.SearchOccupationActivity;

import search.SearchPresenterBase;

/**
 * Sets the search presenter field of {@link SearchOccupationActivity}.
 */
public final class SearchOccupationActivityInjector {

  public static void injectPresenter(SearchOccupationActivity instance, SearchPresenterBase presenter) {
    instance.presenter = presenter;
  }
}
