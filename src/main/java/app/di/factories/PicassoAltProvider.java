package app.di.factories;

import android.content.Context;

import com.squareup.picasso.q_2;

import x20.d0_2;

import javax.inject.Provider;

/**
 * Same inputs and result type as PicassoProvider, but it calls providePicassoClient, so the two
 * bindings differ only in the module method.
 */
public final class PicassoAltProvider implements Provider<q_2> {

    public PicassoAltProvider(ApiModule component, Provider<Context> contextProvider,
                              Provider<d0_2> sessionProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    private final ApiModule component;

    private final Provider<Context> contextProvider;

    private final Provider<d0_2> sessionProvider;

    public static PicassoAltProvider create(ApiModule component,
                                            Provider<Context> contextProvider,
                                            Provider<d0_2> sessionProvider) {
        return new PicassoAltProvider(component, contextProvider, sessionProvider);
    }

    /**
     * The module result passes through o00.c_2.d before it is returned.
     */
    public static q_2 providePicassoAlt(ApiModule component, Context context,
                                        d0_2 client) {
        return o00.c_2.d(component.providePicassoClient(context, client));
    }

    @Override
    public q_2 get() {
        return providePicassoAlt(component, contextProvider.get(), sessionProvider.get());
    }
}
