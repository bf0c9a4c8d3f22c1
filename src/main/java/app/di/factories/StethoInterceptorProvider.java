package app.di.factories;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Provider;

/**
 * Has no inputs, so each get() returns whatever the module's provideStethoInterceptor returns for
 * that call.
 */
public final class StethoInterceptorProvider implements Provider<StethoInterceptor> {

    public StethoInterceptorProvider(ApiModule module) {
        this.module = module;
    }

    private final ApiModule module;

    public static StethoInterceptorProvider create(ApiModule module) {
        return new StethoInterceptorProvider(module);
    }

    public static StethoInterceptor provideStethoInterceptor(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStethoInterceptor());
    }

    @Override
    public StethoInterceptor get() {
        return provideStethoInterceptor(module);
    }
}
