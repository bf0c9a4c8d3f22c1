/*
 * On each get(), this provider resolves six providers and passes their values to
 * NtbModule.provideNtbFlowController, with nothing kept between calls. One of its inputs is a
 * provider of ApplicationResourceProvider, whose factory in turn receives a navigator provider
 * only as a Lazy; that keeps the two from resolving each other eagerly.
 */
package app.ntb.inject;

import accountopening.StepNavigator;

import analytics.AnalyticsTracker;

import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

/**
 * Provides the step navigator from NtbModule.provideNtbFlowController; a new one on every get().
 */
public final class StepNavigatorFactory implements Provider<StepNavigator> {
  private final NtbModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<NtbRepository> newToBankRepositoryProvider;

  private final Provider<NtbTokenManager> ntbSessionManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Resolved on every get(), so when its provider is unscoped each navigator brings about a new
   * resource provider.
   */
  private final Provider<ApplicationResourceProvider> applicationResourceProvider;

  /**
   * The subject from this provider is passed on as is; when the provider returns one shared
   * subject, the navigator and the resource provider see the same application id.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private StepNavigatorFactory(NtbModule module, Provider<Scheduler> ioSchedulerProvider,
      Provider<NtbRepository> newToBankRepositoryProvider,
      Provider<NtbTokenManager> ntbSessionManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ApplicationResourceProvider> applicationResourceProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.newToBankRepositoryProvider = newToBankRepositoryProvider;
    this.ntbSessionManagerProvider = ntbSessionManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationResourceProvider = applicationResourceProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
  }

  @Override
  public StepNavigator get() {
    // Arguments are resolved left to right; a null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNtbFlowController(ioSchedulerProvider.get(), newToBankRepositoryProvider.get(), ntbSessionManagerProvider.get(), analyticsProvider.get(), applicationResourceProvider.get(), applicationIdSubjectProvider.get()));
  }

  /**
   * Stores the providers without calling them.
   */
  public static StepNavigatorFactory create(NtbModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<NtbRepository> newToBankRepositoryProvider,
      Provider<NtbTokenManager> ntbSessionManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ApplicationResourceProvider> applicationResourceProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
    return new StepNavigatorFactory(module, ioSchedulerProvider, newToBankRepositoryProvider, ntbSessionManagerProvider, analyticsProvider, applicationResourceProvider, applicationIdSubjectProvider);
  }
}
