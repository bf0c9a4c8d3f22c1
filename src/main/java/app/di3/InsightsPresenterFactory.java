/*
 * Static provider that forwards five arguments to DashboardModule.provideInsightsPresenter and
 * rejects a null result. The model carries no qualifier here; the module expects the one named
 * "InsightsModel".
 */
package app.di3;

import au.com.valrevan.dashboard.model.DashboardModel;

import analytics.AnalyticsTracker;

import app.dashboard.items.DashboardItemsProvider;
import app.navigation.IntentFactory;

import dashboard4.DashboardPresenter2;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class InsightsPresenterFactory {
  public static DashboardPresenter2 provideInsightsPresenter(
      DashboardModule instance, DashboardModel p2,
      Scheduler p3, AnalyticsTracker p4,
      DashboardItemsProvider p5, IntentFactory p6) {
    return Preconditions.checkNotNullFromProvides(instance.provideInsightsPresenter(p2, p3, p4, p5, p6));
  }
}
