/*
 * Supplies an ApigeeAPI that the module's provideApigeeApi assembles from network interceptors, a
 * serializer, a converter, trackers, timing values and a Scheduler. The constructor and create
 * only store providers. get() resolves every one of them, and the static provideApigeeAPI forwards
 * the values to the module in the same order and rejects a null result. The static method can also
 * be called directly with ready values when no providers are at hand.
 */
package app.di.factories;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.valrevan.service.api.ApigeeAPI;
import com.valrevan.service.api.network.HttpStatusTracker;

import app.serialization.Serializer;

import app.core.ServerEnvironment;

import app.asset.RequestSelectorStore;

import app.api.NetworkActivityInterceptor;

import akamai.AkamaiInterceptor;

import network.auth.AuthHeaderInterceptor;

import network.auth.ClientIdInterceptor;

import errors.ErrorConverter;

import ssl.SslModel;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds the ApigeeAPI from seventeen dependencies plus the module. Field order differs from
 * constructor order, so the positional order of the constructor, create, provideApigeeAPI and
 * the module call is what binds each value to its slot.
 */
public final class ApigeeAPIFactory implements Provider {
    private final Provider<ServerEnvironment> serverEnvironmentProvider;
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<SslModel> sslModelProvider;
    /**
     * Of the type ClientFactory builds; ChannelServicesAPIFactory takes it too,
     * NewToBankAPIFactory does not.
     */
    private final Provider<AkamaiInterceptor> akamaiInterceptorProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Boolean> loggingEnabledProvider;
    private final Provider<Serializer> serializerProvider;
    private final Provider<NetworkActivityInterceptor> networkActivityInterceptorProvider;
    /**
     * Takes errors.ErrorConverter, the type SessionFactory builds; NewToBankAPIFactory takes a
     * different ErrorConverter, from app.service.error.
     */
    private final Provider<ErrorConverter> errorConverterProvider;
    private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;
    /**
     * Held as a plain reference, not a provider, so the same ApiModule instance serves every get()
     * call.
     */
    private final ApiModule module;
    private final Provider<HttpStatusTracker> httpStatusTrackerProvider;
    private final Provider<RequestSelectorStore> requestSelectorStoreProvider;
    private final Provider<StethoInterceptor> stethoInterceptorProvider;
    /**
     * Integer here and int in provideApigeeAPI, just as timeoutProvider is Long here and long
     * there; in every parameter list of this class timeout comes right before delay.
     */
    private final Provider<Integer> delayProvider;
    private final Provider<Long> timeoutProvider;
    /**
     * A Provider<Context>, despite lacking the Provider suffix its neighbours carry; it is
     * resolved on each get() like the rest.
     */
    private final Provider<Context> context;

    /**
     * Only stores the providers: none is called and none is null-checked here, so a null provider
     * surfaces as a NullPointerException on the first get() instead.
     */
    public ApigeeAPIFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> timeout, Provider<Integer> delay, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> loggingEnabled, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> uiScheduler) {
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
        this.akamaiInterceptorProvider = akamaiInterceptor;
        this.clientIdInterceptorProvider = clientIdInterceptor;
        this.httpStatusTrackerProvider = httpStatusTracker;
        this.analyticsTrackerProvider = analyticsTracker;
        this.uiSchedulerProvider = uiScheduler;
    }

    /**
     * Same parameter order as the constructor. Every parameter here has a distinct generic type,
     * so a misplaced argument is a compile error rather than a silent mix-up; that stops holding
     * if two inputs of one type are ever added.
     */
    public static ApigeeAPIFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> timeout, Provider<Integer> delay, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> loggingEnabled, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> uiScheduler) {
        return new ApigeeAPIFactory(apiModule, context, serverEnvironment, timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, loggingEnabled, networkActivityInterceptor, akamaiInterceptor, clientIdInterceptor, httpStatusTracker, analyticsTracker, uiScheduler);
    }

    /**
     * Drops nothing and reorders nothing: the arguments after module reach provideApigeeApi as
     * received. checkNotNullFromProvides returns a non-null value unchanged and throws
     * NullPointerException on null, so callers never get null from here.
     */
    public static ApigeeAPI provideApigeeAPI(ApiModule module, Context context, ServerEnvironment serverEnvironment, long timeout, int delay, AuthHeaderInterceptor authHeaderInterceptor, Serializer serializer, RequestSelectorStore requestSelectorStore, StethoInterceptor stethoInterceptor, ErrorConverter errorConverter, SslModel sslModel, boolean loggingEnabled, NetworkActivityInterceptor networkActivityInterceptor, AkamaiInterceptor akamaiInterceptor, ClientIdInterceptor clientIdInterceptor, HttpStatusTracker httpStatusTracker, AnalyticsTracker analyticsTracker, Scheduler uiScheduler) {
        return Preconditions.checkNotNullFromProvides(module.provideApigeeApi(context, serverEnvironment, timeout, delay, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, loggingEnabled, networkActivityInterceptor, akamaiInterceptor, clientIdInterceptor, httpStatusTracker, analyticsTracker, uiScheduler));
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in list order,
     * context first and uiScheduler last; a provider that throws stops the ones after it from
     * being called at all.
     */
    @Override
    public ApigeeAPI get() {
        // timeoutProvider, delayProvider and loggingEnabledProvider are unboxed at this call. A null
        // from any of them throws NullPointerException before the module runs. Every provider is
        // resolved again on each call, so no ApigeeAPI is reused by this factory.
        return provideApigeeAPI(this.module, this.context.get(), this.serverEnvironmentProvider.get(), this.timeoutProvider.get(), this.delayProvider.get(), this.authHeaderInterceptorProvider.get(), this.serializerProvider.get(), this.requestSelectorStoreProvider.get(), this.stethoInterceptorProvider.get(), this.errorConverterProvider.get(), this.sslModelProvider.get(), this.loggingEnabledProvider.get(), this.networkActivityInterceptorProvider.get(), this.akamaiInterceptorProvider.get(), this.clientIdInterceptorProvider.get(), this.httpStatusTrackerProvider.get(), this.analyticsTrackerProvider.get(), this.uiSchedulerProvider.get());
    }
}
