package app.mirizo;

import analytics.AnalyticsTracker;
import currency.converter.CurrencyConverterPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import p00.u_2;
import app.travel.TravelDataSource;

public final class MiriZoPresenterProvider implements Provider {
  public static CurrencyConverterPresenter provide(MiriZoModule instance,
      u_2 computationScheduler, u_2 schedulerUi, TravelDataSource travelDataSource,
      AnalyticsTracker analyticsTracker) {
    // Both scheduler arguments have type u_2, so swapping them still compiles but changes
    // behaviour. A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCalculatorPresenter(computationScheduler, schedulerUi, travelDataSource, analyticsTracker));
  }
}
