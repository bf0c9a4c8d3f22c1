/*
 * Builds a WealthRepository from a WealthService, an EncryptedRepository, a SchedulerProvider and
 * an AnalyticsTracker through AppModule3.provideWealthRepository. Nothing is fetched at
 * construction; each get() reads the four providers and calls the module again, as no instance is
 * kept. The static proxy takes ready values in the same order, and both routes reject a null
 * result with NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.wealth.WealthService;

import analytics.AnalyticsTracker;
import app.common.SchedulerProvider;
import app.security.EncryptedRepository;
import app.wealth.repo.WealthRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WealthRepositoryFactory implements Provider {
  private final AppModule3 component;

  /**
   * Supplies the WealthService passed as the first argument.
   */
  private final Provider<WealthService> wealthServiceProvider;

  /**
   * Supplies the EncryptedRepository passed as the second argument.
   */
  private final Provider<EncryptedRepository> loggerProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<AnalyticsTracker> tokenProvider;

  public WealthRepositoryFactory(AppModule3 component,
      Provider<WealthService> wealthServiceProvider,
      Provider<EncryptedRepository> loggerProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<AnalyticsTracker> tokenProvider) {
    this.component = component;
    this.wealthServiceProvider = wealthServiceProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public WealthRepository get() {
    // Providers are read left to right in argument order; one that throws stops the call before
    // provideWealthRepository runs.
    WealthRepository provided = component.provideWealthRepository(wealthServiceProvider.get(), loggerProvider.get(), settingsProvider.get(), tokenProvider.get());
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static WealthRepositoryFactory create(AppModule3 component,
      Provider<WealthService> wealthServiceProvider,
      Provider<EncryptedRepository> loggerProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<AnalyticsTracker> tokenProvider) {
    return new WealthRepositoryFactory(component, wealthServiceProvider, loggerProvider, settingsProvider, tokenProvider);
  }

  /**
   * Proxies {@link AppModule3#provideWealthRepository(WealthService,
   * EncryptedRepository, SchedulerProvider, AnalyticsTracker)}.
   */
  public static WealthRepository proxyProvideWealthRepository(AppModule3 instance,
      WealthService wealthService, EncryptedRepository logger, SchedulerProvider settings,
      AnalyticsTracker tokenProvider) {
    // Reads no provider; the four values reach the module in the order get() uses, and a null
    // result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWealthRepository(wealthService, logger, settings, tokenProvider));
  }
}
