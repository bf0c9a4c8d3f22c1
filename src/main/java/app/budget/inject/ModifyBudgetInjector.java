package app.budget.inject;

import au.com.valrevan.budget.view.activity.ModifyBudgetActivity;

import app.budget.presenter.BudgetPagePresenter;
import app.navigation.IntentFactory;

public final class ModifyBudgetInjector {
    /**
     * Sets bankingAppNavigator from the IntentFactory argument.
     */
    public static void injectBudgetModel(ModifyBudgetActivity instance, IntentFactory budgetRecord) {
        instance.bankingAppNavigator = budgetRecord;
    }

    /**
     * Sets mModifyBudgetPresenter; neither method checks its argument for null.
     */
    public static void injectBudgetRecord(ModifyBudgetActivity instance, BudgetPagePresenter budgetRecord) {
        instance.mModifyBudgetPresenter = budgetRecord;
    }
}
