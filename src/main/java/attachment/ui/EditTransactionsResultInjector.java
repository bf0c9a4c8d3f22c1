/*
 * Two static setters, each writing one public field of EditTransactionsResultActivity. They can
 * run in either order, since neither reads the other's field.
 */
package attachment.ui;

import app.attachment2.SchedulePaymentsBasePresenter;
import app.common.StateSource;
import au.com.valrevan.transaction.view.activity.EditTransactionsResultActivity;

public final class EditTransactionsResultInjector {
    public static void injectBasePresenter(EditTransactionsResultActivity instance, SchedulePaymentsBasePresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The StateSource is stored in the field named featureFlagManager.
     */
    public static void injectStateSource(EditTransactionsResultActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
