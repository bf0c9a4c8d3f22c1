/*
 * Sets the activity's presenter field from another package, so that field must be public. Nothing
 * is checked or called on the presenter.
 */
package attachment.ui;

import app.attachment2.AttachmentListPresenterContract;
import au.com.valrevan.transaction.view.activity.EditTransactionsActivity;

public final class EditTransactionsPresenterInjector {
    public static void injectPresenter(EditTransactionsActivity instance, AttachmentListPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
