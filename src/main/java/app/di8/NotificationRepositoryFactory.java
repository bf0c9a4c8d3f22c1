/*
 * Supplies a NotificationRepository by resolving fifteen dependencies and passing them to
 * AppModule3.provideNotificationRepository. The inputs include the NotificationService, a push
 * token String, a DeviceId, a PushTokenStore, a Cache, the DependencyRegistry, the StateSource,
 * the EncryptedRepository, account and user repositories, and an AnalyticsTracker. Nothing is
 * resolved at construction. get() pulls every provider in field order on each call and hands the
 * values to the static provideNotificationRepository, which throws NullPointerException if the
 * module returns null. The long argument list is repeated in the constructor, create(), get() and
 * both provide calls, so any change must be made in all of them, in the same order.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.auth.PushTokenStore;
import app.auth.UserRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.ObservablePreferences;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.core.ServerEnvironment;
import app.notification2.NotificationRepository;
import app.security.EncryptedRepository;
import accounts.AccountRepository;
import dagger.internal.Preconditions;
import com.valrevan.service.api.gcm.NotificationService;
import device.DeviceId;

import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
  private final AppModule3 serviceModule;

  private final Provider<NotificationService> notificationService;

  private final Provider<SchedulerProvider> userSession;

  private final Provider<ObservablePreferences> apiEnvironment;

  private final Provider<ServerEnvironment> notificationConfig;

  /**
   * The String is resolved on every get(), so the push token is read at lookup time. This class
   * passes it to the module without checking it.
   */
  private final Provider<String> pushToken;

  private final Provider<DeviceId> analytics;

  private final Provider<UserRepository> deviceRegistry;

  /**
   * PushTokenStore is the type PushTokenStoreFactory builds from the AppComponent.
   */
  private final Provider<PushTokenStore> pushTokenStore;

  private final Provider<Cache> database;

  private final Provider<DependencyRegistry> preferenceStore;

  private final Provider<AccountRepository> encryptor;

  /**
   * StateSource is the type EnvironmentConfigFactory supplies.
   */
  private final Provider<StateSource> environmentConfig;

  private final Provider<EncryptedRepository> appSettings;

  private final Provider<RequestCache> deviceInfo;

  private final Provider<AnalyticsTracker> errorReporter;

  public NotificationRepositoryFactory(AppModule3 serviceModule,
      Provider<NotificationService> notificationService, Provider<SchedulerProvider> userSession,
      Provider<ObservablePreferences> apiEnvironment,
      Provider<ServerEnvironment> notificationConfig, Provider<String> pushToken,
      Provider<DeviceId> analytics, Provider<UserRepository> deviceRegistry,
      Provider<PushTokenStore> pushTokenStore, Provider<Cache> database,
      Provider<DependencyRegistry> preferenceStore, Provider<AccountRepository> encryptor,
      Provider<StateSource> environmentConfig, Provider<EncryptedRepository> appSettings,
      Provider<RequestCache> deviceInfo, Provider<AnalyticsTracker> errorReporter) {
    this.serviceModule = serviceModule;
    this.notificationService = notificationService;
    this.userSession = userSession;
    this.apiEnvironment = apiEnvironment;
    this.notificationConfig = notificationConfig;
    this.pushToken = pushToken;
    this.analytics = analytics;
    this.deviceRegistry = deviceRegistry;
    this.pushTokenStore = pushTokenStore;
    this.database = database;
    this.preferenceStore = preferenceStore;
    this.encryptor = encryptor;
    this.environmentConfig = environmentConfig;
    this.appSettings = appSettings;
    this.deviceInfo = deviceInfo;
    this.errorReporter = errorReporter;
  }

  @Override
  public NotificationRepository get() {
    // Passes sixteen arguments: the module first, then the fifteen resolved values in field order.
    return provideNotificationRepository(serviceModule,
        notificationService.get(),
        userSession.get(),
        apiEnvironment.get(),
        notificationConfig.get(),
        pushToken.get(),
        analytics.get(),
        deviceRegistry.get(),
        pushTokenStore.get(),
        database.get(),
        preferenceStore.get(),
        encryptor.get(),
        environmentConfig.get(),
        appSettings.get(),
        deviceInfo.get(),
        errorReporter.get());
  }

  public static NotificationRepositoryFactory create(AppModule3 serviceModule,
      Provider<NotificationService> notificationService, Provider<SchedulerProvider> userSession,
      Provider<ObservablePreferences> apiEnvironment,
      Provider<ServerEnvironment> notificationConfig, Provider<String> pushToken,
      Provider<DeviceId> analytics, Provider<UserRepository> deviceRegistry,
      Provider<PushTokenStore> pushTokenStore, Provider<Cache> database,
      Provider<DependencyRegistry> preferenceStore, Provider<AccountRepository> encryptor,
      Provider<StateSource> environmentConfig, Provider<EncryptedRepository> appSettings,
      Provider<RequestCache> deviceInfo, Provider<AnalyticsTracker> errorReporter) {
    // Only wraps the providers; none is queried until get().
    return new NotificationRepositoryFactory(serviceModule, notificationService, userSession, apiEnvironment, notificationConfig, pushToken, analytics, deviceRegistry, pushTokenStore, database, preferenceStore, encryptor, environmentConfig, appSettings, deviceInfo, errorReporter);
  }

  public static NotificationRepository provideNotificationRepository(AppModule3 instance,
      NotificationService notificationService, SchedulerProvider userSession,
      ObservablePreferences apiEnvironment, ServerEnvironment notificationConfig, String pushToken,
      DeviceId analytics, UserRepository deviceRegistry, PushTokenStore pushTokenStore,
      Cache database, DependencyRegistry preferenceStore, AccountRepository encryptor,
      StateSource environmentConfig, EncryptedRepository appSettings, RequestCache deviceInfo,
      AnalyticsTracker errorReporter) {
    // Forwards the fifteen values unchanged and in the same order to the module. A null result
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(notificationService, userSession, apiEnvironment, notificationConfig, pushToken, analytics, deviceRegistry, pushTokenStore, database, preferenceStore, encryptor, environmentConfig, appSettings, deviceInfo, errorReporter));
  }
}
