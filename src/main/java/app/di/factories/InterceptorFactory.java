package app.di.factories;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Provider;

import x20.d0_2;

import o00.c_2;

/**
 * Yields a d0_2 from provideOkHttpClient with only the Stetho interceptor. RetrofitFactory yields
 * the same type with an AuthHeaderInterceptor added.
 */
public final class InterceptorFactory implements Provider {
    private final ApiModule module;
    private final Provider<StethoInterceptor> stethoProvider;

    public InterceptorFactory(ApiModule apiModule, Provider<StethoInterceptor> stethoInterceptor) {
        this.module = apiModule;
        this.stethoProvider = stethoInterceptor;
    }

    public static InterceptorFactory create(ApiModule apiModule, Provider<StethoInterceptor> stethoInterceptor) {
        return new InterceptorFactory(apiModule, stethoInterceptor);
    }

    public static d0_2 provideInterceptor(ApiModule module, StethoInterceptor stetho) {
        return c_2.d(module.provideOkHttpClient(stetho));
    }

    @Override
    public d0_2 get() {
        return provideInterceptor(this.module, this.stethoProvider.get());
    }
}
