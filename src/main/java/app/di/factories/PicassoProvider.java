package app.di.factories;

import android.content.Context;

import com.squareup.picasso.q_2;

import x20.d0_2;

import javax.inject.Provider;

/**
 * Factory that builds the q_2 instance through ApiModule.providePicasso from a Context and a d0_2
 * client.
 */
public final class PicassoProvider implements Provider<q_2> {

    public PicassoProvider(ApiModule component, Provider<Context> contextProvider,
                           Provider<d0_2> sessionProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    private final ApiModule component;

    private final Provider<Context> contextProvider;

    private final Provider<d0_2> sessionProvider;

    public static PicassoProvider create(ApiModule component, Provider<Context> contextProvider,
                                         Provider<d0_2> sessionProvider) {
        return new PicassoProvider(component, contextProvider, sessionProvider);
    }

    /**
     * Static so callers can reach the module without a factory instance; the module result passes
     * through o00.c_2.d.
     */
    public static q_2 providePicasso(ApiModule component, Context context,
                                     d0_2 client) {
        return o00.c_2.d(component.providePicasso(context, client));
    }

    @Override
    public q_2 get() {
        return providePicasso(component, contextProvider.get(), sessionProvider.get());
    }
}
