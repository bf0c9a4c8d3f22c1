package app.di.factories;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Factory that builds the Picasso instance through ApiModule.providePicasso from a Context and a OkHttpClient
 * client.
 */
public final class PicassoProvider implements Provider<Picasso> {

    public PicassoProvider(ApiModule module, Provider<Context> contextProvider,
                           Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final ApiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public static PicassoProvider create(ApiModule module, Provider<Context> contextProvider,
                                         Provider<OkHttpClient> okHttpClientProvider) {
        return new PicassoProvider(module, contextProvider, okHttpClientProvider);
    }

    /**
     * Static so callers can reach the module without a factory instance; the module result passes
     * through dagger.internal.Preconditions.checkNotNullFromProvides.
     */
    public static Picasso providePicasso(ApiModule module, Context context,
                                     OkHttpClient client) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePicasso(context, client));
    }

    @Override
    public Picasso get() {
        return providePicasso(module, contextProvider.get(), okHttpClientProvider.get());
    }
}
