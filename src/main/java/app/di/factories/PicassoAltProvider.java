/*
 * Builds a Picasso through ApiModule.providePicassoClient rather than providePicasso, from the
 * same Context and OkHttpClient inputs. get() pulls both values from their providers and passes
 * them, with the module, to the static providePicassoAlt.
 */
package app.di.factories;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class PicassoAltProvider implements Provider<Picasso> {

    public PicassoAltProvider(ApiModule module, Provider<Context> contextProvider,
                              Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final ApiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public static PicassoAltProvider create(ApiModule module,
                                            Provider<Context> contextProvider,
                                            Provider<OkHttpClient> okHttpClientProvider) {
        return new PicassoAltProvider(module, contextProvider, okHttpClientProvider);
    }

    /**
     * The module result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Picasso providePicassoAlt(ApiModule module, Context context,
                                        OkHttpClient client) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePicassoClient(context, client));
    }

    @Override
    public Picasso get() {
        // Nothing is cached. Every get() fetches the Context first and then the client, and calls
        // the module again, so any sharing of instances must come from the module or the
        // providers.
        return providePicassoAlt(module, contextProvider.get(), okHttpClientProvider.get());
    }
}
