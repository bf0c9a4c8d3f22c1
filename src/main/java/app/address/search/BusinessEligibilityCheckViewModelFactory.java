package app.address.search;

import au.com.valrevan.banking.bos.viewmodel.BusinessEligibilityCheckViewModel;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.common.PreferenceStore2;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Supplies a new BusinessEligibilityCheckViewModel on each get(). The view model lives in another
 * package, so this factory is bound to that class's constructor order.
 */
public final class BusinessEligibilityCheckViewModelFactory implements Provider<BusinessEligibilityCheckViewModel> {
  /**
   * Fields are matched by type and position, not by name. repositoryProvider yields a
   * BehaviorSubject<String>, accountProvider the NtbRepository, eligibilityProvider the
   * MacErrorHandler, policyProvider the PreferenceStore2 and configProvider the AnalyticsTracker.
   */
  private final Provider<BehaviorSubject<String>> repositoryProvider;

  private final Provider<NtbRepository> accountProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<MacErrorHandler> eligibilityProvider;

  private final Provider<PreferenceStore2> policyProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public BusinessEligibilityCheckViewModelFactory(Provider<BehaviorSubject<String>> repositoryProvider,
      Provider<NtbRepository> accountProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<ApplicationResourceProvider> resourceProvider,
      Provider<MacErrorHandler> eligibilityProvider, Provider<PreferenceStore2> policyProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.resourceProvider = resourceProvider;
    this.eligibilityProvider = eligibilityProvider;
    this.policyProvider = policyProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BusinessEligibilityCheckViewModel get() {
    // All eight providers are asked on every call. Both Scheduler arguments share a type, so only
    // their position tells scheduler from ioScheduler.
    return newInstance(repositoryProvider.get(), accountProvider.get(), schedulerProvider.get(), ioSchedulerProvider
        .get(), resourceProvider.get(), eligibilityProvider.get(), policyProvider.get(), configProvider.get());
  }

  public static BusinessEligibilityCheckViewModelFactory create(
      Provider<BehaviorSubject<String>> repositoryProvider, Provider<NtbRepository> accountProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<MacErrorHandler> eligibilityProvider,
      Provider<PreferenceStore2> policyProvider, Provider<AnalyticsTracker> configProvider) {
    return new BusinessEligibilityCheckViewModelFactory(repositoryProvider, accountProvider, schedulerProvider,
        ioSchedulerProvider, resourceProvider, eligibilityProvider, policyProvider, configProvider);
  }

  /**
   * Takes ready dependencies in the same order as the constructor. Parameter names follow the
   * field names rather than the types they hold.
   */
  public static BusinessEligibilityCheckViewModel newInstance(BehaviorSubject<String> repository,
      NtbRepository account, Scheduler scheduler, Scheduler ioScheduler, ApplicationResourceProvider resource,
      MacErrorHandler eligibility, PreferenceStore2 policy, AnalyticsTracker config) {
    return new BusinessEligibilityCheckViewModel(repository, account, scheduler, ioScheduler, resource, eligibility,
        policy, config);
  }
}
