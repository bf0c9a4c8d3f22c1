/*
 * Builds TermDepositAccountViewModel objects from analytics, a UI and an IO scheduler, a product
 * id, an application id subject, the term deposit service and a resource provider. The constructor
 * and the static create() only record the seven providers; get() resolves them and passes the
 * values through newInstance() to the view model constructor, keeping one fixed argument order
 * across all four methods.
 */
package app.termdeposit;

import analytics.AnalyticsTracker;
import app.termdeposit3.TermDepositService;
import app.util.ResourceProvider;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies a new TermDepositAccountViewModel on each get(). It holds providers rather than instances,
 * so each dependency is fetched when a view model is built.
 */
public final class TermDepositAccountViewModel_Factory implements Provider<TermDepositAccountViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Has the same type as uiSchedulerProvider; nothing but its position in the argument list
   * separates IO from UI, so a swap would still compile.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<String> productIdProvider;

  /**
   * The subject comes from its provider on each build; the factory itself keeps no subject between
   * builds.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Supplies a ResourceProvider, which the view model receives as stringProvider.
   */
  private final Provider<ResourceProvider> stringProviderProvider;

  public TermDepositAccountViewModel_Factory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    this.termDepositRepositoryProvider = termDepositRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public TermDepositAccountViewModel get() {
    // Each build asks every provider once, in the order of the parameters; an exception from one
    // stops the build.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), stringProviderProvider.get());
  }

  public static TermDepositAccountViewModel_Factory create(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new TermDepositAccountViewModel_Factory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, stringProviderProvider);
  }

  /**
   * Lets a caller build the view model from values already at hand, bypassing all providers.
   */
  public static TermDepositAccountViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler, Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject, TermDepositService termDepositRepository, ResourceProvider stringProvider) {
    return new TermDepositAccountViewModel(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, stringProvider);
  }
}
