package app.di8;

import reactive.subject.a_2;

import ssl.SslModel;
import ssl.SslRetryHandler;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the SslRetryHandler from AppModule3, an SslModel and an a_2 typed with Boolean.
 */
public final class FlagProviderFactory implements Provider<SslRetryHandler> {
    private final AppModule3 module;
    private final Provider<SslModel> gatewayProvider;

    /**
     * The provider must supply an a_2<Boolean>; an a_2 with another type argument does not compile
     * here.
     */
    private final Provider<a_2<Boolean>> predicateProvider;

    public FlagProviderFactory(AppModule3 module, Provider<SslModel> gatewayProvider, Provider<a_2<Boolean>> predicateProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.predicateProvider = predicateProvider;
    }

    public static FlagProviderFactory create(AppModule3 module, Provider<SslModel> gatewayProvider, Provider<a_2<Boolean>> predicateProvider){
        return new FlagProviderFactory(module, gatewayProvider, predicateProvider);
    }

    public static SslRetryHandler provideFlagProvider(AppModule3 module, SslModel gateway1, a_2<Boolean> predicate) {
        return Preconditions.checkNotNullFromProvides(module.provideSslRetryHandler(gateway1, predicate));
    }

    @Override
    public SslRetryHandler get() {
        return provideFlagProvider(module, gatewayProvider.get(), predicateProvider.get());
    }
}
