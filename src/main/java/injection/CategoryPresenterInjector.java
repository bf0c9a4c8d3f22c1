/*
 * Writes the given CategoryPresenterBase straight into UpdateCategoryActivity's presenter field,
 * with no null check.
 */
package injection;

import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity;
import app.notes.CategoryPresenterBase;

public final class CategoryPresenterInjector {
    public static void injectPresenter(UpdateCategoryActivity instance, CategoryPresenterBase presenter) {
        instance.presenter = presenter;
    }
}
