/*
 * Writes collaborators directly into a ModifyBudgetActivity's fields: an IntentFactory into
 * bankingAppNavigator and a BudgetPagePresenter into mModifyBudgetPresenter.
 */
package app.budget.inject;

import au.com.valrevan.budget.view.activity.ModifyBudgetActivity;

import app.budget.presenter.BudgetPagePresenter;
import app.navigation.IntentFactory;

public final class ModifyBudgetInjector {
    /**
     * Only the reference is stored; the two setters are independent and may run in either order.
     */
    public static void injectBankingAppNavigator(ModifyBudgetActivity instance, IntentFactory intentFactory) {
        instance.bankingAppNavigator = intentFactory;
    }

    /**
     * Sets mModifyBudgetPresenter; neither method checks its argument for null.
     */
    public static void injectPresenter(ModifyBudgetActivity instance, BudgetPagePresenter presenter) {
        instance.mModifyBudgetPresenter = presenter;
    }
}
