package app.di.factories;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Same inputs and result type as PicassoProvider, but it calls providePicassoClient, so the two
 * bindings differ only in the module method.
 */
public final class PicassoAltProvider implements Provider<Picasso> {

    public PicassoAltProvider(ApiModule component, Provider<Context> contextProvider,
                              Provider<OkHttpClient> okHttpClientProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final ApiModule component;

    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public static PicassoAltProvider create(ApiModule component,
                                            Provider<Context> contextProvider,
                                            Provider<OkHttpClient> okHttpClientProvider) {
        return new PicassoAltProvider(component, contextProvider, okHttpClientProvider);
    }

    /**
     * The module result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Picasso providePicassoAlt(ApiModule component, Context context,
                                        OkHttpClient client) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.providePicassoClient(context, client));
    }

    @Override
    public Picasso get() {
        return providePicassoAlt(component, contextProvider.get(), okHttpClientProvider.get());
    }
}
