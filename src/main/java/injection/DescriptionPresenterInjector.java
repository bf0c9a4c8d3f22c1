/*
 * Writes the given DescriptionPresenter straight into UpdateNotesActivity's presenter field, with
 * no null check.
 */
package injection;

import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity;
import app.notes.DescriptionPresenter;

public final class DescriptionPresenterInjector {
    public static void injectPresenter(UpdateNotesActivity instance, DescriptionPresenter presenter) {
        instance.presenter = presenter;
    }
}
