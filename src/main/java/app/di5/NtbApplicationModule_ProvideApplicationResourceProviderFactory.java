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
 * This is the NtbApplicationModule counterpart of NtbApplicationIdModule_ProvideApplicationResourceProviderFactory. It takes no OffsetService or
 * UserAccountManager, and it calls provideApplicationResourceProvider instead of
 * provideResourceProvider.
 */
public final class NtbApplicationModule_ProvideApplicationResourceProviderFactory implements Provider<ApplicationResourceProvider> {
	private final NtbApplicationModule module;
	/**
	 * Fields bind by position, not name. clockSource supplies the StepNavigator, analyticsProvider
	 * the AccountRepository and logProvider the AnalyticsTracker.
	 */
	private final Provider<ResourceProvider> contextProvider;
	private final Provider<NtbRepository> settingsProvider;
	private final Provider<TimeSource> clockProvider;
	private final Provider<AccountRepository> analyticsProvider;
	private final Provider<NtbTokenManager> featureFlagProvider;
	private final Provider<StepNavigator> clockSource;
	private final Provider<AnalyticsTracker> logProvider;
	private final Provider<BehaviorSubject<String>> stringProvider;
	
	public NtbApplicationModule_ProvideApplicationResourceProviderFactory(NtbApplicationModule module, Provider<ResourceProvider> contextProvider, Provider<NtbRepository> settingsProvider, Provider<TimeSource> clockProvider, Provider<AccountRepository> analyticsProvider, Provider<NtbTokenManager> featureFlagProvider, Provider<StepNavigator> clockSource, Provider<AnalyticsTracker> logProvider, Provider<BehaviorSubject<String>> stringProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
		this.clockProvider = clockProvider;
		this.analyticsProvider = analyticsProvider;
		this.featureFlagProvider = featureFlagProvider;
		this.clockSource = clockSource;
		this.logProvider = logProvider;
        this.stringProvider = stringProvider;
	}

    public static NtbApplicationModule_ProvideApplicationResourceProviderFactory create(NtbApplicationModule module, Provider<ResourceProvider> contextProvider, Provider<NtbRepository> settingsProvider, Provider<TimeSource> clockProvider, Provider<AccountRepository> analyticsProvider, Provider<NtbTokenManager> featureFlagProvider, Provider<StepNavigator> clockSource, Provider<AnalyticsTracker> logProvider, Provider<BehaviorSubject<String>> stringProvider) {
		return new NtbApplicationModule_ProvideApplicationResourceProviderFactory(module, contextProvider, settingsProvider, clockProvider, analyticsProvider, featureFlagProvider, clockSource, logProvider, stringProvider);
	}

    public static ApplicationResourceProvider provideApplicationResourceProvider(NtbApplicationModule instance, ResourceProvider context, NtbRepository settings, TimeSource clock, AccountRepository analytics, NtbTokenManager featureFlag, Lazy<StepNavigator> clockSource, AnalyticsTracker log, BehaviorSubject<String> stringProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideApplicationResourceProvider(context, settings, clock, analytics, featureFlag, clockSource, log, stringProvider));
	}

	@Override public ApplicationResourceProvider get() {
		// clockSource is wrapped with DoubleCheck.lazy rather than read with get(), so no
		// StepNavigator is requested while this resource provider is built. The other providers
		// are queried on every call.
		return provideApplicationResourceProvider(module, contextProvider.get(), settingsProvider.get(), clockProvider.get(), analyticsProvider.get(), featureFlagProvider.get(), DoubleCheck.lazy(clockSource), logProvider.get(), stringProvider.get());
	}
	
}
