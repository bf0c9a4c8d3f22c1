/*
 * Supplies an ApplicationResourceProvider built by NtbApplicationModule. The component stores the
 * module and eight providers, and each get() resolves them and calls the static
 * provideApplicationResourceProvider, which forwards the values to the module and rejects a null
 * result. Callers that already hold the values can call that static method directly. Nothing is
 * kept between get() calls.
 */
package app.di5;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import app.util.ResourceProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.Lazy;
import accountopening.StepNavigator;
import reactive.subject.BehaviorSubject;
import app.time.TimeSource;

import javax.inject.Provider;

/**
 * This is the NtbApplicationModule counterpart of
 * NtbApplicationIdModule_ProvideApplicationResourceProviderFactory. It takes no OffsetService or
 * UserAccountManager.
 */
public final class NtbApplicationModule_ProvideApplicationResourceProviderFactory implements Provider<ApplicationResourceProvider> {
	/**
	 * The module whose provideApplicationResourceProvider performs the construction on each get().
	 */
	private final NtbApplicationModule module;
	private final Provider<ResourceProvider> resourceProviderProvider;
	private final Provider<NtbRepository> ntbRepositoryProvider;
	private final Provider<TimeSource> timeSourceProvider;
	private final Provider<AccountRepository> accountRepositoryProvider;
	private final Provider<NtbTokenManager> ntbTokenManagerProvider;
	/**
	 * Used only as the source of a Lazy, so this class never calls its get() directly.
	 */
	private final Provider<StepNavigator> stepNavigatorProvider;
	private final Provider<AnalyticsTracker> analyticsProvider;
	/**
	 * Resolved last in get(). Whether separate resource providers share one subject depends on
	 * what this provider returns.
	 */
	private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;
	
	/**
	 * Stores the providers without calling or null-checking them. A null provider fails with
	 * NullPointerException only on the first get().
	 */
	public NtbApplicationModule_ProvideApplicationResourceProviderFactory(NtbApplicationModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<NtbRepository> ntbRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<NtbTokenManager> ntbTokenManagerProvider, Provider<StepNavigator> stepNavigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
		this.module = module;
		this.resourceProviderProvider = resourceProviderProvider;
		this.ntbRepositoryProvider = ntbRepositoryProvider;
		this.timeSourceProvider = timeSourceProvider;
		this.accountRepositoryProvider = accountRepositoryProvider;
		this.ntbTokenManagerProvider = ntbTokenManagerProvider;
		this.stepNavigatorProvider = stepNavigatorProvider;
		this.analyticsProvider = analyticsProvider;
        this.applicationIdSubjectProvider = applicationIdSubjectProvider;
	}

    /**
     * Same parameters and order as the constructor. Changing one means changing the other and the
     * call in get().
     */
    public static NtbApplicationModule_ProvideApplicationResourceProviderFactory create(NtbApplicationModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<NtbRepository> ntbRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<NtbTokenManager> ntbTokenManagerProvider, Provider<StepNavigator> stepNavigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider) {
		return new NtbApplicationModule_ProvideApplicationResourceProviderFactory(module, resourceProviderProvider, ntbRepositoryProvider, timeSourceProvider, accountRepositoryProvider, ntbTokenManagerProvider, stepNavigatorProvider, analyticsProvider, applicationIdSubjectProvider);
	}

    /**
     * Unlike the NtbApplicationIdModule version, this has no OffsetService or UserAccountManager
     * parameter, so the Lazy StepNavigator sits sixth. checkNotNullFromProvides throws
     * NullPointerException on a null module result.
     */
    public static ApplicationResourceProvider provideApplicationResourceProvider(NtbApplicationModule instance, ResourceProvider resourceProvider, NtbRepository ntbRepository, TimeSource timeSource, AccountRepository accountRepository, NtbTokenManager ntbTokenManager, Lazy<StepNavigator> lazyStepNavigator, AnalyticsTracker analytics, BehaviorSubject<String> applicationIdSubject) {
        return Preconditions.checkNotNullFromProvides(instance.provideApplicationResourceProvider(resourceProvider, ntbRepository, timeSource, accountRepository, ntbTokenManager, lazyStepNavigator, analytics, applicationIdSubject));
	}

	/**
	 * Arguments are evaluated left to right. The Lazy resolves the StepNavigator on its first
	 * get() and then reuses that value.
	 */
	@Override public ApplicationResourceProvider get() {
		// stepNavigatorProvider is wrapped with DoubleCheck.lazy rather than read with get(), so no
		// StepNavigator is requested while this resource provider is built. The other providers
		// are queried on every call.
		return provideApplicationResourceProvider(module, resourceProviderProvider.get(), ntbRepositoryProvider.get(), timeSourceProvider.get(), accountRepositoryProvider.get(), ntbTokenManagerProvider.get(), DoubleCheck.lazy(stepNavigatorProvider), analyticsProvider.get(), applicationIdSubjectProvider.get());
	}
	
}
