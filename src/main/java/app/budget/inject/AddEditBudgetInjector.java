/*
 * Assigns a BudgetEditorPresenter straight into the mBaseBudgetPresenter field of an
 * AddEditBudgetActivity, with no null check.
 */
package app.budget.inject;

import au.com.valrevan.budget.view.activity.AddEditBudgetActivity;

import app.budget.presenter.BudgetEditorPresenter;

public final class AddEditBudgetInjector {

    public static void injectPresenter(AddEditBudgetActivity instance, BudgetEditorPresenter presenter) {
        instance.mBaseBudgetPresenter = presenter;
    }
}
