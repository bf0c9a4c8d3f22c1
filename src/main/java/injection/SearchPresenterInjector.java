/*
 * Writes the given SearchPresenter straight into SearchCategoryActivity's mSearchCategoryPresenter
 * field, with no null check.
 */
package injection;

import au.com.valrevan.ui.transaction.view.activity.SearchCategoryActivity;
import app.notes.SearchPresenter;

public final class SearchPresenterInjector {
    public static void injectPresenter(SearchCategoryActivity instance, SearchPresenter presenter) {
        instance.mSearchCategoryPresenter = presenter;
    }
}
