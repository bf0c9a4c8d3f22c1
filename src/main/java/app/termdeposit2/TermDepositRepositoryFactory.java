/*
 * Supplies the TermDepositFlowNavigator through a Provider by deferring to
 * TermDepositModule.termDepositFlowNavigator. The constructor only stores the module and four
 * input providers. get resolves those providers in order (tracker, scheduler, subject, service)
 * and passes the values to the static provideRepository, which rejects a null navigator with
 * NullPointerException. Nothing is cached here, and DaggerTermDepositComponent wraps this provider
 * in DoubleCheck to get one navigator per component.
 */
package app.termdeposit2;

import analytics.AnalyticsTracker;
import app.termdeposit.flow.TermDepositFlowNavigator;
import app.termdeposit3.TermDepositService;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermDepositRepositoryFactory implements Provider<TermDepositFlowNavigator> {
  private final TermDepositModule termDepositModule;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> schedulerProvider;

  // Holds a Provider of the BehaviorSubject<String>, and the component passes its
  // applicationIdSubjectProvider here, not its String applicationIdProvider.
  private final Provider<BehaviorSubject<String>> applicationIdProvider;

  private final Provider<TermDepositService> termDepositServiceProvider;

  public TermDepositRepositoryFactory(TermDepositModule termDepositModule,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Scheduler> scheduler,
      Provider<BehaviorSubject<String>> applicationId,
      Provider<TermDepositService> termDepositService) {
    this.termDepositModule = termDepositModule;
    this.analyticsTrackerProvider = analyticsTracker;
    this.schedulerProvider = scheduler;
    this.applicationIdProvider = applicationId;
    this.termDepositServiceProvider = termDepositService;
  }

  @Override
  public TermDepositFlowNavigator get() {
    // No null checks are made on the four resolved values here, and any provider that throws stops
    // the call before the module is reached.
    return provideRepository(termDepositModule, analyticsTrackerProvider.get(), schedulerProvider.get(), applicationIdProvider.get(), termDepositServiceProvider.get());
  }

  public static TermDepositRepositoryFactory create(TermDepositModule termDepositModule,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Scheduler> scheduler,
      Provider<BehaviorSubject<String>> applicationId,
      Provider<TermDepositService> termDepositService) {
    return new TermDepositRepositoryFactory(termDepositModule, analyticsTracker, scheduler, applicationId, termDepositService);
  }

  // This static form needs no providers. The module's termDepositFlowNavigator builds the
  // navigator.
  public static TermDepositFlowNavigator provideRepository(TermDepositModule termDepositModule,
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      BehaviorSubject<String> applicationId, TermDepositService termDepositService) {
    return Preconditions.checkNotNullFromProvides(termDepositModule.termDepositFlowNavigator(analyticsTracker, scheduler, applicationId, termDepositService));
  }
}
