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

/**
 * Provider of the InAppCardRepository from AppModule3 and ten dependencies, covering the cards,
 * tap-and-pay and Android Pay services.
 */
public final class PaymentCardModelFactory implements Provider<InAppCardRepository> {
    private final AppModule3 module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestCache> cardDataProvider;
    private final Provider<CardsService> cardsProvider;
    /**
     * Several names do not follow the types. tokenProvider holds the CardService, settingsProvider
     * the SchedulerProvider, flagProvider the EncryptedRepository, featureProvider the Cache and
     * profileProvider the StateSource.
     */
    private final Provider<CardService> tokenProvider;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<EncryptedRepository> flagProvider;
    private final Provider<Cache> featureProvider;
    private final Provider<StateSource> profileProvider;
    private final Provider<GalveLiaService> galveLiaProvider;
    private final Provider<AndroidPayService> androidPayProvider;

    public PaymentCardModelFactory(AppModule3 module, Provider<Context> contextProvider, Provider<RequestCache> cardDataProvider, Provider<CardsService> cardsProvider, Provider<CardService> tokenProvider, Provider<SchedulerProvider> settingsProvider, Provider<EncryptedRepository> flagProvider, Provider<Cache> featureProvider, Provider<StateSource> profileProvider, Provider<GalveLiaService> galveLiaProvider, Provider<AndroidPayService> androidPayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cardDataProvider = cardDataProvider;
        this.cardsProvider = cardsProvider;
        this.tokenProvider = tokenProvider;
        this.settingsProvider = settingsProvider;
        this.flagProvider = flagProvider;
        this.featureProvider = featureProvider;
        this.profileProvider = profileProvider;
        this.galveLiaProvider = galveLiaProvider;
        this.androidPayProvider = androidPayProvider;
    }

    public static PaymentCardModelFactory create(AppModule3 module, Provider<Context> contextProvider, Provider<RequestCache> cardDataProvider, Provider<CardsService> cardsProvider, Provider<CardService> tokenProvider, Provider<SchedulerProvider> settingsProvider, Provider<EncryptedRepository> flagProvider, Provider<Cache> featureProvider, Provider<StateSource> profileProvider, Provider<GalveLiaService> galveLiaProvider, Provider<AndroidPayService> androidPayProvider){
        return new PaymentCardModelFactory(module, contextProvider, cardDataProvider, cardsProvider, tokenProvider, settingsProvider, flagProvider, featureProvider, profileProvider, galveLiaProvider, androidPayProvider);
    }

    /**
     * Arguments follow provideAndroidPayRepository in order. context2 is the SchedulerProvider and
     * addCardDismisseService the EncryptedRepository.
     */
    public static InAppCardRepository providePaymentCardModel(AppModule3 module, Context context1, RequestCache cardData, CardsService cardsService, CardService cardService, SchedulerProvider context2, EncryptedRepository addCardDismisseService, Cache feature, StateSource profileService, GalveLiaService galveLiaService, AndroidPayService androidPayService) {
        return Preconditions.checkNotNullFromProvides(module.provideAndroidPayRepository(context1, cardData, cardsService, cardService, context2, addCardDismisseService, feature, profileService, galveLiaService, androidPayService));
    }

    /**
     * Each call draws all ten dependencies again, left to right, and no instance is kept here.
     */
    @Override
    public InAppCardRepository get() {
        return providePaymentCardModel(module, contextProvider.get(), cardDataProvider.get(), cardsProvider.get(), tokenProvider.get(), settingsProvider.get(), flagProvider.get(), featureProvider.get(), profileProvider.get(), galveLiaProvider.get(), androidPayProvider.get());
    }
}
