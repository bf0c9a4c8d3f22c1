/*
 * Supplies a ChannelServicesAPI that the module's provideChannelServicesApi builds from the same
 * kinds of inputs as ApigeeAPIFactory, but with an ErrorResponseConverter in the error-converter
 * slot and an added TokenAuthenticator. Nothing is built at construction. get() resolves all
 * eighteen providers in argument order, then the static provideChannelServicesAPI forwards the
 * values to the module and throws NullPointerException if the module returns null. No result is
 * kept, so each get() asks the module again.
 */
package app.di.factories;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.network.HttpStatusTracker;

import app.serialization.Serializer;

import app.core.ServerEnvironment;

import app.asset.RequestSelectorStore;

import app.api.NetworkActivityInterceptor;

import akamai.AkamaiInterceptor;

import network.auth.AuthHeaderInterceptor;

import network.auth.ClientIdInterceptor;

import network.auth.TokenAuthenticator;

import network.error.ErrorResponseConverter;

import analytics.AnalyticsTracker;

import ssl.SslModel;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so the get() below narrows Object get(); code holding the
 * factory only as a Provider receives Object and must cast.
 */
public final class ChannelServicesAPIFactory implements Provider {
    private final Provider<ServerEnvironment> serverEnvironmentProvider;
    /**
     * Of the type AccountStoreFactory builds.
     */
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    /**
     * Of the type StoreFactory builds; ApigeeAPIFactory takes no TokenAuthenticator,
     * NewToBankAPIFactory does.
     */
    private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<SslModel> sslModelProvider;
    /**
     * Of the type ClientFactory builds.
     */
    private final Provider<AkamaiInterceptor> akamaiInterceptorProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Boolean> loggingEnabledProvider;
    private final Provider<Serializer> serializerProvider;
    /**
     * Of the type PreferencesFactory builds.
     */
    private final Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider;
    /**
     * Of the type ServiceCacheFactory builds, in the slot where ApigeeAPIFactory takes
     * errors.ErrorConverter.
     */
    private final Provider<ErrorResponseConverter> errorResponseConverterProvider;
    /**
     * Of the type ConfigFactory builds.
     */
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;
    /**
     * One ApiModule shared by every get(), held directly rather than through a provider.
     */
    private final ApiModule module;
    private final Provider<HttpStatusTracker> httpStatusTrackerProvider;
    private final Provider<RequestSelectorStore> requestSelectorStoreProvider;
    private final Provider<StethoInterceptor> stethoInterceptorProvider;
    /**
     * Integer here and int once passed on, as timeout is Long and then long; in these lists
     * timeout precedes delay.
     */
    private final Provider<Integer> delayProvider;
    private final Provider<Long> timeoutProvider;
    private final Provider<Context> context;

    /**
     * Stores providers only; a null provider passes unnoticed here and fails with
     * NullPointerException when get() calls it.
     */
    public ChannelServicesAPIFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> timeout, Provider<Integer> delay, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorResponseConverter> errorResponseConverter, Provider<SslModel> sslModel, Provider<Boolean> loggingEnabled, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> uiScheduler) {
        this.module = apiModule;
        this.context = context;
        this.serverEnvironmentProvider = serverEnvironment;
        this.timeoutProvider = timeout;
        this.delayProvider = delay;
        this.authHeaderInterceptorProvider = authHeaderInterceptor;
        this.serializerProvider = serializer;
        this.requestSelectorStoreProvider = requestSelectorStore;
        this.stethoInterceptorProvider = stethoInterceptor;
        this.errorResponseConverterProvider = errorResponseConverter;
        this.sslModelProvider = sslModel;
        this.loggingEnabledProvider = loggingEnabled;
        this.networkActivityInterceptorProvider = networkActivityInterceptor;
        this.akamaiInterceptorProvider = akamaiInterceptor;
        this.clientIdInterceptorProvider = clientIdInterceptor;
        this.httpStatusTrackerProvider = httpStatusTracker;
        this.tokenAuthenticatorProvider = tokenAuthenticator;
        this.analyticsTrackerProvider = analyticsTracker;
        this.uiSchedulerProvider = uiScheduler;
    }

    /**
     * Same parameter order as the constructor, with tokenAuthenticator between httpStatusTracker
     * and analyticsTracker; each position has its own generic type, so a misplaced argument fails
     * to compile.
     */
    public static ChannelServicesAPIFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> timeout, Provider<Integer> delay, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorResponseConverter> errorResponseConverter, Provider<SslModel> sslModel, Provider<Boolean> loggingEnabled, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> uiScheduler) {
        return new ChannelServicesAPIFactory(apiModule, context, serverEnvironment, timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorResponseConverter, sslModel, loggingEnabled, networkActivityInterceptor, akamaiInterceptor, clientIdInterceptor, httpStatusTracker, tokenAuthenticator, analyticsTracker, uiScheduler);
    }

    /**
     * Passes every input to the module unchanged and in the same order, with tokenAuthenticator
     * placed just before analyticsTracker.
     */
    public static ChannelServicesAPI provideChannelServicesAPI(ApiModule module, Context context, ServerEnvironment serverEnvironment, long timeout, int delay, AuthHeaderInterceptor authHeaderInterceptor, Serializer serializer, RequestSelectorStore requestSelectorStore, StethoInterceptor stethoInterceptor, ErrorResponseConverter errorResponseConverter, SslModel sslModel, boolean loggingEnabled, NetworkActivityInterceptor networkActivityInterceptor, AkamaiInterceptor akamaiInterceptor, ClientIdInterceptor clientIdInterceptor, HttpStatusTracker httpStatusTracker, TokenAuthenticator tokenAuthenticator, AnalyticsTracker analyticsTracker, Scheduler uiScheduler) {
        // checkNotNullFromProvides passes a non-null module result through unchanged; null becomes
        // a NullPointerException, so callers of this method never see null.
        return Preconditions.checkNotNullFromProvides(module.provideChannelServicesApi(context, serverEnvironment, timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorResponseConverter, sslModel, loggingEnabled, networkActivityInterceptor, akamaiInterceptor, clientIdInterceptor, httpStatusTracker, tokenAuthenticator, analyticsTracker, uiScheduler));
    }

    /**
     * Arguments are evaluated left to right, so context's provider runs first and uiScheduler's
     * last; if one throws, the providers after it are never called.
     */
    @Override
    public ChannelServicesAPI get() {
        // timeoutProvider, delayProvider and loggingEnabledProvider are unboxed here: a null from
        // any of them throws NullPointerException before the module is reached. Every dependency
        // is resolved anew on each call.
        return provideChannelServicesAPI(this.module, this.context.get(), this.serverEnvironmentProvider.get(), this.timeoutProvider.get(), this.delayProvider.get(), this.authHeaderInterceptorProvider.get(), this.serializerProvider.get(), this.requestSelectorStoreProvider.get(), this.stethoInterceptorProvider.get(), this.errorResponseConverterProvider.get(), this.sslModelProvider.get(), this.loggingEnabledProvider.get(), this.networkActivityInterceptorProvider.get(), this.akamaiInterceptorProvider.get(), this.clientIdInterceptorProvider.get(), this.httpStatusTrackerProvider.get(), this.tokenAuthenticatorProvider.get(), this.analyticsTrackerProvider.get(), this.uiSchedulerProvider.get());
    }
}
