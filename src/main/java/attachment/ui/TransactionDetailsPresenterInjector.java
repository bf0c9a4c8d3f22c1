/*
 * Writes the given SchedulePaymentsView into the activity's mTransactionDetailsPresenter field,
 * which must be public because the activity lives in another package.
 */
package attachment.ui;

import app.attachment2.SchedulePaymentsView;
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity;

public final class TransactionDetailsPresenterInjector {

    public static void injectPresenter(
            TransactionDetailsActivity instance, SchedulePaymentsView presenter) {
        instance.mTransactionDetailsPresenter = presenter;
    }

}
