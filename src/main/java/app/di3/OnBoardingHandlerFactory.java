/*
 * Static provider for the dashboard onboarding handler; it forwards the tooltip model, item
 * provider and two schedulers unchanged to DashboardModule and rejects a null result. Both
 * schedulers share a type, so their order matters.
 */
package app.di3;

import au.com.valrevan.dashboard.model.hint.DashboardOnBoardingHandler;
import au.com.valrevan.dashboard.model.hint.DashboardScreenToolTipModel;

import app.dashboard.items.DashboardItemsProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class OnBoardingHandlerFactory {
  public static DashboardOnBoardingHandler provideOnBoardingHandler(
      DashboardModule instance, DashboardScreenToolTipModel p1,
      DashboardItemsProvider p2, Scheduler p3,
      Scheduler p4) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardingHandler(p1, p2, p3, p4));
  }
}
