/*
 * Supplies an InAppCardRepository built by AppModule3's provideAndroidPayRepository from ten
 * dependencies. They include a Context, a RequestCache, two card services, a SchedulerProvider, an
 * EncryptedRepository, a Cache, a StateSource, a GalveLiaService and an AndroidPayService. The
 * constructor, or the static create that wraps it, stores one provider per dependency next to the
 * module. get() resolves all ten and hands them to the static providePaymentCardModel, which
 * forwards them to the module and throws NullPointerException if it returns null. No repository is
 * held between calls, so whether one instance is shared rests on the module and on the providers
 * supplied.
 */
package app.di8;

import android.content.Context;

import com.valrevan.service.api.androidpay.AndroidPayService;
import com.valrevan.service.api.card.CardsService;
import com.valrevan.service.api.twofa.GalveLiaService;

import app.cache.Cache;
import app.cards2.InAppCardRepository;
import app.cards3.CardService;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.security.EncryptedRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PaymentCardModelFactory implements Provider<InAppCardRepository> {
    private final AppModule3 module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestCache> cardDataProvider;
    /**
     * There are two separate services here. cardsProvider yields the CardsService from the service
     * API package, and cardServiceProvider yields the CardService from app.cards3. They are the
     * third and fourth module arguments respectively.
     */
    private final Provider<CardsService> cardsProvider;
    private final Provider<CardService> cardServiceProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<EncryptedRepository> encryptedRepositoryProvider;
    private final Provider<Cache> cacheProvider;
    private final Provider<StateSource> stateSourceProvider;
    private final Provider<GalveLiaService> galveLiaProvider;
    private final Provider<AndroidPayService> androidPayProvider;

    /**
     * Every one of the eleven parameters is stored as is. None is null-checked, so a null provider
     * only shows up as a NullPointerException inside get().
     */
    public PaymentCardModelFactory(AppModule3 module, Provider<Context> contextProvider, Provider<RequestCache> cardDataProvider, Provider<CardsService> cardsProvider, Provider<CardService> cardServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<EncryptedRepository> encryptedRepositoryProvider, Provider<Cache> cacheProvider, Provider<StateSource> stateSourceProvider, Provider<GalveLiaService> galveLiaProvider, Provider<AndroidPayService> androidPayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cardDataProvider = cardDataProvider;
        this.cardsProvider = cardsProvider;
        this.cardServiceProvider = cardServiceProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.encryptedRepositoryProvider = encryptedRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.galveLiaProvider = galveLiaProvider;
        this.androidPayProvider = androidPayProvider;
    }

    public static PaymentCardModelFactory create(AppModule3 module, Provider<Context> contextProvider, Provider<RequestCache> cardDataProvider, Provider<CardsService> cardsProvider, Provider<CardService> cardServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<EncryptedRepository> encryptedRepositoryProvider, Provider<Cache> cacheProvider, Provider<StateSource> stateSourceProvider, Provider<GalveLiaService> galveLiaProvider, Provider<AndroidPayService> androidPayProvider){
        return new PaymentCardModelFactory(module, contextProvider, cardDataProvider, cardsProvider, cardServiceProvider, schedulerProviderProvider, encryptedRepositoryProvider, cacheProvider, stateSourceProvider, galveLiaProvider, androidPayProvider);
    }

    /**
     * Arguments follow provideAndroidPayRepository in order.
     */
    public static InAppCardRepository providePaymentCardModel(AppModule3 module, Context context, RequestCache cardData, CardsService cardsService, CardService cardService, SchedulerProvider schedulerProvider, EncryptedRepository encryptedRepository, Cache cache, StateSource stateSource, GalveLiaService galveLiaService, AndroidPayService androidPayService) {
        return Preconditions.checkNotNullFromProvides(module.provideAndroidPayRepository(context, cardData, cardsService, cardService, schedulerProvider, encryptedRepository, cache, stateSource, galveLiaService, androidPayService));
    }

    @Override
    public InAppCardRepository get() {
        // Ten provider calls run left to right before the module is reached. If any throws, the
        // remaining providers and the module are skipped.
        return providePaymentCardModel(module, contextProvider.get(), cardDataProvider.get(), cardsProvider.get(), cardServiceProvider.get(), schedulerProviderProvider.get(), encryptedRepositoryProvider.get(), cacheProvider.get(), stateSourceProvider.get(), galveLiaProvider.get(), androidPayProvider.get());
    }
}
