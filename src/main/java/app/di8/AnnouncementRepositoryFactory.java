/*
 * Builds an AnnouncementRepository by handing five resolved dependencies to
 * AppModule3.provideAnnouncementRepository. The constructor only stores the module and the five
 * providers, and nothing is resolved until get(). get() pulls one value from each provider and
 * passes them to the static provideAnnouncementRepository. That static method can also be called
 * directly with ready-made values, and it turns a null module result into a NullPointerException.
 */
package app.di8;

import app.announcement.AnnouncementRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import dagger.internal.Preconditions;
import com.valrevan.service.api.announcement.AnnouncementService;

import javax.inject.Provider;

public final class AnnouncementRepositoryFactory implements Provider<AnnouncementRepository> {
  private final AppModule3 serviceModule;

  private final Provider<AnnouncementService> announcementService;

  /**
   * Supplies the SchedulerProvider that is passed as the module's second argument.
   */
  private final Provider<SchedulerProvider> userSession;

  private final Provider<Cache> database;

  private final Provider<DependencyRegistry> preferenceStore;

  private final Provider<RequestCache> deviceInfo;

  public AnnouncementRepositoryFactory(AppModule3 serviceModule,
      Provider<AnnouncementService> announcementService, Provider<SchedulerProvider> userSession,
      Provider<Cache> database, Provider<DependencyRegistry> preferenceStore,
      Provider<RequestCache> deviceInfo) {
    this.serviceModule = serviceModule;
    this.announcementService = announcementService;
    this.userSession = userSession;
    this.database = database;
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public AnnouncementRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. Each
    // call to get() queries all five again and invokes the module method again.
    return provideAnnouncementRepository(serviceModule,
        announcementService.get(),
        userSession.get(),
        database.get(),
        preferenceStore.get(),
        deviceInfo.get());
  }

  /**
   * Only wraps the given providers and resolves none of them, so creating the factory touches no
   * dependency.
   */
  public static AnnouncementRepositoryFactory create(AppModule3 serviceModule,
      Provider<AnnouncementService> announcementService, Provider<SchedulerProvider> userSession,
      Provider<Cache> database, Provider<DependencyRegistry> preferenceStore,
      Provider<RequestCache> deviceInfo) {
    return new AnnouncementRepositoryFactory(serviceModule,
        announcementService,
        userSession,
        database,
        preferenceStore,
        deviceInfo);
  }

  public static AnnouncementRepository provideAnnouncementRepository(
      AppModule3 instance,
      AnnouncementService announcementService,
      SchedulerProvider userSession,
      Cache database,
      DependencyRegistry preferenceStore,
      RequestCache deviceInfo) {
    // The argument order must match the parameter list of
    // AppModule3.provideAnnouncementRepository. A null return is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideAnnouncementRepository(announcementService,
        userSession,
        database,
        preferenceStore,
        deviceInfo));
  }
}
