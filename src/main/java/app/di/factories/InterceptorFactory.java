/*
 * Supplies an OkHttpClient built by the module's provideOkHttpClient from a StethoInterceptor
 * alone. get() resolves that provider each time, and a null client from the module becomes a
 * NullPointerException.
 */
package app.di.factories;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

/**
 * Yields a OkHttpClient from provideOkHttpClient with only the Stetho interceptor. RetrofitFactory yields
 * the same type with an AuthHeaderInterceptor added.
 */
public final class InterceptorFactory implements Provider {
    private final ApiModule module;
    /**
     * The only input resolved per call.
     */
    private final Provider<StethoInterceptor> stethoProvider;

    public InterceptorFactory(ApiModule apiModule, Provider<StethoInterceptor> stethoInterceptor) {
        this.module = apiModule;
        this.stethoProvider = stethoInterceptor;
    }

    public static InterceptorFactory create(ApiModule apiModule, Provider<StethoInterceptor> stethoInterceptor) {
        return new InterceptorFactory(apiModule, stethoInterceptor);
    }

    public static OkHttpClient provideInterceptor(ApiModule module, StethoInterceptor stetho) {
        // Nothing is cached here, so each get() yields whatever the module returns on that call.
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(stetho));
    }

    @Override
    public OkHttpClient get() {
        return provideInterceptor(this.module, this.stethoProvider.get());
    }
}
