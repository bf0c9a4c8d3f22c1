/*
 * Builds a UserRepository on request by reading one value from each of 24 stored providers and
 * handing them, in a fixed order, to AppModule3.provideUserRepository. The constructor and the
 * static create only store the module and the providers, so no dependency is fetched until get()
 * runs. Each get() asks every provider again and calls the module again, because this class keeps
 * no built repository. The static proxyProvideUserRepository takes ready values instead of
 * providers and reaches the same module method, and both routes turn a null result into a
 * NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package app.di8;

import android.content.Context;

import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment;

import com.valrevan.service.api.authentication.AuthenticationService;
import com.valrevan.service.api.user.UserService;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.auth.PushTokenStore;
import app.auth.UserRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.ObservablePreferences;
import app.common.PreferenceStore2;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.core.NtbSessionStore;
import app.preference.PreferenceRepository;
import app.security.EncryptedRepository;
import app.serialization.Serializer;
import app.session.EnvironmentProvider;
import time.Clock;
import biometric.auth.BiometricAuth;
import device.DeviceId;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements the raw javax.inject.Provider interface, so get() can declare the narrower
 * UserRepository return type; code holding this object as a plain Provider sees only Object.
 */
public final class AccountRepositoryFactory implements Provider {
  /**
   * Module whose provideUserRepository does the real construction; every get() calls into it, and
   * being final it cannot be swapped after construction.
   */
  private final AppModule3 component;

  /**
   * Supplies the Serializer passed as the first argument to provideUserRepository.
   */
  private final Provider<Serializer> sessionStoreProvider;

  /**
   * Supplies an io.reactivex Scheduler (second argument), a different type from the
   * SchedulerProvider held in schedulerProvider2, so the compiler keeps the two from being mixed
   * up.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<UserAccountManager> accountManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ObservablePreferences> preferencesProvider;

  private final Provider<EncryptedRepository> encryptedRepositoryProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Supplies the NtbSessionStore passed as the eleventh argument.
   */
  private final Provider<NtbSessionStore> ntbSessionStoreProvider;

  /**
   * Supplies the SchedulerProvider passed as the twelfth argument, separate from the Scheduler in
   * schedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider2;

  private final Provider<PushTokenStore> pushTokenStoreProvider;

  /**
   * Supplies the EnvironmentProvider given as the fourteenth argument; the UserAccountEnvironment
   * in environmentProvider2 is a different type and goes in as the twentieth.
   */
  private final Provider<EnvironmentProvider> environmentProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<DeviceId> deviceIdProvider;

  private final Provider<DependencyRegistry> dependencyRegistryProvider;

  /**
   * Supplies a PreferenceStore2 for the eighteenth argument; logoutPrefsProvider has the same
   * type, so only the argument position tells the two apart.
   */
  private final Provider<PreferenceStore2> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserAccountEnvironment> environmentProvider2;

  private final Provider<RequestCache> requestCacheProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Second PreferenceStore2 source, passed as the twenty-third argument; swapping it with
   * settingsProvider would still compile and would give the module each store in the other's slot.
   */
  private final Provider<PreferenceStore2> logoutPrefsProvider;

  private final Provider<BiometricAuth> biometricAuthProvider;

  /**
   * Only stores references; no provider is asked for a value here, so building the factory builds
   * no dependency and cannot fail because a dependency is not ready yet.
   */
  public AccountRepositoryFactory(AppModule3 component,
      Provider<Serializer> sessionStoreProvider, Provider<Scheduler> schedulerProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserAccountManager> accountManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ObservablePreferences> preferencesProvider,
      Provider<EncryptedRepository> encryptedRepositoryProvider, Provider<Cache> cacheProvider,
      Provider<NtbSessionStore> ntbSessionStoreProvider,
      Provider<SchedulerProvider> schedulerProvider2,
      Provider<PushTokenStore> pushTokenStoreProvider,
      Provider<EnvironmentProvider> environmentProvider, Provider<StateSource> stateSourceProvider,
      Provider<DeviceId> deviceIdProvider,
      Provider<DependencyRegistry> dependencyRegistryProvider,
      Provider<PreferenceStore2> settingsProvider, Provider<Context> contextProvider,
      Provider<UserAccountEnvironment> environmentProvider2,
      Provider<RequestCache> requestCacheProvider, Provider<Clock> clockProvider,
      Provider<PreferenceStore2> logoutPrefsProvider,
      Provider<BiometricAuth> biometricAuthProvider) {
    // A null module is stored as given and shows up only as a NullPointerException on the first
    // get().
    this.component = component;
    this.sessionStoreProvider = sessionStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.userServiceProvider = userServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.encryptedRepositoryProvider = encryptedRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.ntbSessionStoreProvider = ntbSessionStoreProvider;
    this.schedulerProvider2 = schedulerProvider2;
    this.pushTokenStoreProvider = pushTokenStoreProvider;
    this.environmentProvider = environmentProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.dependencyRegistryProvider = dependencyRegistryProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.environmentProvider2 = environmentProvider2;
    this.requestCacheProvider = requestCacheProvider;
    this.clockProvider = clockProvider;
    this.logoutPrefsProvider = logoutPrefsProvider;
    this.biometricAuthProvider = biometricAuthProvider;
  }

  /**
   * Each call asks every provider once, in the order of the argument list below, because Java
   * evaluates arguments left to right; if a provider throws, the providers after it are not asked
   * and provideUserRepository does not run.
   */
  @Override
  public UserRepository get() {
    // Example of why the order matters: if settingsProvider.get() and logoutPrefsProvider.get()
    // traded places here, the code would still compile, since both give PreferenceStore2, but the
    // module would get the eighteenth and twenty-third values reversed.
    UserRepository provided =
        component.provideUserRepository(
            sessionStoreProvider.get(),
            schedulerProvider.get(),
            userServiceProvider.get(),
            authenticationServiceProvider.get(),
            preferenceRepositoryProvider.get(),
            accountManagerProvider.get(),
            analyticsProvider.get(),
            preferencesProvider.get(),
            encryptedRepositoryProvider.get(),
            cacheProvider.get(),
            ntbSessionStoreProvider.get(),
            schedulerProvider2.get(),
            pushTokenStoreProvider.get(),
            environmentProvider.get(),
            stateSourceProvider.get(),
            deviceIdProvider.get(),
            dependencyRegistryProvider.get(),
            settingsProvider.get(),
            contextProvider.get(),
            environmentProvider2.get(),
            requestCacheProvider.get(),
            clockProvider.get(),
            logoutPrefsProvider.get(),
            biometricAuthProvider.get());
    // The result goes through Preconditions.checkNotNullFromProvides here and in proxyProvideUserRepository alike. Keep the two
    // paths the same so direct callers get what injected callers get.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  /**
   * Mirrors the constructor argument for argument and adds no checks or caching, so two calls give
   * two independent factories sharing the same providers.
   */
  public static AccountRepositoryFactory create(AppModule3 component,
      Provider<Serializer> sessionStoreProvider, Provider<Scheduler> schedulerProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserAccountManager> accountManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ObservablePreferences> preferencesProvider,
      Provider<EncryptedRepository> encryptedRepositoryProvider, Provider<Cache> cacheProvider,
      Provider<NtbSessionStore> ntbSessionStoreProvider,
      Provider<SchedulerProvider> schedulerProvider2,
      Provider<PushTokenStore> pushTokenStoreProvider,
      Provider<EnvironmentProvider> environmentProvider, Provider<StateSource> stateSourceProvider,
      Provider<DeviceId> deviceIdProvider,
      Provider<DependencyRegistry> dependencyRegistryProvider,
      Provider<PreferenceStore2> settingsProvider, Provider<Context> contextProvider,
      Provider<UserAccountEnvironment> environmentProvider2,
      Provider<RequestCache> requestCacheProvider, Provider<Clock> clockProvider,
      Provider<PreferenceStore2> logoutPrefsProvider,
      Provider<BiometricAuth> biometricAuthProvider) {
    // Arguments go on in the order received; keep this list aligned with the constructor, above
    // all the two PreferenceStore2 providers, which the compiler cannot tell apart.
    return new AccountRepositoryFactory(
        component,
        sessionStoreProvider,
        schedulerProvider,
        userServiceProvider,
        authenticationServiceProvider,
        preferenceRepositoryProvider,
        accountManagerProvider,
        analyticsProvider,
        preferencesProvider,
        encryptedRepositoryProvider,
        cacheProvider,
        ntbSessionStoreProvider,
        schedulerProvider2,
        pushTokenStoreProvider,
        environmentProvider,
        stateSourceProvider,
        deviceIdProvider,
        dependencyRegistryProvider,
        settingsProvider,
        contextProvider,
        environmentProvider2,
        requestCacheProvider,
        clockProvider,
        logoutPrefsProvider,
        biometricAuthProvider);
  }

  /**
   * Proxies {@link AppModule3#provideUserRepository(Serializer, Scheduler, UserService,
   * AuthenticationService, PreferenceRepository, UserAccountManager, AnalyticsTracker,
   * ObservablePreferences, EncryptedRepository, Cache, NtbSessionStore, SchedulerProvider,
   * PushTokenStore, EnvironmentProvider, StateSource, DeviceId, DependencyRegistry,
   * PreferenceStore2, Context, UserAccountEnvironment, RequestCache, Clock, PreferenceStore2,
   * BiometricAuth)}.
   */
  public static UserRepository proxyProvideUserRepository(AppModule3 instance,
      Serializer sessionStore, Scheduler scheduler, UserService userService,
      AuthenticationService authenticationService, PreferenceRepository preferenceRepository,
      UserAccountManager accountManager, AnalyticsTracker analytics,
      ObservablePreferences preferences, EncryptedRepository encryptedRepository, Cache cache,
      NtbSessionStore ntbSessionStore, SchedulerProvider schedulerProvider2,
      PushTokenStore pushTokenStore, EnvironmentProvider environmentProvider,
      StateSource stateSource, DeviceId deviceId, DependencyRegistry dependencyRegistry,
      PreferenceStore2 settings, Context context, UserAccountEnvironment environment,
      RequestCache requestCache, Clock clock, PreferenceStore2 logoutPrefs,
      BiometricAuth biometricAuth) {
    // For callers that already hold all 24 values: no provider is consulted, the values reach
    // provideUserRepository in the same order get() uses, and a null result raises
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(
        sessionStore, scheduler, userService, authenticationService, preferenceRepository, accountManager, analytics, preferences, encryptedRepository, cache, ntbSessionStore, schedulerProvider2, pushTokenStore, environmentProvider, stateSource, deviceId, dependencyRegistry, settings, context, environment, requestCache, clock, logoutPrefs, biometricAuth));
  }
}
