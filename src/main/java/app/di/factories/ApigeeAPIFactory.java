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

import p00.u_2;

import javax.inject.Provider;

/**
 * Builds the ApigeeAPI from seventeen dependencies plus the module. Field order differs from
 * constructor order and most field names do not match their types. So the positional order of the
 * constructor, create, provideApigeeAPI and the module call is what binds each value to its slot.
 */
public final class ApigeeAPIFactory implements Provider {
    private final Provider<ServerEnvironment> clientConfigProvider;
    private final Provider<AuthHeaderInterceptor> authConfigProvider;
    private final Provider<AnalyticsTracker> retrofitProvider;
    /**
     * gatewayProvider supplies the SslModel, and cacheProvider supplies the AkamaiInterceptor.
     */
    private final Provider<SslModel> gatewayProvider;
    private final Provider<AkamaiInterceptor> cacheProvider;
    private final Provider<u_2> converterProvider;
    private final Provider<Boolean> debugFlagProvider;
    private final Provider<Serializer> connectionConfigProvider;
    private final Provider<NetworkActivityInterceptor> clockProvider;
    /**
     * sessionProvider supplies the ErrorConverter; the channel-services and new-to-bank factories
     * use other converter types in this slot.
     */
    private final Provider<ErrorConverter> sessionProvider;
    private final Provider<ClientIdInterceptor> headerProvider;
    private final ApiModule module;
    private final Provider<HttpStatusTracker> statusTrackerProvider;
    private final Provider<RequestSelectorStore> tokenStoreProvider;
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<Integer> retriesProvider;
    private final Provider<Long> timeoutProvider;
    private final Provider<Context> context;

    /**
     * Keep this parameter order in step with create, provideApigeeAPI and
     * ApiModule.provideApigeeApi, since values are passed on by position only.
     */
    public ApigeeAPIFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> longValue, Provider<Integer> integerValue, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> boolean_, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<AnalyticsTracker> analyticsTracker, Provider<u_2> scheduler) {
        this.module = apiModule;
        this.context = context;
        this.clientConfigProvider = serverEnvironment;
        this.timeoutProvider = longValue;
        this.retriesProvider = integerValue;
        this.authConfigProvider = authHeaderInterceptor;
        this.connectionConfigProvider = serializer;
        this.tokenStoreProvider = requestSelectorStore;
        this.interceptorProvider = stethoInterceptor;
        this.sessionProvider = errorConverter;
        this.gatewayProvider = sslModel;
        this.debugFlagProvider = boolean_;
        this.clockProvider = networkActivityInterceptor;
        this.cacheProvider = akamaiInterceptor;
        this.headerProvider = clientIdInterceptor;
        this.statusTrackerProvider = httpStatusTracker;
        this.retrofitProvider = analyticsTracker;
        this.converterProvider = scheduler;
    }

    public static ApigeeAPIFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> longValue, Provider<Integer> integerValue, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> boolean_, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<AnalyticsTracker> analyticsTracker, Provider<u_2> scheduler) {
        return new ApigeeAPIFactory(apiModule, context, serverEnvironment, longValue, integerValue, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, boolean_, networkActivityInterceptor, akamaiInterceptor, clientIdInterceptor, httpStatusTracker, analyticsTracker, scheduler);
    }

    /**
     * Takes the same inputs as the module method, in the same order, and passes them through
     * unchanged.
     */
    public static ApigeeAPI provideApigeeAPI(ApiModule module, Context context, ServerEnvironment clientConfig, long longValue, int integerValue, AuthHeaderInterceptor authConfig, Serializer connectionConfig, RequestSelectorStore tokenStore, StethoInterceptor interceptor, ErrorConverter sessionProvider, SslModel gateway, boolean flag, NetworkActivityInterceptor clock, AkamaiInterceptor cache, ClientIdInterceptor settings, HttpStatusTracker source, AnalyticsTracker deviceInfo, u_2 converter) {
        return Preconditions.checkNotNullFromProvides(module.provideApigeeApi(context, clientConfig, longValue, integerValue, authConfig, connectionConfig, tokenStore, interceptor, sessionProvider, gateway, flag, clock, cache, settings, source, deviceInfo, converter));
    }

    @Override
    public ApigeeAPI get() {
        // timeoutProvider, retriesProvider and debugFlagProvider are unboxed at this call. A null
        // from any of them throws NullPointerException before the module runs. Every provider is
        // resolved again on each call, so no ApigeeAPI is reused by this factory.
        return provideApigeeAPI(this.module, this.context.get(), this.clientConfigProvider.get(), this.timeoutProvider.get(), this.retriesProvider.get(), this.authConfigProvider.get(), this.connectionConfigProvider.get(), this.tokenStoreProvider.get(), this.interceptorProvider.get(), this.sessionProvider.get(), this.gatewayProvider.get(), this.debugFlagProvider.get(), this.clockProvider.get(), this.cacheProvider.get(), this.headerProvider.get(), this.statusTrackerProvider.get(), this.retrofitProvider.get(), this.converterProvider.get());
    }
}
