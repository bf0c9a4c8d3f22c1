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
    private final ApiModule module;
    private final Provider<Context> context;
    private final Provider<ServerEnvironment> clientConfigProvider;
    private final Provider<Long> timeoutProvider;
    private final Provider<Integer> retriesProvider;
    private final Provider<AuthHeaderInterceptor> authConfigProvider;
    private final Provider<Serializer> connectionConfigProvider;
    private final Provider<RequestSelectorStore> tokenStoreProvider;
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<ErrorConverter> sessionProvider;
    private final Provider<SslModel> gatewayProvider;
    private final Provider<Boolean> debugFlagProvider;
    private final Provider<NetworkActivityInterceptor> clockProvider;
    /**
     * Here channelProvider supplies the ClientIdInterceptor, whereas in ChannelServicesAPIFactory
     * it supplies the TokenAuthenticator. Here storeProvider supplies the TokenAuthenticator.
     */
    private final Provider<ClientIdInterceptor> channelProvider;
    private final Provider<HttpStatusTracker> statusTrackerProvider;
    private final Provider<TokenAuthenticator> storeProvider;
    private final Provider<AnalyticsTracker> retrofitProvider;
    private final Provider<Scheduler> converterProvider;

    /**
     * Keep this parameter order in step with create, provideNewToBankAPI and
     * ApiModule.provideNewToBankApi, since values are passed on by position only.
     */
    public NewToBankAPIFactory(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> longValue, Provider<Integer> integerValue, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> boolean_, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> scheduler) {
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
        this.channelProvider = clientIdInterceptor;
        this.statusTrackerProvider = httpStatusTracker;
        this.storeProvider = tokenAuthenticator;
        this.retrofitProvider = analyticsTracker;
        this.converterProvider = scheduler;
    }

    public static NewToBankAPIFactory create(ApiModule apiModule, Provider<Context> context, Provider<ServerEnvironment> serverEnvironment, Provider<Long> longValue, Provider<Integer> integerValue, Provider<AuthHeaderInterceptor> authHeaderInterceptor, Provider<Serializer> serializer, Provider<RequestSelectorStore> requestSelectorStore, Provider<StethoInterceptor> stethoInterceptor, Provider<ErrorConverter> errorConverter, Provider<SslModel> sslModel, Provider<Boolean> boolean_, Provider<NetworkActivityInterceptor> networkActivityInterceptor, Provider<ClientIdInterceptor> clientIdInterceptor, Provider<HttpStatusTracker> httpStatusTracker, Provider<TokenAuthenticator> tokenAuthenticator, Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> scheduler) {
        return new NewToBankAPIFactory(apiModule, context, serverEnvironment, longValue, integerValue, authHeaderInterceptor, serializer, requestSelectorStore, stethoInterceptor, errorConverter, sslModel, boolean_, networkActivityInterceptor, clientIdInterceptor, httpStatusTracker, tokenAuthenticator, analyticsTracker, scheduler);
    }

    /**
     * Passes the inputs through unchanged, with the ClientIdInterceptor before the
     * HttpStatusTracker and the TokenAuthenticator after it.
     */
    public static NewToBankAPI provideNewToBankAPI(ApiModule module, Context context, ServerEnvironment clientConfig, long longValue, int integerValue, AuthHeaderInterceptor authConfig, Serializer connectionConfig, RequestSelectorStore tokenStore, StethoInterceptor interceptor, ErrorConverter sessionProvider, SslModel gateway, boolean flag, NetworkActivityInterceptor clock, ClientIdInterceptor channel, HttpStatusTracker source, TokenAuthenticator store, AnalyticsTracker deviceInfo, Scheduler converter) {
        return Preconditions.checkNotNullFromProvides(module.provideNewToBankApi(context, clientConfig, longValue, integerValue, authConfig, connectionConfig, tokenStore, interceptor, sessionProvider, gateway, flag, clock, channel, source, store, deviceInfo, converter));
    }

    @Override
    public NewToBankAPI get() {
        // timeoutProvider, retriesProvider and debugFlagProvider are unboxed here, so a null from
        // any of them throws NullPointerException. All providers are resolved again on every call.
        return provideNewToBankAPI(this.module, this.context.get(), this.clientConfigProvider.get(), this.timeoutProvider.get(), this.retriesProvider.get(), this.authConfigProvider.get(), this.connectionConfigProvider.get(), this.tokenStoreProvider.get(), this.interceptorProvider.get(), this.sessionProvider.get(), this.gatewayProvider.get(), this.debugFlagProvider.get(), this.clockProvider.get(), this.channelProvider.get(), this.statusTrackerProvider.get(), this.storeProvider.get(), this.retrofitProvider.get(), this.converterProvider.get());
    }
}
