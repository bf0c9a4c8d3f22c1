/*
 * Writes the given ReferencePresenter straight into UpdateEndToEndIdActivity's
 * updateEndToEndIdPresenter field, with no null check.
 */
package injection;

import au.com.valrevan.ui.transaction.view.activity.UpdateEndToEndIdActivity;
import app.notes.ReferencePresenter;

public final class ReferencePresenterInjector {
    public static void injectPresenter(UpdateEndToEndIdActivity instance, ReferencePresenter presenter) {
        instance.updateEndToEndIdPresenter = presenter;
    }
}
