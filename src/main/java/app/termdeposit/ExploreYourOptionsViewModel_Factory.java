/*
 * Builds ExploreYourOptionsViewModel objects from eight dependencies: analytics, a UI and an IO
 * scheduler, a product id, an application id subject, the term deposit service, a state source and
 * a resource provider. The constructor and create() only store the providers; get() resolves all
 * eight and hands them to newInstance(), which calls the view model constructor with the same
 * arguments in the same order. Changing the view model's constructor means changing this order in
 * all four methods together.
 */
package app.termdeposit;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.termdeposit3.TermDepositService;
import app.util.ResourceProvider;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies a new ExploreYourOptionsViewModel on each get(). It holds providers rather than instances,
 * so each dependency is fetched when a view model is built.
 */
public final class ExploreYourOptionsViewModel_Factory implements Provider<ExploreYourOptionsViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Shares the type Provider<Scheduler> with the UI scheduler provider, so only argument position
   * keeps them apart; swapping the two compiles but gives the view model each scheduler in the
   * other's role.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<String> productIdProvider;

  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Despite the name, this yields a StateSource, which reaches the view model as its
   * featureFlagManager argument.
   */
  private final Provider<StateSource> featureFlagManagerProvider;

  private final Provider<ResourceProvider> stringProviderProvider;

  public ExploreYourOptionsViewModel_Factory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<TermDepositService> termDepositRepositoryProvider, Provider<StateSource> featureFlagManagerProvider, Provider<ResourceProvider> stringProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    this.termDepositRepositoryProvider = termDepositRepositoryProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public ExploreYourOptionsViewModel get() {
    // Providers are asked in parameter order, and if any get() throws, no view model is built;
    // whether two view models share an object depends on each provider's binding.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), featureFlagManagerProvider.get(), stringProviderProvider.get());
  }

  public static ExploreYourOptionsViewModel_Factory create(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<TermDepositService> termDepositRepositoryProvider, Provider<StateSource> featureFlagManagerProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new ExploreYourOptionsViewModel_Factory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, featureFlagManagerProvider, stringProviderProvider);
  }

  public static ExploreYourOptionsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler, Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject, TermDepositService termDepositRepository, StateSource featureFlagManager, ResourceProvider stringProvider) {
    return new ExploreYourOptionsViewModel(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, featureFlagManager, stringProvider);
  }
}
