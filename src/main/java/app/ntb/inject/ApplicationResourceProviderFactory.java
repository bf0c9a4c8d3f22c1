/*
 * On each get(), this provider resolves seven of its eight providers and hands their values, plus
 * a Lazy for the navigator, to NtbModule.provideApplicationResourceProvider. It caches nothing, so
 * each get() builds a new resource provider from whatever the providers return at that moment. It
 * is the counterpart of StepNavigatorFactory, which in turn takes a provider of this type.
 */
package app.ntb.inject;

import accountopening.StepNavigator;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import app.time.TimeSource;
import app.util.ResourceProvider;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import reactive.subject.BehaviorSubject;

/**
 * The step navigator is handed on as a Lazy, so the navigator provider may still be an unset
 * delegate when this factory is created.
 */
public final class ApplicationResourceProviderFactory implements Provider<ApplicationResourceProvider> {
  private final NtbModule module;

  private final Provider<ResourceProvider> stringProvider;

  private final Provider<NtbRepository> newToBankRepositoryProvider;

  private final Provider<TimeSource> kronosRepositoryProvider;

  private final Provider<AccountRepository> accountsRepositoryProvider;

  private final Provider<NtbTokenManager> ntbSessionManagerProvider;

  /**
   * Never resolved in get(); it is only wrapped, so its first use comes from inside the resource
   * provider.
   */
  private final Provider<StepNavigator> applicationFlowNavigatorProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Its value is passed on as is, so the resource provider shares the subject instance this
   * provider returns.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private ApplicationResourceProviderFactory(NtbModule module,
      Provider<ResourceProvider> stringProvider,
      Provider<NtbRepository> newToBankRepositoryProvider,
      Provider<TimeSource> kronosRepositoryProvider,
      Provider<AccountRepository> accountsRepositoryProvider,
      Provider<NtbTokenManager> ntbSessionManagerProvider,
      Provider<StepNavigator> applicationFlowNavigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.newToBankRepositoryProvider = newToBankRepositoryProvider;
    this.kronosRepositoryProvider = kronosRepositoryProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.ntbSessionManagerProvider = ntbSessionManagerProvider;
    this.applicationFlowNavigatorProvider = applicationFlowNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
  }

  @Override
  public ApplicationResourceProvider get() {
    // StepNavigatorFactory.get calls get on a resource-provider provider, so resolving the
    // navigator here could recurse between the two; DoubleCheck.lazy defers that call until
    // Lazy.get() and then keeps the first navigator, although StepNavigatorFactory makes a new one
    // per call. A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideApplicationResourceProvider(stringProvider.get(), newToBankRepositoryProvider.get(), kronosRepositoryProvider.get(), accountsRepositoryProvider.get(), ntbSessionManagerProvider.get(), DoubleCheck.lazy(applicationFlowNavigatorProvider), analyticsProvider.get(), applicationIdSubjectProvider.get()));
  }

  /**
   * Only stores the providers and calls none of them, so they may be wired after this factory
   * exists.
   */
  public static ApplicationResourceProviderFactory create(NtbModule module,
      Provider<ResourceProvider> stringProvider,
      Provider<NtbRepository> newToBankRepositoryProvider,
      Provider<TimeSource> kronosRepositoryProvider,
      Provider<AccountRepository> accountsRepositoryProvider,
      Provider<NtbTokenManager> ntbSessionManagerProvider,
      Provider<StepNavigator> applicationFlowNavigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
    return new ApplicationResourceProviderFactory(module, stringProvider, newToBankRepositoryProvider, kronosRepositoryProvider, accountsRepositoryProvider, ntbSessionManagerProvider, applicationFlowNavigatorProvider, analyticsProvider, applicationIdSubjectProvider);
  }
}
