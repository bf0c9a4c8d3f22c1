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

/**
 * Provides a TravelDataSource through provideTravelDataSource. Eight dependencies are read on
 * every get(), Context first, matching the module method's order.
 */
public final class ExchangeRateRepositoryFactory implements Provider<TravelDataSource> {
  private final AppModule3 serviceModule;

  private final Provider<Context> context;

  private final Provider<ExchangeRateService> exchangeRateService;

  private final Provider<SchedulerProvider> userSession;

  private final Provider<CardService> requestSigner;

  private final Provider<StateSource> environmentConfig;

  /**
   * currencyFormatter holds a CountryLookup, requestSigner a CardService and channelConfig a
   * PreferenceStore2. Wire by type, not name.
   */
  private final Provider<CountryLookup> currencyFormatter;

  private final Provider<PreferenceStore2> channelConfig;

  private final Provider<Cache> database;

  public ExchangeRateRepositoryFactory(AppModule3 serviceModule, Provider<Context> context,
      Provider<ExchangeRateService> exchangeRateService,
      Provider<SchedulerProvider> userSession, Provider<CardService> requestSigner,
      Provider<StateSource> environmentConfig,
      Provider<CountryLookup> currencyFormatter,
      Provider<PreferenceStore2> channelConfig, Provider<Cache> database) {
    this.serviceModule = serviceModule;
    this.context = context;
    this.exchangeRateService = exchangeRateService;
    this.userSession = userSession;
    this.requestSigner = requestSigner;
    this.environmentConfig = environmentConfig;
    this.currencyFormatter = currencyFormatter;
    this.channelConfig = channelConfig;
    this.database = database;
  }

  @Override
  public TravelDataSource get() {
    return provideExchangeRateRepository(serviceModule,
        context.get(),
        exchangeRateService.get(),
        userSession.get(),
        requestSigner.get(),
        environmentConfig.get(),
        currencyFormatter.get(),
        channelConfig.get(),
        database.get());
  }

  public static ExchangeRateRepositoryFactory create(AppModule3 serviceModule,
      Provider<Context> context, Provider<ExchangeRateService> exchangeRateService,
      Provider<SchedulerProvider> userSession, Provider<CardService> requestSigner,
      Provider<StateSource> environmentConfig,
      Provider<CountryLookup> currencyFormatter,
      Provider<PreferenceStore2> channelConfig, Provider<Cache> database) {
    return new ExchangeRateRepositoryFactory(serviceModule,
        context,
        exchangeRateService,
        userSession,
        requestSigner,
        environmentConfig,
        currencyFormatter,
        channelConfig,
        database);
  }

  /**
   * Static path without providers. Inputs are forwarded unchecked, and only the module's result
   * goes through checkNotNull.
   */
  public static TravelDataSource provideExchangeRateRepository(
      AppModule3 instance,
      Context context,
      ExchangeRateService exchangeRateService,
      SchedulerProvider userSession,
      CardService requestSigner,
      StateSource environmentConfig,
      CountryLookup currencyFormatter,
      PreferenceStore2 channelConfig,
      Cache database) {
    return Preconditions.checkNotNull(instance.provideTravelModeRepository(context,
        exchangeRateService,
        userSession,
        requestSigner,
        environmentConfig,
        currencyFormatter,
        channelConfig,
        database));
  }
}
