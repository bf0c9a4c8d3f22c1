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

import p00.u_2;

import javax.inject.Provider;

/**
 * Builds the ChannelServicesAPI. Its inputs match ApigeeAPIFactory except for two changes. An
 * ErrorResponseConverter fills the converter slot. A TokenAuthenticator sits between the
 * HttpStatusTracker and the AnalyticsTracker.
 */
public final class ChannelServicesAPIFactory implements Provider {
    private final Provider<ServerEnvironment> clientConfigProvider;
    private final Provider<AuthHeaderInterceptor> authConfigProvider;
    /**
     * channelProvider supplies the TokenAuthenticator, and headerProvider supplies the
     * ClientIdInterceptor.
     */
    private final Provider<TokenAuthenticator> channelProvider;
    private final Provider<AnalyticsTracker> retrofitProvider;
    private final Provider<SslModel> gatewayProvider;
    private final Provider<AkamaiInterceptor> cacheProvider;
    /**
     * converterProvider supplies the u_2, which is always passed last.
     */
    private final Provider<u_2> converterProvider;
    private final Provider<Boolean> debugFlagProvider;
    private final Provider<Serializer> connectionConfigProvider;
    private final Provider<NetworkActivityInterceptor> clockProvider;
    /**
     * sessionProvider supplies an ErrorResponseConverter, the same type ServiceCacheFactory
     * produces.
     */
    private final Provider<ErrorResponseConverter> sessionProvider;
    private final Provider<ClientIdInterceptor> headerProvider;
    private final ApiModule module;
    private final Provider<HttpStatusTracker> statusTrackerProvider;
    private final Provider<RequestSelectorStore> tokenStoreProvider;
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<Integer> retriesProvider;
    private final Provider<Long> timeoutProvider;
    private final Provider<Context> context;

    /**
     * Keep this parameter order in step with create, provideChannelServicesAPI and
     * ApiModule.provideChannelServicesApi, since values are passed on by position only.
     */
    public ChannelServicesAPIFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> longValue, Provider<Integer> integerValue, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorResponseConverter> errorResponseConverter, Provider<SslModel> sslModel, Provider<Boolean> boolean_, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<u_2> scheduler) {
        this.module = apiModule;
        this.context = context;
        this.clientConfigProvider = serverEnvironment;
        this.timeoutProvider = longValue;
        this.retriesProvider = integerValue;
        this.authConfigProvider = authHeaderInterceptor;
        this.connectionConfigProvider = serializer;
        this.tokenStoreProvider = requestSelectorStore;
        this.interceptorProvider = stethoInterceptor;
        this.sessionProvider = errorResponseConverter;
        this.gatewayProvider = sslModel;
        this.debugFlagProvider = boolean_;
        this.clockProvider = networkActivityInterceptor;
        this.cacheProvider = akamaiInterceptor;
        this.headerProvider = clientIdInterceptor;
        this.statusTrackerProvider = httpStatusTracker;
        this.channelProvider = tokenAuthenticator;
        this.retrofitProvider = analyticsTracker;
        this.converterProvider = scheduler;
    }

    public static ChannelServicesAPIFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> longValue, Provider<Integer> integerValue, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorResponseConverter> errorResponseConverter, Provider<SslModel> sslModel, Provider<Boolean> boolean_, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<AkamaiInterceptor> akamaiInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<u_2> scheduler) {
        return new ChannelServicesAPIFactory(apiModule, context, serverEnvironment, longValue, integerValue, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorResponseConverter, sslModel, boolean_, networkActivityInterceptor, akamaiInterceptor, clientIdInterceptor, httpStatusTracker, tokenAuthenticator, analyticsTracker, scheduler);
    }

    /**
     * Passes every input to the module unchanged and in the same order, with channel placed just
     * before deviceInfo.
     */
    public static ChannelServicesAPI provideChannelServicesAPI(ApiModule module, Context context, ServerEnvironment clientConfig, long longValue, int integerValue, AuthHeaderInterceptor authConfig, Serializer connectionConfig, RequestSelectorStore tokenStore, StethoInterceptor interceptor, ErrorResponseConverter sessionProvider, SslModel gateway, boolean flag, NetworkActivityInterceptor clock, AkamaiInterceptor cache, ClientIdInterceptor settings, HttpStatusTracker source, TokenAuthenticator channel, AnalyticsTracker deviceInfo, u_2 converter) {
        return Preconditions.checkNotNullFromProvides(module.provideChannelServicesApi(context, clientConfig, longValue, integerValue, authConfig, connectionConfig, tokenStore, interceptor, sessionProvider, gateway, flag, clock, cache, settings, source, channel, deviceInfo, converter));
    }

    @Override
    public ChannelServicesAPI get() {
        // timeoutProvider, retriesProvider and debugFlagProvider are unboxed here, so a null from
        // any of them throws NullPointerException before the module is reached. Every dependency
        // is resolved anew on each call.
        return provideChannelServicesAPI(this.module, this.context.get(), this.clientConfigProvider.get(), this.timeoutProvider.get(), this.retriesProvider.get(), this.authConfigProvider.get(), this.connectionConfigProvider.get(), this.tokenStoreProvider.get(), this.interceptorProvider.get(), this.sessionProvider.get(), this.gatewayProvider.get(), this.debugFlagProvider.get(), this.clockProvider.get(), this.cacheProvider.get(), this.headerProvider.get(), this.statusTrackerProvider.get(), this.channelProvider.get(), this.retrofitProvider.get(), this.converterProvider.get());
    }
}
