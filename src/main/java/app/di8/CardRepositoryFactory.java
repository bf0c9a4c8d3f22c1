/*
 * Builds a CardService by reading one value from each of eight stored providers and passing them
 * to AppModule3.provideCardsRepository. Nothing is fetched at construction; each get() asks the
 * providers again and calls the module again, as no instance is kept. proxyProvideCardsRepository
 * reaches the same module method with ready values, and both routes reject a null result with
 * NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.card.CardsService;

import accounts.AccountRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.cards3.CardService;
import app.common.ObservablePreferences;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardRepositoryFactory implements Provider {
  private final AppModule3 component;

  /**
   * Supplies the CardsService passed as the first argument.
   */
  private final Provider<CardsService> cardsServiceProvider;

  /**
   * Supplies the AccountRepository passed as the second argument.
   */
  private final Provider<AccountRepository> accountsSourceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  /**
   * Supplies the DependencyRegistry passed as the fourth argument.
   */
  private final Provider<DependencyRegistry> sessionProvider;

  /**
   * Supplies the EncryptedRepository passed as the fifth argument.
   */
  private final Provider<EncryptedRepository> loggerProvider;

  private final Provider<ObservablePreferences> flagsProvider;

  /**
   * Supplies the Cache passed as the seventh argument.
   */
  private final Provider<Cache> tokenProvider;

  /**
   * Supplies the StateSource passed as the eighth and last argument.
   */
  private final Provider<StateSource> schedulerProvider;

  public CardRepositoryFactory(AppModule3 component,
      Provider<CardsService> cardsServiceProvider,
      Provider<AccountRepository> accountsSourceProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<DependencyRegistry> sessionProvider,
      Provider<EncryptedRepository> loggerProvider, Provider<ObservablePreferences> flagsProvider,
      Provider<Cache> tokenProvider, Provider<StateSource> schedulerProvider) {
    this.component = component;
    this.cardsServiceProvider = cardsServiceProvider;
    this.accountsSourceProvider = accountsSourceProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.flagsProvider = flagsProvider;
    this.tokenProvider = tokenProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Providers are read once each, left to right in argument order; a throwing provider stops the
   * call before provideCardsRepository runs.
   */
  @Override
  public CardService get() {
    CardService provided = component.provideCardsRepository(
        cardsServiceProvider.get(),
        accountsSourceProvider.get(),
        settingsProvider.get(),
        sessionProvider.get(),
        loggerProvider.get(),
        flagsProvider.get(),
        tokenProvider.get(),
        schedulerProvider.get());
    // Passed through Preconditions.checkNotNullFromProvides, as in proxyProvideCardsRepository, so both routes return the same kind
    // of value.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  /**
   * Mirrors the constructor; it does not check its arguments, so a null provider fails only when
   * get() reaches it.
   */
  public static CardRepositoryFactory create(AppModule3 component,
      Provider<CardsService> cardsServiceProvider,
      Provider<AccountRepository> accountsSourceProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<DependencyRegistry> sessionProvider,
      Provider<EncryptedRepository> loggerProvider, Provider<ObservablePreferences> flagsProvider,
      Provider<Cache> tokenProvider, Provider<StateSource> schedulerProvider) {
    return new CardRepositoryFactory(component, cardsServiceProvider, accountsSourceProvider, settingsProvider, sessionProvider, loggerProvider, flagsProvider, tokenProvider, schedulerProvider);
  }

  /**
   * Proxies {@link AppModule3#provideCardsRepository(CardsService,
   * AccountRepository, SchedulerProvider, DependencyRegistry,
   * EncryptedRepository, ObservablePreferences, Cache, StateSource)}.
   */
  public static CardService proxyProvideCardsRepository(AppModule3 instance,
      CardsService cardsService, AccountRepository accountsSource, SchedulerProvider settings,
      DependencyRegistry session, EncryptedRepository logger,
      ObservablePreferences flags, Cache tokenProvider, StateSource scheduler) {
    // Takes the eight values in the same order as get(), so both routes give the module identical
    // argument positions.
    return Preconditions.checkNotNullFromProvides(instance.provideCardsRepository(cardsService, accountsSource, settings, session, logger, flags, tokenProvider, scheduler));
  }
}
