package app.di8;

import app.cache.DependencyRegistry;
import app.cache.SwitchableCache;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import app.security.EncryptedRepository;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import com.valrevan.service.api.ntb.NewToBankService;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies an NtbRepository built by AppModule3 from nine dependencies. Nothing is cached here, so
 * each get() rereads every provider and asks the module again.
 */
public final class NewToBankRepositoryFactory implements Provider<NtbRepository> {
  private final AppModule3 serviceModule;

  private final Provider<NewToBankService> newToBankService;

  /**
   * Field names do not follow their types. cryptoStore carries a SwitchableCache, configStore an
   * NtbTokenManager and requestContext a Scheduler, and wiring goes by type.
   */
  private final Provider<SwitchableCache> cryptoStore;

  private final Provider<NtbTokenManager> configStore;

  private final Provider<SchedulerProvider> userSession;

  private final Provider<EncryptedRepository> appSettings;

  private final Provider<DependencyRegistry> preferenceStore;

  private final Provider<RequestCache> deviceInfo;

  private final Provider<Scheduler> requestContext;

  private final Provider<AnalyticsTracker> errorReporter;

  public NewToBankRepositoryFactory(AppModule3 serviceModule,
      Provider<NewToBankService> newToBankService, Provider<SwitchableCache> cryptoStore,
      Provider<NtbTokenManager> configStore, Provider<SchedulerProvider> userSession,
      Provider<EncryptedRepository> appSettings, Provider<DependencyRegistry> preferenceStore,
      Provider<RequestCache> deviceInfo, Provider<Scheduler> requestContext,
      Provider<AnalyticsTracker> errorReporter) {
    this.serviceModule = serviceModule;
    this.newToBankService = newToBankService;
    this.cryptoStore = cryptoStore;
    this.configStore = configStore;
    this.userSession = userSession;
    this.appSettings = appSettings;
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
    this.requestContext = requestContext;
    this.errorReporter = errorReporter;
  }

  @Override
  public NtbRepository get() {
    return provideNewToBankRepository(serviceModule,
        newToBankService.get(),
        cryptoStore.get(),
        configStore.get(),
        userSession.get(),
        appSettings.get(),
        preferenceStore.get(),
        deviceInfo.get(),
        requestContext.get(),
        errorReporter.get());
  }

  /**
   * Does the same as the constructor and adds no checks or defaults.
   */
  public static NewToBankRepositoryFactory create(AppModule3 serviceModule,
      Provider<NewToBankService> newToBankService, Provider<SwitchableCache> cryptoStore,
      Provider<NtbTokenManager> configStore, Provider<SchedulerProvider> userSession,
      Provider<EncryptedRepository> appSettings, Provider<DependencyRegistry> preferenceStore,
      Provider<RequestCache> deviceInfo, Provider<Scheduler> requestContext,
      Provider<AnalyticsTracker> errorReporter) {
    return new NewToBankRepositoryFactory(serviceModule,
        newToBankService,
        cryptoStore,
        configStore,
        userSession,
        appSettings,
        preferenceStore,
        deviceInfo,
        requestContext,
        errorReporter);
  }

  /**
   * Lets code that already holds all nine instances skip the providers. Only the module's return
   * value is checked, not the inputs.
   */
  public static NtbRepository provideNewToBankRepository(
      AppModule3 instance,
      NewToBankService newToBankService,
      SwitchableCache cryptoStore,
      NtbTokenManager configStore,
      SchedulerProvider userSession,
      EncryptedRepository appSettings,
      DependencyRegistry preferenceStore,
      RequestCache deviceInfo,
      Scheduler requestContext,
      AnalyticsTracker errorReporter) {
    return Preconditions.checkNotNull(instance.provideNtbRepository(newToBankService,
        cryptoStore,
        configStore,
        userSession,
        appSettings,
        preferenceStore,
        deviceInfo,
        requestContext,
        errorReporter));
  }
}
