package app.di.factories;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Provider;

/**
 * Has no inputs, so each get() returns whatever the module's provideStethoInterceptor returns for
 * that call.
 */
public final class StethoInterceptorProvider implements Provider<StethoInterceptor> {

    public StethoInterceptorProvider(ApiModule component) {
        this.component = component;
    }

    private final ApiModule component;

    public static StethoInterceptorProvider create(ApiModule component) {
        return new StethoInterceptorProvider(component);
    }

    public static StethoInterceptor provideStethoInterceptor(ApiModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideStethoInterceptor());
    }

    @Override
    public StethoInterceptor get() {
        return provideStethoInterceptor(component);
    }
}
