/*
 * Builds an OffsetStepFlow from an analytics tracker and a scheduler by delegating to the module's
 * provideOffsetTracker. The providers are stored at creation and resolved only in get, which calls
 * the module afresh each time, so the component memoizes this factory with DoubleCheck.
 */
package app.di4;

import analytics.AnalyticsTracker;

import offset.flow.OffsetStepFlow;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OffsetStepFlowFactory implements Provider<OffsetStepFlow> {
  private final OffsetModule offsetModule;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public OffsetStepFlowFactory(OffsetModule offsetModule,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.offsetModule = offsetModule;

    this.analyticsTrackerProvider = analyticsTrackerProvider;

    this.schedulerProvider = schedulerProvider;
  }

  public static OffsetStepFlowFactory create(OffsetModule offsetModule,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new OffsetStepFlowFactory(offsetModule, analyticsTrackerProvider, schedulerProvider);
  }

  /**
   * Static so the flow can be built without a provider instance. The module's result is passed
   * through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static OffsetStepFlow provideOffsetStepFlow(OffsetModule offsetModule,
      AnalyticsTracker analytics, Scheduler scheduler) {
    // A null result from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(offsetModule.provideOffsetTracker(analytics, scheduler));
  }

  @Override
  public OffsetStepFlow get() {
    return provideOffsetStepFlow(offsetModule, analyticsTrackerProvider.get(), schedulerProvider.get());
  }
}
