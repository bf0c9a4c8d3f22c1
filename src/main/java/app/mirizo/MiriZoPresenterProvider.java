package app.mirizo;

import analytics.AnalyticsTracker;
import currency.converter.CurrencyConverterPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.travel.TravelDataSource;

public final class MiriZoPresenterProvider implements Provider {
  public static CurrencyConverterPresenter provide(MiriZoModule instance,
      Scheduler computationScheduler, Scheduler schedulerUi, TravelDataSource travelDataSource,
      AnalyticsTracker analyticsTracker) {
    // Both scheduler arguments have type Scheduler, so swapping them still compiles but changes
    // behaviour. A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCalculatorPresenter(computationScheduler, schedulerUi, travelDataSource, analyticsTracker));
  }
}
