/*
 * Writes the search presenter and onboarding handler straight into a SearchActivity's fields; each
 * method sets one field and leaves the other untouched.
 */
package app.telrario.view;

import app.search2.SearchPresenter;

import au.com.valrevan.ui.search.model.SearchOnBoardingHandler;
import au.com.valrevan.ui.search.view.SearchActivity;

public final class SearchActivityInjector {
  public static void injectSearchPresenter(SearchActivity instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  public static void injectOnBoardingHandler(SearchActivity instance,
      SearchOnBoardingHandler onBoardingHandler) {
    instance.onBoardingHandler = onBoardingHandler;
  }
}
