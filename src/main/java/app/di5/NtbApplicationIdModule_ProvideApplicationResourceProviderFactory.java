/*
 * Turns the NtbApplicationIdModule binding for ApplicationResourceProvider into a
 * javax.inject.Provider. The constructor and create only store the module and ten providers. get()
 * resolves them and calls the static provideApplicationResourceProvider, which passes the values
 * on to the module and rejects a null result. Because the static method takes plain values, code
 * that already holds the collaborators can build the same object without providers. Nothing is
 * cached here, so each get() calls the module again.
 */
package app.di5;

import app.account.UserAccountManager;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.util.ResourceProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.Lazy;
import offset2.OffsetService;
import reactive.subject.BehaviorSubject;
import app.time.TimeSource;
import accountopening.StepNavigator;

import javax.inject.Provider;

/**
 * Builds ApplicationResourceProvider from NtbApplicationIdModule. The NtbApplicationModule
 * factory of the same name builds the same type with a shorter argument list, so keep the two
 * apart when editing either.
 */
public final class NtbApplicationIdModule_ProvideApplicationResourceProviderFactory implements Provider<ApplicationResourceProvider> {
	/**
	 * The module whose provideApplicationResourceProvider does the construction. Being final, it
	 * is the same module on every get().
	 */
	private final NtbApplicationIdModule module;
	private final Provider<ResourceProvider> resourceProviderProvider;
	private final Provider<NtbRepository> ntbRepositoryProvider;
	private final Provider<TimeSource> timeSourceProvider;
	private final Provider<AccountRepository> accountRepositoryProvider;
	private final Provider<NtbTokenManager> ntbTokenManagerProvider;
	private final Provider<OffsetService> offsetServiceProvider;
	private final Provider<UserAccountManager> userAccountManagerProvider;
	/**
	 * This class only reads it through DoubleCheck.lazy and never calls get() on it directly.
	 */
	private final Provider<StepNavigator> stepNavigatorProvider;
	private final Provider<AnalyticsTracker> analyticsProvider;
	/**
	 * Supplies the String BehaviorSubject that goes last to the module. It is resolved on every
	 * get(), so if this provider hands out one shared subject, every resource provider built here
	 * sees that same subject.
	 */
	private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;
	
	/**
	 * Only stores the providers. None is called or null-checked here, so a null provider shows up
	 * as a NullPointerException on the first get().
	 */
	public NtbApplicationIdModule_ProvideApplicationResourceProviderFactory(NtbApplicationIdModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<NtbRepository> ntbRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<NtbTokenManager> ntbTokenManagerProvider, Provider<OffsetService> offsetServiceProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<StepNavigator> stepNavigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
		this.module = module;
		this.resourceProviderProvider = resourceProviderProvider;
		this.ntbRepositoryProvider = ntbRepositoryProvider;
		this.timeSourceProvider = timeSourceProvider;
		this.accountRepositoryProvider = accountRepositoryProvider;
		this.ntbTokenManagerProvider = ntbTokenManagerProvider;
		this.offsetServiceProvider = offsetServiceProvider;
		this.userAccountManagerProvider = userAccountManagerProvider;
		this.stepNavigatorProvider = stepNavigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.applicationIdSubjectProvider = applicationIdSubjectProvider;
	}

    /**
     * Takes the same arguments in the same order as the constructor, so a component can use either
     * to wire this factory.
     */
    public static NtbApplicationIdModule_ProvideApplicationResourceProviderFactory create(NtbApplicationIdModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<NtbRepository> ntbRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<NtbTokenManager> ntbTokenManagerProvider, Provider<OffsetService> offsetServiceProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<StepNavigator> stepNavigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
		return new NtbApplicationIdModule_ProvideApplicationResourceProviderFactory(module, resourceProviderProvider, ntbRepositoryProvider, timeSourceProvider, accountRepositoryProvider, ntbTokenManagerProvider, offsetServiceProvider, userAccountManagerProvider, stepNavigatorProvider, analyticsProvider, applicationIdSubjectProvider);
	}

    /**
     * Static entry that takes already resolved values, with only the StepNavigator still deferred
     * as a Lazy. checkNotNullFromProvides throws NullPointerException if the module returns null,
     * so a null never reaches the graph.
     */
    public static ApplicationResourceProvider provideApplicationResourceProvider(NtbApplicationIdModule instance, ResourceProvider resourceProvider, NtbRepository ntbRepository, TimeSource timeSource, AccountRepository accountRepository, NtbTokenManager ntbTokenManager, OffsetService offsetService, UserAccountManager userAccountManager, Lazy<StepNavigator> lazyStepNavigator, AnalyticsTracker analytics, BehaviorSubject<String> applicationIdSubject) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationResourceProvider(resourceProvider, ntbRepository, timeSource, accountRepository, ntbTokenManager, offsetService, userAccountManager, lazyStepNavigator, analytics, applicationIdSubject));
	}

	/**
	 * Arguments are evaluated left to right, so resourceProviderProvider is read first and
	 * applicationIdSubjectProvider last. The Lazy made by DoubleCheck.lazy resolves the
	 * StepNavigator on its first get() and then reuses that value.
	 */
	@Override public ApplicationResourceProvider get() {
		// stepNavigatorProvider is wrapped with DoubleCheck.lazy instead of being read with get(), so
		// no StepNavigator is requested while the resource provider is built. Every other provider is
		// queried on each call.
		return provideApplicationResourceProvider(module, resourceProviderProvider.get(), ntbRepositoryProvider.get(), timeSourceProvider.get(), accountRepositoryProvider.get(), ntbTokenManagerProvider.get(), offsetServiceProvider.get(), userAccountManagerProvider.get(), DoubleCheck.lazy(stepNavigatorProvider), analyticsProvider.get(), applicationIdSubjectProvider.get());
	}
	
}
