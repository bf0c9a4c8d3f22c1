/*
 * Calls the supplied factory's create with a scheduler, a budget service and an analytics tracker,
 * then rejects a null result through checkNotNullFromProvides, so callers never receive a null
 * presenter.
 */
package budget;

import analytics.AnalyticsTracker;

import app.budget.presenter.BudgetEditorPresenter;

import budget.api.BudgetService2;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class BudgetFactory {
    public static BudgetEditorPresenter create(BudgetPresenterFactory instance, Scheduler subscribeScheduler, BudgetService2 budgetService, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(instance.create(subscribeScheduler, budgetService, analyticsTracker));
    }
}
