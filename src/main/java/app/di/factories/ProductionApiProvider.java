/*
 * Adapts ApiModule.provideProductionApi to javax.inject.Provider, so a ProductionApi can be
 * requested with no arguments. The constructor or create stores the module and sixteen dependency
 * providers. Each get() pulls one value from every provider, in parameter order, and hands them
 * with the module to the static provideProductionApi, which forwards them to the module and turns
 * a null result into a NullPointerException. The class keeps no instance of its own, so every
 * get() calls the module again, and whether the pieces are shared depends on the providers passed
 * in.
 */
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
     * Only stores references and calls no provider here. Dependencies are resolved on each get(),
     * so a failing provider shows up at that point, not at construction.
     */
    public ProductionApiProvider(ApiModule module,
                                 Provider<Context> contextProvider,
                                 Provider<ServerEnvironment> serverEnvironmentProvider,
                                 Provider<Long> timeoutProvider,
                                 Provider<Integer> delayProvider,
                                 Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
                                 Provider<Serializer> serializerProvider,
                                 Provider<RequestSelectorStore> requestSelectorStoreProvider,
                                 Provider<StethoInterceptor> stethoInterceptorProvider,
                                 Provider<ErrorResponseConverter> errorResponseConverterProvider,
                                 Provider<SslModel> sslModelProvider,
                                 Provider<Boolean> loggingEnabledProvider,
                                 Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider,
                                 Provider<ClientIdInterceptor> clientIdInterceptorProvider,
                                 Provider<HttpStatusTracker> httpStatusTrackerProvider,
                                 Provider<AnalyticsTracker> analyticsTrackerProvider,
                                 Provider<Scheduler> uiSchedulerProvider) {
        // The fields below are declared in a different order from these parameters, which changes
        // nothing because each field is assigned by name.
        this.module = module;
        this.contextProvider = contextProvider;
        this.serverEnvironmentProvider = serverEnvironmentProvider;
        this.timeoutProvider = timeoutProvider;
        this.delayProvider = delayProvider;
        this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
        this.serializerProvider = serializerProvider;
        this.requestSelectorStoreProvider = requestSelectorStoreProvider;
        this.stethoInterceptorProvider = stethoInterceptorProvider;
        this.errorResponseConverterProvider = errorResponseConverterProvider;
        this.sslModelProvider = sslModelProvider;
        this.loggingEnabledProvider = loggingEnabledProvider;
        this.networkActivityInterceptorProvider = networkActivityInterceptorProvider;
        this.clientIdInterceptorProvider = clientIdInterceptorProvider;
        this.httpStatusTrackerProvider = httpStatusTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    private final ApiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ServerEnvironment> serverEnvironmentProvider;
    /**
     * Boxed Long that get() unboxes into the long timeout parameter, so a provider returning null
     * throws NullPointerException before the module is reached.
     */
    private final Provider<Long> timeoutProvider;
    /**
     * Boxed Integer unboxed into the int delay parameter; a null value fails the same way as the
     * timeout.
     */
    private final Provider<Integer> delayProvider;
    private final Provider<app.serialization.Serializer> serializerProvider;
    private final Provider<RequestSelectorStore> requestSelectorStoreProvider;
    private final Provider<StethoInterceptor> stethoInterceptorProvider;
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    private final Provider<ErrorResponseConverter> errorResponseConverterProvider;
    private final Provider<SslModel> sslModelProvider;
    /**
     * Unboxed into isLogging on each get(), so a null Boolean throws NullPointerException, and the
     * value can differ from one call to the next if the provider changes it.
     */
    private final Provider<Boolean> loggingEnabledProvider;
    private final Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider;
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;
    private final Provider<HttpStatusTracker> httpStatusTrackerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Static counterpart of the constructor with the same parameter order. It adds no checks, so
     * null providers are accepted and fail only when get() dereferences them.
     */
    public static ProductionApiProvider create(ApiModule module,
                                               Provider<Context> contextProvider,
                                               Provider<ServerEnvironment> serverEnvironmentProvider,
                                               Provider<Long> timeoutProvider,
                                               Provider<Integer> delayProvider,
                                               Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
                                               Provider<app.serialization.Serializer> serializerProvider,
                                               Provider<RequestSelectorStore> requestSelectorStoreProvider,
                                               Provider<StethoInterceptor> stethoInterceptorProvider,
                                               Provider<ErrorResponseConverter> errorResponseConverterProvider,
                                               Provider<SslModel> sslModelProvider,
                                               Provider<Boolean> loggingEnabledProvider,
                                               Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider,
                                               Provider<ClientIdInterceptor> clientIdInterceptorProvider,
                                               Provider<HttpStatusTracker> httpStatusTrackerProvider,
                                               Provider<AnalyticsTracker> analyticsTrackerProvider,
                                               Provider<Scheduler> uiSchedulerProvider) {
        // Each call returns a new factory; two factories built from the same providers share those
        // providers and nothing else.
        return new ProductionApiProvider(module, contextProvider, serverEnvironmentProvider, timeoutProvider, delayProvider, authHeaderInterceptorProvider,
                serializerProvider, requestSelectorStoreProvider, stethoInterceptorProvider, errorResponseConverterProvider, sslModelProvider, loggingEnabledProvider, networkActivityInterceptorProvider, clientIdInterceptorProvider, httpStatusTrackerProvider, analyticsTrackerProvider, uiSchedulerProvider);
    }

    /**
     * loggingEnabledProvider feeds isLogging. Every argument has its own type, so swapping any
     * two of them fails to compile rather than miswiring.
     */
    public static ProductionApi provideProductionApi(ApiModule module, Context context,
                                                     ServerEnvironment serverEnvironment,
                                                     long timeout,
                                                     int delay,
                                                     AuthHeaderInterceptor authHeaderInterceptor,
                                                     app.serialization.Serializer serializer,
                                                     RequestSelectorStore requestSelectorStore,
                                                     StethoInterceptor stethoInterceptor,
                                                     ErrorResponseConverter errorResponseConverter,
                                                     SslModel sslModel,
                                                     boolean isLogging,
                                                     NetworkActivityInterceptor networkActivityInterceptor,
                                                     ClientIdInterceptor clientIdInterceptor,
                                                     HttpStatusTracker httpStatusTracker,
                                                     AnalyticsTracker analyticsTracker,
                                                     Scheduler uiScheduler) {
        // The arguments follow ApiModule.provideProductionApi in order, and the module result
        // passes through dagger.internal.Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideProductionApi(context, serverEnvironment,
                timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore,
                stethoInterceptor, errorResponseConverter, sslModel, isLogging, networkActivityInterceptor, clientIdInterceptor,httpStatusTracker, analyticsTracker, uiScheduler));
    }

    /**
     * Java evaluates arguments left to right, so the providers are called in the listed order,
     * starting with contextProvider. If one throws, the later ones are not called and the module
     * is never reached.
     */
    @Override
    public ProductionApi get() {
        return provideProductionApi(module, contextProvider.get(),
                serverEnvironmentProvider.get(), timeoutProvider.get(), delayProvider.get(),
                authHeaderInterceptorProvider.get(), serializerProvider.get(), requestSelectorStoreProvider.get(), stethoInterceptorProvider.get(), errorResponseConverterProvider.get(),
                sslModelProvider.get(), loggingEnabledProvider.get(), networkActivityInterceptorProvider.get(), clientIdInterceptorProvider.get(),
                httpStatusTrackerProvider.get(), analyticsTrackerProvider.get(), uiSchedulerProvider.get());
    }
}
