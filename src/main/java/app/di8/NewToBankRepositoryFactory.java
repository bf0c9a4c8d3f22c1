/*
 * Supplies an NtbRepository by resolving nine dependencies and passing them to
 * AppModule3.provideNtbRepository. They include a SwitchableCache, an NtbTokenManager, the
 * EncryptedRepository, the DependencyRegistry that PreferenceStoreFactory supplies, and an RxJava
 * Scheduler. The constructor and create() capture providers only. get() resolves all nine in field
 * order on each call and routes through the static provideNewToBankRepository, which throws
 * NullPointerException instead of returning a null repository.
 */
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

public final class NewToBankRepositoryFactory implements Provider<NtbRepository> {
  private final AppModule3 serviceModule;

  private final Provider<NewToBankService> newToBankService;

  private final Provider<SwitchableCache> switchableCache;

  private final Provider<NtbTokenManager> ntbTokenManager;

  /**
   * Supplies a SchedulerProvider, passed fourth to the module call. The separate ioScheduler field
   * carries a plain RxJava Scheduler.
   */
  private final Provider<SchedulerProvider> userSession;

  private final Provider<EncryptedRepository> appSettings;

  private final Provider<DependencyRegistry> preferenceStore;

  private final Provider<RequestCache> deviceInfo;

  /**
   * RxJava Scheduler, passed eighth. The module receives both this and the SchedulerProvider from
   * userSession.
   */
  private final Provider<Scheduler> ioScheduler;

  private final Provider<AnalyticsTracker> errorReporter;

  public NewToBankRepositoryFactory(AppModule3 serviceModule,
      Provider<NewToBankService> newToBankService, Provider<SwitchableCache> switchableCache,
      Provider<NtbTokenManager> ntbTokenManager, Provider<SchedulerProvider> userSession,
      Provider<EncryptedRepository> appSettings, Provider<DependencyRegistry> preferenceStore,
      Provider<RequestCache> deviceInfo, Provider<Scheduler> ioScheduler,
      Provider<AnalyticsTracker> errorReporter) {
    this.serviceModule = serviceModule;
    this.newToBankService = newToBankService;
    this.switchableCache = switchableCache;
    this.ntbTokenManager = ntbTokenManager;
    this.userSession = userSession;
    this.appSettings = appSettings;
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
    this.ioScheduler = ioScheduler;
    this.errorReporter = errorReporter;
  }

  @Override
  public NtbRepository get() {
    // If any provider throws, the later providers are not queried and the module is not called.
    return provideNewToBankRepository(serviceModule,
        newToBankService.get(),
        switchableCache.get(),
        ntbTokenManager.get(),
        userSession.get(),
        appSettings.get(),
        preferenceStore.get(),
        deviceInfo.get(),
        ioScheduler.get(),
        errorReporter.get());
  }

  public static NewToBankRepositoryFactory create(AppModule3 serviceModule,
      Provider<NewToBankService> newToBankService, Provider<SwitchableCache> switchableCache,
      Provider<NtbTokenManager> ntbTokenManager, Provider<SchedulerProvider> userSession,
      Provider<EncryptedRepository> appSettings, Provider<DependencyRegistry> preferenceStore,
      Provider<RequestCache> deviceInfo, Provider<Scheduler> ioScheduler,
      Provider<AnalyticsTracker> errorReporter) {
    return new NewToBankRepositoryFactory(serviceModule,
        newToBankService,
        switchableCache,
        ntbTokenManager,
        userSession,
        appSettings,
        preferenceStore,
        deviceInfo,
        ioScheduler,
        errorReporter);
  }

  public static NtbRepository provideNewToBankRepository(
      AppModule3 instance,
      NewToBankService newToBankService,
      SwitchableCache switchableCache,
      NtbTokenManager ntbTokenManager,
      SchedulerProvider userSession,
      EncryptedRepository appSettings,
      DependencyRegistry preferenceStore,
      RequestCache deviceInfo,
      Scheduler ioScheduler,
      AnalyticsTracker errorReporter) {
    // A null result from provideNtbRepository becomes a NullPointerException. This static form
    // lets callers supply resolved values without going through providers.
    return Preconditions.checkNotNull(instance.provideNtbRepository(newToBankService,
        switchableCache,
        ntbTokenManager,
        userSession,
        appSettings,
        preferenceStore,
        deviceInfo,
        ioScheduler,
        errorReporter));
  }
}
