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
     * Unlike ProductionApiProvider, it takes no AuthHeaderInterceptor or HttpStatusTracker, and it
     * uses a TamErrorConverter. Keep the argument order the same across the constructor, create,
     * provideTamApi and get.
     */
    public TamApiProvider(ApiModule component,
                          Provider<Context> contextProvider,
                          Provider<ServerEnvironment> repositoryProvider,
                          Provider<Long> timeoutProvider,
                          Provider<Integer> retryCountProvider,
                          Provider<Serializer> cacheProvider,
                          Provider<RequestSelectorStore> analyticsProvider,
                          Provider<StethoInterceptor> interceptorProvider,
                          Provider<TamErrorConverter> errorConverterProvider,
                          Provider<SslModel> sslModelProvider,
                          Provider<Boolean> debugProvider,
                          Provider<NetworkActivityInterceptor> sessionProvider,
                          Provider<AnalyticsTracker> analyticsTrackerProvider,
                          Provider<Scheduler> converterProvider,
                          Provider<AkamaiInterceptor> akamaiInterceptorProvider,
                          Provider<ClientIdInterceptor> clientIdInterceptorProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.timeoutProvider = timeoutProvider;
        this.retryCountProvider = retryCountProvider;
        this.cacheProvider = cacheProvider;
        this.analyticsProvider = analyticsProvider;
        this.interceptorProvider = interceptorProvider;
        this.errorConverterProvider = errorConverterProvider;
        this.sslModelProvider = sslModelProvider;
        this.debugProvider = debugProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.converterProvider = converterProvider;
        this.akamaiInterceptorProvider = akamaiInterceptorProvider;
        this.clientIdInterceptorProvider = clientIdInterceptorProvider;
    }

    private final ApiModule component;
    private final Provider<Context> contextProvider;
    private final Provider<ServerEnvironment> repositoryProvider;
    /**
     * get() unboxes this value to long, so a null value throws NullPointerException.
     */
    private final Provider<Long> timeoutProvider;
    /**
     * get() unboxes this value to int, so a null value throws as well.
     */
    private final Provider<Integer> retryCountProvider;
    private final Provider<app.serialization.Serializer> cacheProvider;
    private final Provider<RequestSelectorStore> analyticsProvider;
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<TamErrorConverter> errorConverterProvider;
    private final Provider<SslModel> sslModelProvider;
    /**
     * get() unboxes this value into isLogging, so a null value throws.
     */
    private final Provider<Boolean> debugProvider;
    private final Provider<NetworkActivityInterceptor> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Scheduler> converterProvider;
    private final Provider<AkamaiInterceptor> akamaiInterceptorProvider;
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;

    public static TamApiProvider create(ApiModule component,
                                        Provider<Context> contextProvider,
                                        Provider<ServerEnvironment> repositoryProvider,
                                        Provider<Long> timeoutProvider,
                                        Provider<Integer> retryCountProvider,
                                        Provider<Serializer> cacheProvider,
                                        Provider<RequestSelectorStore> analyticsProvider,
                                        Provider<StethoInterceptor> interceptorProvider,
                                        Provider<TamErrorConverter> errorConverterProvider,
                                        Provider<SslModel> sslModelProvider,
                                        Provider<Boolean> debugProvider,
                                        Provider<NetworkActivityInterceptor> sessionProvider,
                                        Provider<AnalyticsTracker> analyticsTrackerProvider,
                                        Provider<Scheduler> converterProvider,
                                        Provider<AkamaiInterceptor> akamaiInterceptorProvider,
                                        Provider<ClientIdInterceptor> clientIdInterceptorProvider) {
        return new TamApiProvider(component, contextProvider, repositoryProvider, timeoutProvider, retryCountProvider, cacheProvider,
                analyticsProvider, interceptorProvider, errorConverterProvider, sslModelProvider, debugProvider, sessionProvider, analyticsTrackerProvider, converterProvider, akamaiInterceptorProvider, clientIdInterceptorProvider);
    }

    /**
     * debugProvider feeds isLogging and converterProvider feeds uiScheduler. All argument types
     * are distinct, so a swapped argument is a compile error.
     */
    public static TamAPI provideTamApi(ApiModule component, Context context,
                                       ServerEnvironment repository,
                                       long timeout,
                                       int retryCount,
                                       app.serialization.Serializer cache,
                                       RequestSelectorStore analytics,
                                       StethoInterceptor interceptor,
                                       TamErrorConverter errorConverter,
                                       SslModel sslModel,
                                       boolean isLogging,
                                       NetworkActivityInterceptor sessionInterceptor,
                                       AnalyticsTracker analyticsTracker,
                                       Scheduler uiScheduler,
                                       AkamaiInterceptor akamaiInterceptor,
                                       ClientIdInterceptor clientIdInterceptor) {
        // The arguments follow ApiModule.provideTamApi in order, and the module result passes
        // through dagger.internal.Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideTamApi(context, repository, timeout,
                retryCount, cache, analytics, interceptor, errorConverter, sslModel, isLogging,
                sessionInterceptor, analyticsTracker, uiScheduler, akamaiInterceptor, clientIdInterceptor));
    }

    @Override
    public TamAPI get() {
        // All fifteen providers are asked again on every call, and nothing is cached here.
        return provideTamApi(component, contextProvider.get(),
                repositoryProvider.get(), timeoutProvider.get(), retryCountProvider.get(),
                cacheProvider.get(), analyticsProvider.get(), interceptorProvider.get(), errorConverterProvider.get(),
                sslModelProvider.get(), debugProvider.get(), sessionProvider.get(), analyticsTrackerProvider.get(), converterProvider.get(), akamaiInterceptorProvider.get(), clientIdInterceptorProvider.get());
    }
}
