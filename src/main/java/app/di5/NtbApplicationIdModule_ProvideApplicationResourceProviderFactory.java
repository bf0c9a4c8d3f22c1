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
 * Builds ApplicationResourceProvider from NtbApplicationIdModule. NtbApplicationModule_ProvideApplicationResourceProviderFactory builds the
 * same type from NtbApplicationModule with a shorter argument list, so keep the two apart when
 * editing either.
 */
public final class NtbApplicationIdModule_ProvideApplicationResourceProviderFactory implements Provider<ApplicationResourceProvider> {
	private final NtbApplicationIdModule module;
	/**
	 * Fields match arguments by position, not name. contextProvider supplies the StringProvider,
	 * clockProvider the AccountRepository and logProvider the StepNavigator.
	 */
	private final Provider<ResourceProvider> contextProvider;
	private final Provider<NtbRepository> settingsProvider;
	private final Provider<TimeSource> repositoryProvider;
	private final Provider<AccountRepository> clockProvider;
	private final Provider<NtbTokenManager> cryptoProvider;
	private final Provider<OffsetService> analyticsProvider;
	private final Provider<UserAccountManager> featureFlagProvider;
	private final Provider<StepNavigator> logProvider;
	private final Provider<AnalyticsTracker> dispatcherProvider;
	private final Provider<BehaviorSubject<String>> stringProvider;
	
	public NtbApplicationIdModule_ProvideApplicationResourceProviderFactory(NtbApplicationIdModule module, Provider<ResourceProvider> contextProvider, Provider<NtbRepository> settingsProvider, Provider<TimeSource> repositoryProvider, Provider<AccountRepository> clockProvider, Provider<NtbTokenManager> cryptoProvider, Provider<OffsetService> analyticsProvider, Provider<UserAccountManager> featureFlagProvider, Provider<StepNavigator> logProvider, Provider<AnalyticsTracker> dispatcherProvider, Provider<BehaviorSubject<String>> stringProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
		this.repositoryProvider = repositoryProvider;
		this.clockProvider = clockProvider;
		this.cryptoProvider = cryptoProvider;
		this.analyticsProvider = analyticsProvider;
		this.featureFlagProvider = featureFlagProvider;
		this.logProvider = logProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.stringProvider = stringProvider;
	}

    public static NtbApplicationIdModule_ProvideApplicationResourceProviderFactory create(NtbApplicationIdModule module, Provider<ResourceProvider> contextProvider, Provider<NtbRepository> settingsProvider, Provider<TimeSource> repositoryProvider, Provider<AccountRepository> clockProvider, Provider<NtbTokenManager> cryptoProvider, Provider<OffsetService> analyticsProvider, Provider<UserAccountManager> featureFlagProvider, Provider<StepNavigator> logProvider, Provider<AnalyticsTracker> dispatcherProvider, Provider<BehaviorSubject<String>> stringProvider) {
		return new NtbApplicationIdModule_ProvideApplicationResourceProviderFactory(module, contextProvider, settingsProvider, repositoryProvider, clockProvider, cryptoProvider, analyticsProvider, featureFlagProvider, logProvider, dispatcherProvider, stringProvider);
	}

    /**
     * The StepNavigator arrives as a Lazy while every other dependency is a ready instance. Keep
     * that parameter type when adding or reordering arguments.
     */
    public static ApplicationResourceProvider provideApplicationResourceProvider(NtbApplicationIdModule instance, ResourceProvider context, NtbRepository settings, TimeSource repository, AccountRepository clock, NtbTokenManager crypto, OffsetService analytics, UserAccountManager featureFlag, Lazy<StepNavigator> log, AnalyticsTracker dispatcher, BehaviorSubject<String> stringProvider) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationResourceProvider(context, settings, repository, clock, crypto, analytics, featureFlag, log, dispatcher, stringProvider));
	}

	@Override public ApplicationResourceProvider get() {
		// logProvider is wrapped with DoubleCheck.lazy instead of being read with get(), so no
		// StepNavigator is requested while the resource provider is built. Every other provider is
		// queried on each call.
		return provideApplicationResourceProvider(module, contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), clockProvider.get(), cryptoProvider.get(), analyticsProvider.get(), featureFlagProvider.get(), DoubleCheck.lazy(logProvider), dispatcherProvider.get(), stringProvider.get());
	}
	
}
