/*
 * Supplies the app's AnalyticsTracker by calling AppModule.provideAnalyticsTracker with eight
 * dependencies: Context, ServerEnvironment, AppComponent, Serializer, StateSource, a String, a
 * StethoInterceptor and a TimeSource. The constructor and create store the AppModule and one
 * provider per dependency. Each get() resolves every provider and passes the values to the static
 * provideAnalyticsTracker, which runs the module method and rejects a null result. That module
 * method builds a Crashlytics-based tracker inside an AnalyticsTrackerImpl and adds a
 * SumoAnalyticsTracker to it.
 */
package app.di8;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import analytics3.AppComponent;
import app.common.StateSource;
import app.core.ServerEnvironment;
import app.serialization.Serializer;
import app.time.TimeSource;

import dagger.internal.Preconditions;

public final class NetworkModuleFactory implements Provider {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ServerEnvironment> serverEnvironmentProvider;

    private final Provider<AppComponent> appComponentProvider;

    private final Provider<Serializer> serializerProvider;

    private final Provider<StateSource> stateSourceProvider;

    /**
     * Holds the only String dependency. Its value becomes the platformMacId parameter of
     * AppModule.provideAnalyticsTracker, which forwards it to the SumoAnalyticsTracker.
     */
    private final Provider<String> macIdProvider;

    private final Provider<StethoInterceptor> stethoInterceptorProvider;

    private final Provider<TimeSource> timeSourceProvider;

    public NetworkModuleFactory(AppModule module, Provider<Context> contextProvider,
                                Provider<ServerEnvironment> serverEnvironmentProvider,
                                Provider<AppComponent> appComponentProvider,
                                Provider<Serializer> serializerProvider,
                                Provider<StateSource> stateSourceProvider, Provider<String> stringProvider,
                                Provider<StethoInterceptor> stethoInterceptorProvider,
                                Provider<TimeSource> timeSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serverEnvironmentProvider = serverEnvironmentProvider;
        this.appComponentProvider = appComponentProvider;
        this.serializerProvider = serializerProvider;
        this.stateSourceProvider = stateSourceProvider;
        // The constructor parameter is called stringProvider but is stored as macIdProvider. It
        // reaches the module's String parameter by position alone, since no other argument has
        // that type.
        macIdProvider = stringProvider;
        this.stethoInterceptorProvider = stethoInterceptorProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    public static NetworkModuleFactory create(AppModule module,
                                              Provider<Context> contextProvider,
                                              Provider<ServerEnvironment> serverEnvironmentProvider,
                                              Provider<AppComponent> appComponentProvider,
                                              Provider<Serializer> serializerProvider,
                                              Provider<StateSource> stateSourceProvider, Provider<String> stringProvider,
                                              Provider<StethoInterceptor> stethoInterceptorProvider,
                                              Provider<TimeSource> timeSourceProvider) {
        return new NetworkModuleFactory(module, contextProvider, serverEnvironmentProvider,
                appComponentProvider, serializerProvider, stateSourceProvider, stringProvider,
                stethoInterceptorProvider, timeSourceProvider);
    }

    public static AnalyticsTracker provideAnalyticsTracker(AppModule appModule,
                                                           Context context,
                                                           ServerEnvironment serverEnvironment,
                                                           AppComponent appComponent, Serializer serializer,
                                                           StateSource stateSource, String string,
                                                           StethoInterceptor stethoInterceptor,
                                                           TimeSource timeSource) {
        // The parameter named string is the value that becomes the module's platformMacId. The
        // tracker built by the module is null-checked by Dagger's Preconditions before being
        // returned.
        return Preconditions.checkNotNullFromProvides(appModule.provideAnalyticsTracker(context, serverEnvironment,
                appComponent, serializer, stateSource, string, stethoInterceptor, timeSource));
    }

    @Override
    public AnalyticsTracker get() {
        // As written in AppModule, the module method builds new tracker objects on every run, so
        // two get() calls give two separate tracker chains.
        return provideAnalyticsTracker(module, contextProvider.get(), serverEnvironmentProvider.get(),
                appComponentProvider.get(), serializerProvider.get(), stateSourceProvider.get(),
                macIdProvider.get(), stethoInterceptorProvider.get(), timeSourceProvider.get());
    }
}
