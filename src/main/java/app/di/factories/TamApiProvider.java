/*
 * Adapts ApiModule.provideTamApi to javax.inject.Provider, so a TamAPI can be requested with no
 * arguments. Construction stores the module and fifteen dependency providers. Each get() fetches
 * one value from every provider in parameter order and passes them with the module to the static
 * provideTamApi, which forwards them and refuses a null result with NullPointerException. Compared
 * with ProductionApiProvider, it takes a TamErrorConverter in place of ErrorResponseConverter,
 * takes no AuthHeaderInterceptor or HttpStatusTracker, and adds one more interceptor provider just
 * before the ClientIdInterceptor one. Nothing is cached, so each get() calls the module again.
 */
package app.di.factories;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.valrevan.service.api.TamAPI;
import com.valrevan.service.api.TamErrorConverter;

import analytics.AnalyticsTracker;
import app.api.NetworkActivityInterceptor;
import app.asset.RequestSelectorStore;
import app.core.ServerEnvironment;
import app.serialization.Serializer;
import akamai.AkamaiInterceptor;
import network.auth.ClientIdInterceptor;
import io.reactivex.Scheduler;
import ssl.SslModel;

import javax.inject.Provider;

/**
 * Factory for TamAPI.
 */
public final class TamApiProvider implements Provider<TamAPI> {
    /**
     * Stores the references without calling any provider, so every dependency is resolved later,
     * once per get().
     */
    public TamApiProvider(ApiModule module,
                          Provider<Context> contextProvider,
                          Provider<ServerEnvironment> serverEnvironmentProvider,
                          Provider<Long> timeoutProvider,
                          Provider<Integer> delayProvider,
                          Provider<Serializer> serializerProvider,
                          Provider<RequestSelectorStore> requestSelectorStoreProvider,
                          Provider<StethoInterceptor> stethoInterceptorProvider,
                          Provider<TamErrorConverter> errorConverterProvider,
                          Provider<SslModel> sslModelProvider,
                          Provider<Boolean> loggingEnabledProvider,
                          Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider,
                          Provider<AnalyticsTracker> analyticsTrackerProvider,
                          Provider<Scheduler> uiSchedulerProvider,
                          Provider<AkamaiInterceptor> akamaiInterceptorProvider,
                          Provider<ClientIdInterceptor> clientIdInterceptorProvider) {
        // Fields are set by name, so the declaration order below need not match this parameter
        // order; only the positional order in create, get and provideTamApi must line up.
        this.module = module;
        this.contextProvider = contextProvider;
        this.serverEnvironmentProvider = serverEnvironmentProvider;
        this.timeoutProvider = timeoutProvider;
        this.delayProvider = delayProvider;
        this.serializerProvider = serializerProvider;
        this.requestSelectorStoreProvider = requestSelectorStoreProvider;
        this.stethoInterceptorProvider = stethoInterceptorProvider;
        this.errorConverterProvider = errorConverterProvider;
        this.sslModelProvider = sslModelProvider;
        this.loggingEnabledProvider = loggingEnabledProvider;
        this.networkActivityInterceptorProvider = networkActivityInterceptorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.akamaiInterceptorProvider = akamaiInterceptorProvider;
        this.clientIdInterceptorProvider = clientIdInterceptorProvider;
    }

    private final ApiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ServerEnvironment> serverEnvironmentProvider;
    /**
     * Unboxed into the long timeout on every get(); a null from this provider throws
     * NullPointerException before provideTamApi runs.
     */
    private final Provider<Long> timeoutProvider;
    /**
     * Unboxed into the int delay the same way, with the same failure on null.
     */
    private final Provider<Integer> delayProvider;
    private final Provider<app.serialization.Serializer> serializerProvider;
    private final Provider<RequestSelectorStore> requestSelectorStoreProvider;
    private final Provider<StethoInterceptor> stethoInterceptorProvider;
    private final Provider<TamErrorConverter> errorConverterProvider;
    private final Provider<SslModel> sslModelProvider;
    /**
     * Unboxed into isLogging per call, so a null Boolean fails get(), and a provider whose value
     * changes gives later APIs a different logging setting.
     */
    private final Provider<Boolean> loggingEnabledProvider;
    private final Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<AkamaiInterceptor> akamaiInterceptorProvider;
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;

    /**
     * Static twin of the constructor in the same parameter order. Null providers are not rejected
     * here and only fail when get() calls them.
     */
    public static TamApiProvider create(ApiModule module,
                                        Provider<Context> contextProvider,
                                        Provider<ServerEnvironment> serverEnvironmentProvider,
                                        Provider<Long> timeoutProvider,
                                        Provider<Integer> delayProvider,
                                        Provider<Serializer> serializerProvider,
                                        Provider<RequestSelectorStore> requestSelectorStoreProvider,
                                        Provider<StethoInterceptor> stethoInterceptorProvider,
                                        Provider<TamErrorConverter> errorConverterProvider,
                                        Provider<SslModel> sslModelProvider,
                                        Provider<Boolean> loggingEnabledProvider,
                                        Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider,
                                        Provider<AnalyticsTracker> analyticsTrackerProvider,
                                        Provider<Scheduler> uiSchedulerProvider,
                                        Provider<AkamaiInterceptor> akamaiInterceptorProvider,
                                        Provider<ClientIdInterceptor> clientIdInterceptorProvider) {
        return new TamApiProvider(module, contextProvider, serverEnvironmentProvider, timeoutProvider, delayProvider, serializerProvider,
                requestSelectorStoreProvider, stethoInterceptorProvider, errorConverterProvider, sslModelProvider, loggingEnabledProvider, networkActivityInterceptorProvider, analyticsTrackerProvider, uiSchedulerProvider, akamaiInterceptorProvider, clientIdInterceptorProvider);
    }

    /**
     * loggingEnabledProvider feeds isLogging. All argument types are distinct, so a swapped
     * argument is a compile error.
     */
    public static TamAPI provideTamApi(ApiModule module, Context context,
                                       ServerEnvironment serverEnvironment,
                                       long timeout,
                                       int delay,
                                       app.serialization.Serializer serializer,
                                       RequestSelectorStore requestSelectorStore,
                                       StethoInterceptor stethoInterceptor,
                                       TamErrorConverter errorConverter,
                                       SslModel sslModel,
                                       boolean isLogging,
                                       NetworkActivityInterceptor networkActivityInterceptor,
                                       AnalyticsTracker analyticsTracker,
                                       Scheduler uiScheduler,
                                       AkamaiInterceptor akamaiInterceptor,
                                       ClientIdInterceptor clientIdInterceptor) {
        // The arguments follow ApiModule.provideTamApi in order, and the module result passes
        // through dagger.internal.Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTamApi(context, serverEnvironment, timeout,
                delay, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, isLogging,
                networkActivityInterceptor, analyticsTracker, uiScheduler, akamaiInterceptor, clientIdInterceptor));
    }

    /**
     * Arguments are evaluated left to right, so contextProvider is asked first and
     * clientIdInterceptorProvider last. An exception from any provider stops the later calls and
     * the module call.
     */
    @Override
    public TamAPI get() {
        return provideTamApi(module, contextProvider.get(),
                serverEnvironmentProvider.get(), timeoutProvider.get(), delayProvider.get(),
                serializerProvider.get(), requestSelectorStoreProvider.get(), stethoInterceptorProvider.get(), errorConverterProvider.get(),
                sslModelProvider.get(), loggingEnabledProvider.get(), networkActivityInterceptorProvider.get(), analyticsTrackerProvider.get(), uiSchedulerProvider.get(), akamaiInterceptorProvider.get(), clientIdInterceptorProvider.get());
    }
}
