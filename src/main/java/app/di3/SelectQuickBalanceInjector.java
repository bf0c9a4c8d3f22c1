/*
 * Declares the injection entry point for the quick-balance selection activity.
 */
package app.di3;

import au.com.valrevan.ui.Accounts.view.activity.SelectQuickBalanceActivity;

public interface SelectQuickBalanceInjector {
    void inject(SelectQuickBalanceActivity selectQuickBalanceActivity);
}
