/*
 * Supplies a TravelDataSource by resolving eight dependencies and handing them to
 * AppModule3.provideTravelModeRepository. Among them are an Android Context, the
 * ExchangeRateService, a CardService, a StateSource and a Cache. The constructor and create() only
 * store the module and the providers. get() queries every provider in field order and forwards the
 * values through the static provideExchangeRateRepository, where the module is called and a null
 * result becomes a NullPointerException. Changing the module method's parameters means changing
 * the fields, the constructor, create(), get() and the static method together.
 */
package app.di8;

import android.content.Context;

import app.cache.Cache;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.currency.CountryLookup;
import app.travel.TravelDataSource;
import app.cards3.CardService;
import dagger.internal.Preconditions;
import com.valrevan.service.api.exchangerate.ExchangeRateService;

import javax.inject.Provider;

public final class ExchangeRateRepositoryFactory implements Provider<TravelDataSource> {
  private final AppModule3 serviceModule;

  /**
   * Android Context provider, resolved on each get(). The factory keeps no Context reference of
   * its own between calls.
   */
  private final Provider<Context> context;

  private final Provider<ExchangeRateService> exchangeRateService;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CardService> cardService;

  /**
   * StateSource is the type EnvironmentConfigFactory supplies in this package.
   */
  private final Provider<StateSource> stateSource;

  private final Provider<CountryLookup> countryLookup;

  private final Provider<PreferenceStore2> preferenceStore;

  private final Provider<Cache> cache;

  public ExchangeRateRepositoryFactory(AppModule3 serviceModule, Provider<Context> context,
      Provider<ExchangeRateService> exchangeRateService,
      Provider<SchedulerProvider> schedulerProvider, Provider<CardService> cardService,
      Provider<StateSource> stateSource,
      Provider<CountryLookup> countryLookup,
      Provider<PreferenceStore2> preferenceStore, Provider<Cache> cache) {
    this.serviceModule = serviceModule;
    this.context = context;
    this.exchangeRateService = exchangeRateService;
    this.schedulerProvider = schedulerProvider;
    this.cardService = cardService;
    this.stateSource = stateSource;
    this.countryLookup = countryLookup;
    this.preferenceStore = preferenceStore;
    this.cache = cache;
  }

  @Override
  public TravelDataSource get() {
    // Passes nine arguments in the order the static method declares. If a provider throws here,
    // the call aborts before the module is reached.
    return provideExchangeRateRepository(serviceModule,
        context.get(),
        exchangeRateService.get(),
        schedulerProvider.get(),
        cardService.get(),
        stateSource.get(),
        countryLookup.get(),
        preferenceStore.get(),
        cache.get());
  }

  public static ExchangeRateRepositoryFactory create(AppModule3 serviceModule,
      Provider<Context> context, Provider<ExchangeRateService> exchangeRateService,
      Provider<SchedulerProvider> schedulerProvider, Provider<CardService> cardService,
      Provider<StateSource> stateSource,
      Provider<CountryLookup> countryLookup,
      Provider<PreferenceStore2> preferenceStore, Provider<Cache> cache) {
    return new ExchangeRateRepositoryFactory(serviceModule,
        context,
        exchangeRateService,
        schedulerProvider,
        cardService,
        stateSource,
        countryLookup,
        preferenceStore,
        cache);
  }

  public static TravelDataSource provideExchangeRateRepository(
      AppModule3 instance,
      Context context,
      ExchangeRateService exchangeRateService,
      SchedulerProvider schedulerProvider,
      CardService cardService,
      StateSource stateSource,
      CountryLookup countryLookup,
      PreferenceStore2 preferenceStore,
      Cache cache) {
    // provideTravelModeRepository receives the same eight values, in the same order, that this
    // method takes after the module.
    return Preconditions.checkNotNull(instance.provideTravelModeRepository(context,
        exchangeRateService,
        schedulerProvider,
        cardService,
        stateSource,
        countryLookup,
        preferenceStore,
        cache));
  }
}
