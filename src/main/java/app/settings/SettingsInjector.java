package app.settings;

import app.budget.presenter.SpendPresenter;

public final class SettingsInjector {
  /**
   * Sets the fragment's field directly, so budgetAmountPresenter cannot be made private.
   */
  public static void injectSettings(BudgetAmountFragment instance, SpendPresenter settings) {
    instance.mBudgetAmountPresenter = settings;
  }
}
