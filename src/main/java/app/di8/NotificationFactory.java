/*
 * Builds an OnBoardingModel by passing nine dependencies to
 * AppModule3.provideOnBoardingRepository. These are an Android Context, the EncryptedRepository,
 * account, card, user and open-account sources, a SchedulerProvider, a StateSource and an
 * InAppCardRepository. The providers are stored at construction and only queried in get(). get()
 * feeds their results through the static provideNotification helper, which also serves callers
 * that already hold the instances.
 */
package app.di8;

import android.content.Context;

import accounts.AccountRepository;
import app.auth.UserRepository;
import app.cards3.CardService;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.cards2.InAppCardRepository;
import onboarding.OnBoardingModel;
import app.account.openaccount.OpenAccountApi;
import app.security.EncryptedRepository;

import javax.inject.Provider;

public final class NotificationFactory implements Provider {
    private final AppModule3 module;
    private final Provider<Context> contextProvider;
    private final Provider<EncryptedRepository> cacheProvider;
    private final Provider<AccountRepository> repositoryProvider;
    private final Provider<CardService> tokenProvider;
    private final Provider<UserRepository> sessionProvider;
    private final Provider<OpenAccountApi> clientProvider;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<StateSource> contextHolderProvider;
    /**
     * Holds the InAppCardRepository provider, which supplies the last argument to
     * provideOnBoardingRepository.
     */
    private final Provider<InAppCardRepository> analyticsProvider;

    /**
     * Nine providers plus the module, stored in parameter order. None is called here, so a missing
     * binding or a null provider only surfaces at get().
     */
    public NotificationFactory(AppModule3 appModule3, Provider<Context> provider, Provider<EncryptedRepository> provider2, Provider<AccountRepository> provider3, Provider<CardService> provider4, Provider<UserRepository> provider5, Provider<OpenAccountApi> provider6, Provider<SchedulerProvider> provider7, Provider<StateSource> provider8, Provider<InAppCardRepository> provider9) {
        this.module = appModule3;
        this.contextProvider = provider;
        this.cacheProvider = provider2;
        this.repositoryProvider = provider3;
        this.tokenProvider = provider4;
        this.sessionProvider = provider5;
        this.clientProvider = provider6;
        this.settingsProvider = provider7;
        this.contextHolderProvider = provider8;
        this.analyticsProvider = provider9;
    }

    /**
     * Static factory with the constructor's exact parameter list. It simply forwards the
     * arguments.
     */
    public static NotificationFactory create(AppModule3 appModule3, Provider<Context> provider, Provider<EncryptedRepository> provider2, Provider<AccountRepository> provider3, Provider<CardService> provider4, Provider<UserRepository> provider5, Provider<OpenAccountApi> provider6, Provider<SchedulerProvider> provider7, Provider<StateSource> provider8, Provider<InAppCardRepository> provider9) {
        return new NotificationFactory(appModule3, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Parameters after the module line up one-to-one with provideOnBoardingRepository. The
     * CardService and AccountRepository are passed in the third and fourth module slots.
     */
    public static OnBoardingModel provideNotification(AppModule3 appModule3, Context context, EncryptedRepository encryptedRepository, AccountRepository accountDataSource, CardService tokenRepository, UserRepository userRepository, OpenAccountApi openAccountApi, SchedulerProvider schedulerProvider, StateSource contextHolder, InAppCardRepository inAppCardDataSource) {
        // checkNotNullFromProvides turns a null result from the module into a
        // NullPointerException, so an OnBoardingModel is always returned or an exception thrown.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideOnBoardingRepository(context, encryptedRepository, accountDataSource, tokenRepository, userRepository, openAccountApi, schedulerProvider, contextHolder, inAppCardDataSource));
    }

    @Override
    public OnBoardingModel get() {
        // Fetches the nine dependencies left to right, Context first and InAppCardRepository last.
        // It then calls the module again, so repeated get() calls rebuild the model unless the
        // module itself caches.
        return provideNotification(this.module, this.contextProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.tokenProvider.get(), this.sessionProvider.get(), this.clientProvider.get(), this.settingsProvider.get(), this.contextHolderProvider.get(), this.analyticsProvider.get());
    }
}
