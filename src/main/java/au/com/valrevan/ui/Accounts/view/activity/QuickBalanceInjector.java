/*
 * Sets a SelectQuickBalanceActivity's presenter field directly, the same field the activity marks
 * with @Inject.
 */
package au.com.valrevan.ui.Accounts.view.activity;

import accounts.presenter.QuickBalancePresenter;

public final class QuickBalanceInjector {
    public static void injectPresenter(SelectQuickBalanceActivity instance, QuickBalancePresenter presenter) {
        instance.presenter = presenter;
    }
}
