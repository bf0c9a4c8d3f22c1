/*
 * Calls the supplied BudgetSummaryFactory2 with a scheduler, a budget service, a time source,
 * observable preferences and a tracker, keeping that order. A null result is rejected by
 * checkNotNullFromProvides before the presenter is returned.
 */
package budget;

import app.common.ObservablePreferences;

import analytics.AnalyticsTracker;

import app.budget.presenter.BudgetPagePresenter;

import app.time.TimeSource;

import budget.api.BudgetService2;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class ModifyBudgetFactory {
    public static BudgetPagePresenter create(BudgetSummaryFactory2 instance, Scheduler subscribeScheduler, BudgetService2 budgetService2, TimeSource timeSource, ObservablePreferences observablePreferences, AnalyticsTracker trackerService) {
        return Preconditions.checkNotNullFromProvides(instance.create(subscribeScheduler, budgetService2, timeSource, observablePreferences, trackerService));
    }
}
