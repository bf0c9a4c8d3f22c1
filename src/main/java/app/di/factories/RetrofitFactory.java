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
    private final Provider<AuthHeaderInterceptor> sourceProvider;
    private final Provider<StethoInterceptor> stethoProvider;

    public RetrofitFactory(ApiModule apiModule, Provider<AuthHeaderInterceptor> provider, Provider<StethoInterceptor> provider2) {
        this.module = apiModule;
        this.sourceProvider = provider;
        this.stethoProvider = provider2;
    }

    public static RetrofitFactory create(ApiModule apiModule, Provider<AuthHeaderInterceptor> provider, Provider<StethoInterceptor> provider2) {
        return new RetrofitFactory(apiModule, provider, provider2);
    }

    /**
     * Parameter names do not match their types: source is the AuthHeaderInterceptor and deviceInfo
     * is the StethoInterceptor.
     */
    public static OkHttpClient provideRetrofit(ApiModule module, AuthHeaderInterceptor source, StethoInterceptor deviceInfo) {
        return Preconditions.checkNotNullFromProvides(module.provideChannelOkHttpClient(source, deviceInfo));
    }

    @Override
    public OkHttpClient get() {
        return provideRetrofit(this.module, this.sourceProvider.get(), this.stethoProvider.get());
    }
}
