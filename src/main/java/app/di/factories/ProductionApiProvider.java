package app.di.factories;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.valrevan.service.api.ProductionApi;
import com.valrevan.service.api.network.HttpStatusTracker;

import analytics.AnalyticsTracker;
import app.api.NetworkActivityInterceptor;
import app.asset.RequestSelectorStore;
import app.core.ServerEnvironment;
import app.serialization.Serializer;
import network.auth.AuthHeaderInterceptor;
import network.auth.ClientIdInterceptor;
import network.error.ErrorResponseConverter;
import io.reactivex.Scheduler;
import ssl.SslModel;

import javax.inject.Provider;

/**
 * Factory for ProductionApi.
 */
public final class ProductionApiProvider implements Provider<ProductionApi> {
    /**
     * The parameter order differs from the field order. The constructor, create,
     * provideProductionApi and get must keep one shared sequence, because callers pass arguments
     * by position.
     */
    public ProductionApiProvider(ApiModule component,
                                 Provider<Context> contextProvider,
                                 Provider<ServerEnvironment> repositoryProvider,
                                 Provider<Long> timeoutProvider,
                                 Provider<Integer> retryCountProvider,
                                 Provider<AuthHeaderInterceptor> authProvider,
                                 Provider<Serializer> serializerProvider,
                                 Provider<RequestSelectorStore> analyticsProvider,
                                 Provider<StethoInterceptor> interceptorProvider,
                                 Provider<ErrorResponseConverter> headerProvider,
                                 Provider<SslModel> sslModelProvider,
                                 Provider<Boolean> debugProvider,
                                 Provider<NetworkActivityInterceptor> sessionProvider,
                                 Provider<ClientIdInterceptor> clientIdInterceptorProvider,
                                 Provider<HttpStatusTracker> statusTrackerProvider,
                                 Provider<AnalyticsTracker> analyticsTrackerProvider,
                                 Provider<Scheduler> converterProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.timeoutProvider = timeoutProvider;
        this.retryCountProvider = retryCountProvider;
        this.authProvider = authProvider;
        this.serializerProvider = serializerProvider;
        this.analyticsProvider = analyticsProvider;
        this.interceptorProvider = interceptorProvider;
        this.headerProvider = headerProvider;
        this.sslModelProvider = sslModelProvider;
        this.debugProvider = debugProvider;
        this.sessionProvider = sessionProvider;
        this.clientIdInterceptorProvider = clientIdInterceptorProvider;
        this.statusTrackerProvider = statusTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.converterProvider = converterProvider;
    }

    private final ApiModule component;
    private final Provider<Context> contextProvider;
    private final Provider<ServerEnvironment> repositoryProvider;
    /**
     * get() unboxes this value to long, so a provider that returns null throws a
     * NullPointerException there.
     */
    private final Provider<Long> timeoutProvider;
    /**
     * get() unboxes this value to int, so a null value throws there as well.
     */
    private final Provider<Integer> retryCountProvider;
    private final Provider<app.serialization.Serializer> serializerProvider;
    private final Provider<RequestSelectorStore> analyticsProvider;
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<AuthHeaderInterceptor> authProvider;
    private final Provider<ErrorResponseConverter> headerProvider;
    private final Provider<SslModel> sslModelProvider;
    /**
     * get() unboxes this value into isLogging, so a null value throws NullPointerException.
     */
    private final Provider<Boolean> debugProvider;
    private final Provider<NetworkActivityInterceptor> sessionProvider;
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;
    private final Provider<HttpStatusTracker> statusTrackerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Scheduler> converterProvider;

    public static ProductionApiProvider create(ApiModule component,
                                               Provider<Context> contextProvider,
                                               Provider<ServerEnvironment> repositoryProvider,
                                               Provider<Long> timeoutProvider,
                                               Provider<Integer> retryCountProvider,
                                               Provider<AuthHeaderInterceptor> authProvider,
                                               Provider<app.serialization.Serializer> serializerProvider,
                                               Provider<RequestSelectorStore> analyticsProvider,
                                               Provider<StethoInterceptor> interceptorProvider,
                                               Provider<ErrorResponseConverter> headerProvider,
                                               Provider<SslModel> sslModelProvider,
                                               Provider<Boolean> debugProvider,
                                               Provider<NetworkActivityInterceptor> sessionProvider,
                                               Provider<ClientIdInterceptor> clientIdInterceptorProvider,
                                               Provider<HttpStatusTracker> statusTrackerProvider,
                                               Provider<AnalyticsTracker> analyticsTrackerProvider,
                                               Provider<Scheduler> converterProvider) {
        return new ProductionApiProvider(component, contextProvider, repositoryProvider, timeoutProvider, retryCountProvider, authProvider,
                serializerProvider, analyticsProvider, interceptorProvider, headerProvider, sslModelProvider, debugProvider, sessionProvider, clientIdInterceptorProvider, statusTrackerProvider, analyticsTrackerProvider, converterProvider);
    }

    /**
     * debugProvider feeds isLogging and converterProvider feeds scheduler. Every argument has its
     * own type, so swapping any two of them fails to compile rather than miswiring.
     */
    public static ProductionApi provideProductionApi(ApiModule component, Context context,
                                                     ServerEnvironment repository,
                                                     long timeout,
                                                     int retryCount,
                                                     AuthHeaderInterceptor authInterceptor,
                                                     app.serialization.Serializer serializer,
                                                     RequestSelectorStore analytics,
                                                     StethoInterceptor interceptor,
                                                     ErrorResponseConverter headerInterceptor,
                                                     SslModel sslModel,
                                                     boolean isLogging,
                                                     NetworkActivityInterceptor sessionInterceptor,
                                                     ClientIdInterceptor clientInterceptor,
                                                     HttpStatusTracker httpStatusTracker,
                                                     AnalyticsTracker analyticsTracker,
                                                     Scheduler scheduler) {
        // The arguments follow ApiModule.provideProductionApi in order, and the module result
        // passes through dagger.internal.Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideProductionApi(context, repository,
                timeout, retryCount, authInterceptor, serializer, analytics,
                interceptor, headerInterceptor, sslModel, isLogging, sessionInterceptor, clientInterceptor,httpStatusTracker, analyticsTracker, scheduler));
    }

    @Override
    public ProductionApi get() {
        // Every provider is asked again on each call, so any reuse of instances depends on the
        // providers passed in and on the module.
        return provideProductionApi(component, contextProvider.get(),
                repositoryProvider.get(), timeoutProvider.get(), retryCountProvider.get(),
                authProvider.get(), serializerProvider.get(), analyticsProvider.get(), interceptorProvider.get(), headerProvider.get(),
                sslModelProvider.get(), debugProvider.get(), sessionProvider.get(), clientIdInterceptorProvider.get(),
                statusTrackerProvider.get(), analyticsTrackerProvider.get(), converterProvider.get());
    }
}
