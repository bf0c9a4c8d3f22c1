/*
 * Each get() resolves the three stored providers in constructor order and passes the values
 * through the static provideGalveLiaService. That method asks the module and throws
 * NullPointerException on null. Nothing is kept between calls.
 */
package app.di8;

import android.content.Context;

import com.valrevan.service.api.twofa.GalveLiaService;

import analytics.AnalyticsTracker;

import app.core.ServerEnvironment;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the GalveLiaService from ServiceModule, a Context, an AnalyticsTracker and a
 * ServerEnvironment.
 */
public final class GalveLiaServiceFactory implements Provider<GalveLiaService> {
    private final ServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsTracker> profileProvider;


    public GalveLiaServiceFactory(ServiceModule module, Provider<Context> contextProvider, Provider<AnalyticsTracker> profileProvider, Provider<ServerEnvironment> tokenProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileProvider = profileProvider;
        this.tokenProvider = tokenProvider;
    }

    /**
     * Declared after the constructor, yet Java still lets the constructor assign this final field;
     * its position in the class has no effect.
     */
    private final Provider<ServerEnvironment> tokenProvider;

    public static GalveLiaServiceFactory create(ServiceModule module, Provider<Context> contextProvider, Provider<AnalyticsTracker> profileProvider, Provider<ServerEnvironment> tokenProvider){
        return new GalveLiaServiceFactory(module, contextProvider, profileProvider, tokenProvider);
    }

    public static GalveLiaService provideGalveLiaService(ServiceModule module, Context context, AnalyticsTracker auth, ServerEnvironment tokenManager) {
        // The ServerEnvironment is passed as the module's third argument, named tokenManager here.
        return Preconditions.checkNotNullFromProvides(module.provideGalveLiaService(context, auth, tokenManager));
    }

    @Override
    public GalveLiaService get() {
        return provideGalveLiaService(module, contextProvider.get(), profileProvider.get(), tokenProvider.get());
    }
}
