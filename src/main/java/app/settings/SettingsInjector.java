/*
 * Assigns the given SpendPresenter directly to the fragment's mBudgetAmountPresenter field.
 */
package app.settings;

import app.budget.presenter.SpendPresenter;

public final class SettingsInjector {
  public static void injectPresenter(BudgetAmountFragment instance, SpendPresenter presenter) {
    instance.mBudgetAmountPresenter = presenter;
  }
}
