/*
 * Builds a CdrRepository from a CdrService and a SchedulerProvider through
 * AppModule3.provideCdrRepository. Each get() reads both providers and calls the module again, as
 * no instance is kept, and both get() and the static proxy turn a null result into a
 * NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.cdr.CdrService;

import app.common.SchedulerProvider;
import cdr.CdrRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CdrRepositoryFactory implements Provider {
  private final AppModule3 component;

  private final Provider<CdrService> cdrServiceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public CdrRepositoryFactory(AppModule3 component, Provider<CdrService> cdrServiceProvider,
      Provider<SchedulerProvider> settingsProvider) {
    this.component = component;
    this.cdrServiceProvider = cdrServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CdrRepository get() {
    // cdrServiceProvider is read before settingsProvider; if it throws, the second provider is not
    // asked.
    CdrRepository provided = component.provideCdrRepository(cdrServiceProvider.get(), settingsProvider.get());
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static CdrRepositoryFactory create(AppModule3 component,
      Provider<CdrService> cdrServiceProvider, Provider<SchedulerProvider> settingsProvider) {
    return new CdrRepositoryFactory(component, cdrServiceProvider, settingsProvider);
  }

  /**
   * Proxies {@link AppModule3#provideCdrRepository(CdrService, SchedulerProvider)}.
   */
  public static CdrRepository proxyProvideCdrRepository(AppModule3 instance, CdrService cdrService,
      SchedulerProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideCdrRepository(cdrService, settings));
  }
}
