/*
 * Creates a CurrencyConverterPresenter from a MiriZoModule and four dependencies. It does so
 * either lazily through get(), which pulls one value from each stored Provider at call time, or
 * directly through the static provide() that MiriZoComponent uses.
 */
package app.mirizo;

import analytics.AnalyticsTracker;
import currency.converter.CurrencyConverterPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.travel.TravelDataSource;

public final class MiriZoPresenterProvider implements Provider {
  private final MiriZoModule module;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<Scheduler> schedulerUiProvider;

  private final Provider<TravelDataSource> travelDataSourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores the five references; no Provider is queried until get() runs.
   */
  public MiriZoPresenterProvider(MiriZoModule module,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> schedulerUiProvider,
      Provider<TravelDataSource> travelDataSourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.schedulerUiProvider = schedulerUiProvider;
    this.travelDataSourceProvider = travelDataSourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public CurrencyConverterPresenter get() {
    return provide(module, computationSchedulerProvider.get(), schedulerUiProvider.get(), travelDataSourceProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Forwards its four arguments to createCalculatorPresenter in the same order it receives them.
   */
  public static CurrencyConverterPresenter provide(MiriZoModule instance,
      Scheduler computationScheduler, Scheduler schedulerUi, TravelDataSource travelDataSource,
      AnalyticsTracker analyticsTracker) {
    // Both scheduler arguments have type Scheduler, so swapping them still compiles but changes
    // behaviour. A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCalculatorPresenter(computationScheduler, schedulerUi, travelDataSource, analyticsTracker));
  }
}
