package app.termdeposit2;

import analytics.AnalyticsTracker;
import app.termdeposit.flow.TermDepositFlowNavigator;
import app.termdeposit3.TermDepositService;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermDepositRepositoryFactory implements Provider<TermDepositFlowNavigator> {
  private final TermDepositModule termDepositModule;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<a_2<String>> applicationIdProvider;

  private final Provider<TermDepositService> termDepositServiceProvider;

  public TermDepositRepositoryFactory(TermDepositModule termDepositModule,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<u_2> scheduler,
      Provider<a_2<String>> applicationId,
      Provider<TermDepositService> termDepositService) {
    this.termDepositModule = termDepositModule;
    this.analyticsTrackerProvider = analyticsTracker;
    this.schedulerProvider = scheduler;
    this.applicationIdProvider = applicationId;
    this.termDepositServiceProvider = termDepositService;
  }

  @Override
  public TermDepositFlowNavigator get() {
    // All four providers are resolved on every call, in the order of provideRepository's
    // parameters.
    return provideRepository(termDepositModule, analyticsTrackerProvider.get(), schedulerProvider.get(), applicationIdProvider.get(), termDepositServiceProvider.get());
  }

  public static TermDepositRepositoryFactory create(TermDepositModule termDepositModule,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<u_2> scheduler,
      Provider<a_2<String>> applicationId,
      Provider<TermDepositService> termDepositService) {
    return new TermDepositRepositoryFactory(termDepositModule, analyticsTracker, scheduler, applicationId, termDepositService);
  }

  // This static form needs no providers. The module's provideApplicationService builds the
  // navigator.
  public static TermDepositFlowNavigator provideRepository(TermDepositModule termDepositModule,
      AnalyticsTracker analyticsTracker, u_2 scheduler,
      a_2<String> applicationId, TermDepositService termDepositService) {
    return Preconditions.checkNotNullFromProvides(termDepositModule.provideApplicationService(analyticsTracker, scheduler, applicationId, termDepositService));
  }
}
