/*
 * Calls the supplied BudgetCategoryFactory with two schedulers, a budget service, a time source
 * and an analytics tracker, in that order. A null result is rejected by checkNotNullFromProvides,
 * so callers never receive a null presenter.
 */
package budget;

import analytics.AnalyticsTracker;

import app.budget.presenter.SpendPresenter;

import app.time.TimeSource;

import budget.api.BudgetService2;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class BudgetSummaryFactory {
    public static SpendPresenter create(BudgetCategoryFactory instance, Scheduler subscribeScheduler, Scheduler observerScheduler, BudgetService2 budgetService, TimeSource timeSource, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(instance.create(subscribeScheduler, observerScheduler, budgetService, timeSource, analyticsTracker));
    }
}
