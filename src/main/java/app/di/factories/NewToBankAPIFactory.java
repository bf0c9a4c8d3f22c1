/*
 * Supplies a NewToBankAPI built by the module's provideNewToBankApi from seventeen resolved
 * values. get() calls each provider in field order, and the static provideNewToBankAPI forwards
 * the values unchanged, throwing NullPointerException if the module returns null. Here the field
 * order, constructor order, create order and module order all match, so the lists can be compared
 * side by side when one is changed.
 */
package app.di.factories;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.valrevan.service.api.NewToBankAPI;
import com.valrevan.service.api.network.HttpStatusTracker;

import app.serialization.Serializer;

import app.core.ServerEnvironment;

import app.asset.RequestSelectorStore;

import app.api.NetworkActivityInterceptor;

import network.auth.AuthHeaderInterceptor;

import network.auth.ClientIdInterceptor;

import network.auth.TokenAuthenticator;

import app.service.error.ErrorConverter;

import analytics.AnalyticsTracker;

import ssl.SslModel;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds the NewToBankAPI. Unlike the Apigee and channel-services factories, it takes no
 * AkamaiInterceptor. It takes an ErrorConverter and a TokenAuthenticator instead.
 */
public final class NewToBankAPIFactory implements Provider {
    /**
     * Held directly, so one ApiModule instance serves every call.
     */
    private final ApiModule module;
    private final Provider<Context> context;
    private final Provider<ServerEnvironment> serverEnvironmentProvider;
    private final Provider<Long> timeoutProvider;
    private final Provider<Integer> delayProvider;
    /**
     * Of the type AccountStoreFactory builds.
     */
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    private final Provider<Serializer> serializerProvider;
    private final Provider<RequestSelectorStore> requestSelectorStoreProvider;
    private final Provider<StethoInterceptor> stethoInterceptorProvider;
    /**
     * app.service.error.ErrorConverter, the type SecureStoreFactory builds; it shares its simple
     * name with errors.ErrorConverter, which ApigeeAPIFactory takes and SessionFactory builds, so
     * the import decides which one is meant.
     */
    private final Provider<ErrorConverter> errorConverterProvider;
    private final Provider<SslModel> sslModelProvider;
    private final Provider<Boolean> loggingEnabledProvider;
    private final Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider;
    /**
     * Of the type ConfigFactory builds.
     */
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;
    private final Provider<HttpStatusTracker> httpStatusTrackerProvider;
    /**
     * Of the type StoreFactory builds, which hands the module lazy handles rather than resolved
     * values.
     */
    private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Takes any RxJava Scheduler; nothing in this class decides which one.
     */
    private final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Stores providers without calling or null-checking them; a null provider fails only when
     * get() reaches it.
     */
    public NewToBankAPIFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> timeout, Provider<Integer> delay, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> loggingEnabled, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> uiScheduler) {
        this.module = apiModule;
        this.context = context;
        this.serverEnvironmentProvider = serverEnvironment;
        this.timeoutProvider = timeout;
        this.delayProvider = delay;
        this.authHeaderInterceptorProvider = authHeaderInterceptor;
        this.serializerProvider = serializer;
        this.requestSelectorStoreProvider = requestSelectorStore;
        this.stethoInterceptorProvider = stethoInterceptor;
        this.errorConverterProvider = errorConverter;
        this.sslModelProvider = sslModel;
        this.loggingEnabledProvider = loggingEnabled;
        this.networkActivityInterceptorProvider = networkActivityInterceptor;
        this.clientIdInterceptorProvider = clientIdInterceptor;
        this.httpStatusTrackerProvider = httpStatusTracker;
        this.tokenAuthenticatorProvider = tokenAuthenticator;
        this.analyticsTrackerProvider = analyticsTracker;
        this.uiSchedulerProvider = uiScheduler;
    }

    /**
     * Mirrors the constructor's parameter order. Each parameter has its own generic type, so an
     * argument in the wrong slot does not compile.
     */
    public static NewToBankAPIFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> timeout, Provider<Integer> delay, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> loggingEnabled, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> uiScheduler) {
        return new NewToBankAPIFactory(apiModule, context, serverEnvironment, timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, loggingEnabled, networkActivityInterceptor, clientIdInterceptor, httpStatusTracker, tokenAuthenticator, analyticsTracker, uiScheduler);
    }

    /**
     * Both ends of the call use one order, from context to uiScheduler; the module is the only
     * argument not forwarded. A null from provideNewToBankApi makes checkNotNullFromProvides throw
     * NullPointerException.
     */
    public static NewToBankAPI provideNewToBankAPI(ApiModule module, Context context, ServerEnvironment serverEnvironment, long timeout, int delay, AuthHeaderInterceptor authHeaderInterceptor, Serializer serializer, RequestSelectorStore requestSelectorStore, StethoInterceptor stethoInterceptor, ErrorConverter errorConverter, SslModel sslModel, boolean loggingEnabled, NetworkActivityInterceptor networkActivityInterceptor, ClientIdInterceptor clientIdInterceptor, HttpStatusTracker httpStatusTracker, TokenAuthenticator tokenAuthenticator, AnalyticsTracker analyticsTracker, Scheduler uiScheduler) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankApi(context, serverEnvironment, timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, loggingEnabled, networkActivityInterceptor, clientIdInterceptor, httpStatusTracker, tokenAuthenticator, analyticsTracker, uiScheduler));
    }

    /**
     * Java evaluates these arguments left to right, so the providers run in list order and an
     * exception from one skips every provider after it.
     */
    @Override
    public NewToBankAPI get() {
        // timeoutProvider, delayProvider and loggingEnabledProvider are unboxed here: a null from
        // any of them throws NullPointerException. All providers are resolved again on every call.
        return provideNewToBankAPI(this.module, this.context.get(), this.serverEnvironmentProvider.get(), this.timeoutProvider.get(), this.delayProvider.get(), this.authHeaderInterceptorProvider.get(), this.serializerProvider.get(), this.requestSelectorStoreProvider.get(), this.stethoInterceptorProvider.get(), this.errorConverterProvider.get(), this.sslModelProvider.get(), this.loggingEnabledProvider.get(), this.networkActivityInterceptorProvider.get(), this.clientIdInterceptorProvider.get(), this.httpStatusTrackerProvider.get(), this.tokenAuthenticatorProvider.get(), this.analyticsTrackerProvider.get(), this.uiSchedulerProvider.get());
    }
}
