/*
 * Supplies an OkHttpClient from the module's provideChannelOkHttpClient, fed with an
 * AuthHeaderInterceptor and a StethoInterceptor that get() resolves on every call; a null client
 * becomes a NullPointerException.
 */
package app.di.factories;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Provider;

import network.auth.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

/**
 * Yields a OkHttpClient through provideChannelOkHttpClient. Unlike InterceptorFactory, it also takes the
 * AuthHeaderInterceptor, which is passed first.
 */
public final class RetrofitFactory implements Provider {
    private final ApiModule module;
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    private final Provider<StethoInterceptor> stethoProvider;

    /**
     * provider is the AuthHeaderInterceptor source and provider2 the StethoInterceptor source;
     * their generic types differ, so passing them the other way round does not compile.
     */
    public RetrofitFactory(ApiModule apiModule, Provider<AuthHeaderInterceptor> provider, Provider<StethoInterceptor> provider2) {
        this.module = apiModule;
        this.authHeaderInterceptorProvider = provider;
        this.stethoProvider = provider2;
    }

    public static RetrofitFactory create(ApiModule apiModule, Provider<AuthHeaderInterceptor> provider, Provider<StethoInterceptor> provider2) {
        return new RetrofitFactory(apiModule, provider, provider2);
    }

    public static OkHttpClient provideRetrofit(ApiModule module, AuthHeaderInterceptor authHeaderInterceptor, StethoInterceptor stethoInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideChannelOkHttpClient(authHeaderInterceptor, stethoInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Nothing is cached, so two get() calls ask the module twice.
        return provideRetrofit(this.module, this.authHeaderInterceptorProvider.get(), this.stethoProvider.get());
    }
}
