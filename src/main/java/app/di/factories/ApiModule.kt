package app.di.factories

import android.app.Application
import android.content.Context
import app.api.ApigeeProvider
import app.api.ChannelServicesApiImpl
import app.api.NetworkActivityInterceptor
import app.api.NewToBankApiClient
import app.api.TamApiImpl
import app.api.TermDepositApiClient
import app.asset.ExceptionConverter
import app.asset.FileAssetManager
import app.asset.MockController
import app.asset.MockDataLoader
import app.asset.RequestSelectorStore
import app.common.ObservablePreferences
import app.common.StateSource
import app.core.NtbSessionStore
import app.core.NtbTokenManager
import app.core.ServerEnvironment
import app.featureflags.FeatureFlag
import app.ntb.data.NtbRepository
import app.serialization.Serializer
import akamai.AkamaiHelper
import akamai.AkamaiInterceptor
import analytics.AnalyticsTracker
import app.util.getOwnPackageInfo
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.valrevan.service.api.ApigeeAPI
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.NewToBankAPI
import com.valrevan.service.api.NtbErrorResponse
import com.valrevan.service.api.ProductionApi
import com.valrevan.service.api.TamAPI
import com.valrevan.service.api.TamErrorConverter
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.mock.MockApigeeApi
import com.valrevan.service.api.mock.MockChannelApi
import com.valrevan.service.api.mock.MockNewToBankApi
import com.valrevan.service.api.mock.MockProductionApi
import com.valrevan.service.api.mock.MockTamApi
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.network.HttpStatusTracker
import com.valrevan.service.api.ntb.model.NtbErrorDto
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import errors.ErrorConverter
import javax.inject.Singleton
import network.auth.AuthHeaderInterceptor
import network.auth.ClientIdInterceptor
import network.auth.TokenAuthenticator
import network.error.ErrorResponseConverter
import ssl.SslModel

/**
 * The class is open so that a subclass can override getThrottleLimit, headers and
 * selectorOverride.
 */
@Suppress("Unused")
open class ApiModule {

    fun getTimeoutSeconds(): Long = 120

    open fun getThrottleLimit(): Int = 800

    fun isMockEnabled(): Boolean = false

    /**
     * Both NewToBankApiClient and ChannelServicesApiImpl receive this one authenticator.
     */
    @Singleton
    fun provideNewToBankAuthenticator(
        ntbSessionManager: dagger.Lazy<NtbTokenManager>,
        newToBankRepository: dagger.Lazy<NtbRepository>
    ): TokenAuthenticator =
        TokenAuthenticator(ntbSessionManager, newToBankRepository)

    @Singleton
    fun provideNewToBankApi(
        context: Context,
        environment: ServerEnvironment,
        timeout: Long,
        delay: Int,
        requestInterceptor: AuthHeaderInterceptor,
        serializer: Serializer,
        requestSelector: RequestSelectorStore,
        stethoInterceptor: StethoInterceptor,
        errorConverter: newtobank.ErrorConverter,
        sslModel: SslModel,
        loggingEnabled: Boolean,
        networkActivitiesInterceptor: NetworkActivityInterceptor,
        commonServiceInterceptor: ClientIdInterceptor,
        httpStatusTracker: HttpStatusTracker,
        newToBankAuthenticator: TokenAuthenticator,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler
    ): NewToBankAPI {
        // In a mock environment no network client is built. Responses come from asset files, and
        // the auth, SSL and interceptor arguments are ignored.
        return if (environment.isMock) {
            // These are extra error entries for the new-to-bank mock only. Each wraps an
            // NtbErrorResponse whose DTO carries a fixed code. The key strings must match exactly;
            // they are merged with the built-in entries in createMockAssetManager.
            val map: HashMap<String, Throwable> = HashMap()
            map["Error application cancelled"] = BusinessMacServiceThrowable(ApplicationCancelledError())
            map["Error application declined"] = BusinessMacServiceThrowable(ApplicationDeclinedError())
            map["Error application expired"] = BusinessMacServiceThrowable(ApplicationExpiredError())
            MockNewToBankApi(
                createMockAssetManager(
                    context,
                    serializer,
                    requestSelector,
                    errorConverter,
                    delay,
                    map
                ),
                AutoValueRandomiser(),
                context
            )
        } else {
            NewToBankApiClient(
                environment,
                timeout,
                requestInterceptor,
                serializer,
                stethoInterceptor,
                errorConverter,
                sslModel,
                loggingEnabled,
                networkActivitiesInterceptor,
                commonServiceInterceptor,
                httpStatusTracker,
                newToBankAuthenticator,
                uiScheduler,
                analytics
            )
        }
    }

    fun provideNewToBankErrorConverter(
        serializer: Serializer,
        sslException: reactive.subject.BehaviorSubject<Boolean>,
        analytics: AnalyticsTracker
    ): newtobank.ErrorConverter {
        return newtobank.ErrorConverter(serializer, sslException, analytics)
    }

    fun provideTamErrorConverter(
        serializer: Serializer,
        sslException: reactive.subject.BehaviorSubject<Boolean>,
        analytics: AnalyticsTracker
    ): TamErrorConverter {
        return TamErrorConverter(serializer, sslException, analytics)
    }

    fun provideErrorHandler(
        serializer: Serializer,
        sslException: reactive.subject.BehaviorSubject<Boolean>,
        analytics: AnalyticsTracker
    ): ErrorConverter {
        return ErrorConverter(serializer, sslException, analytics)
    }

    @Singleton
    fun provideAkamaiInterceptor(
        context: Context,
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource
    ): AkamaiInterceptor {
        val interceptor: AkamaiInterceptor

        // The cast throws ClassCastException if the bound Context is not the Application.
        // provideRequestSelector makes the same assumption.
        val akamaiHelper = AkamaiHelper(context as Application, analytics)
        // initialize runs once per singleton instance. Every API that takes an AkamaiInterceptor
        // shares the value it returned.
        val interceptorValue = akamaiHelper.initialize()

        // The interceptor gets the state source together with the DISABLE_AKAMAI key, not a fixed
        // boolean.
        interceptor = AkamaiInterceptor(
            interceptorValue,
            featureFlagManager,
            FeatureFlag.DISABLE_AKAMAI.key
        )
        return interceptor
    }

    fun provideErrorConverter(
        serializer: Serializer,
        sslException: reactive.subject.BehaviorSubject<Boolean>,
        analytics: AnalyticsTracker
    ): ErrorResponseConverter {
        return ErrorResponseConverter(serializer, sslException, analytics)
    }

    @Singleton
    fun provideProductionApi(
        context: Context,
        environment: ServerEnvironment,
        timeout: Long,
        delay: Int,
        requestInterceptor: AuthHeaderInterceptor,
        serializer: Serializer,
        requestSelector: RequestSelectorStore,
        stethoInterceptor: StethoInterceptor,
        errorConverter: ErrorResponseConverter,
        sslModel: SslModel,
        loggingEnabled: Boolean,
        networkActivitiesInterceptor: NetworkActivityInterceptor,
        commonServiceInterceptor: ClientIdInterceptor,
        httpStatusTracker: HttpStatusTracker,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler
    ): ProductionApi {
        // The mock branch pairs the loader with an AutoValueRandomiser. The real branch takes
        // context.resources rather than the environment.
        return if (environment.isMock) {
            MockProductionApi(
                createMockAssetManager(context, serializer, requestSelector, errorConverter, delay),
                AutoValueRandomiser(),
                context
            )
        } else {
            TermDepositApiClient(
                timeout,
                sslModel,
                stethoInterceptor,
                requestInterceptor,
                loggingEnabled,
                networkActivitiesInterceptor,
                commonServiceInterceptor,
                httpStatusTracker,
                errorConverter,
                context.resources,
                uiScheduler,
                analytics
            )
        }
    }

    @Singleton
    fun provideApigeeApi(
        context: Context,
        environment: ServerEnvironment,
        timeout: Long,
        delay: Int,
        requestInterceptor: AuthHeaderInterceptor,
        serializer: Serializer,
        requestSelector: RequestSelectorStore,
        stethoInterceptor: StethoInterceptor,
        errorHandler: ErrorConverter,
        sslModel: SslModel,
        loggingEnabled: Boolean,
        networkActivitiesInterceptor: NetworkActivityInterceptor,
        akamaiInterceptor: AkamaiInterceptor,
        commonServiceInterceptor: ClientIdInterceptor,
        httpStatusTracker: HttpStatusTracker,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler
    ): ApigeeAPI {
        return if (environment.isMock) {
            MockApigeeApi(
                createMockAssetManager(context, serializer, requestSelector, errorHandler, delay),
                AutoValueRandomiser(),
                context
            )
        } else {
            ApigeeProvider(
                environment,
                timeout,
                requestInterceptor,
                serializer,
                stethoInterceptor,
                errorHandler,
                sslModel,
                loggingEnabled,
                networkActivitiesInterceptor,
                commonServiceInterceptor,
                httpStatusTracker,
                uiScheduler,
                analytics
            )
        }
    }

    @Singleton
    fun provideTamApi(
        context: Context,
        environment: ServerEnvironment,
        timeout: Long,
        delay: Int,
        serializer: Serializer,
        requestSelector: RequestSelectorStore,
        stethoInterceptor: StethoInterceptor,
        tamErrorHandler: TamErrorConverter,
        sslModel: SslModel,
        loggingEnabled: Boolean,
        networkActivitiesInterceptor: NetworkActivityInterceptor,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler,
        akamaiInterceptor: AkamaiInterceptor,
        commonServiceInterceptor: ClientIdInterceptor
    ): TamAPI {
        // Unlike the other mocks, MockTamApi gets only the loader, with no randomiser or context.
        return if (environment.isMock) {
            MockTamApi(
                createMockAssetManager(context, serializer, requestSelector, tamErrorHandler, delay)
            )
        } else {
            TamApiImpl(
                environment,
                timeout,
                stethoInterceptor,
                tamErrorHandler,
                sslModel,
                loggingEnabled,
                networkActivitiesInterceptor,
                akamaiInterceptor,
                commonServiceInterceptor,
                uiScheduler,
                analytics
            )
        }
    }

    private fun addAcceptHeader(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val requestBuilder = chain.request()
            .newBuilder()
            .header("Accept", "*/*")
        return chain.proceed(requestBuilder.build())
    }

    private fun addAcceptHeaderToChain(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val newRequest = chain.request().newBuilder().header("Accept", "*/*").build()
        return chain.proceed(newRequest)
    }

    @Singleton
    fun provideOkHttpClient(
        stethoInterceptor: StethoInterceptor
    ): okhttp3.OkHttpClient {
        return okhttp3.OkHttpClient.Builder()
            .addNetworkInterceptor(stethoInterceptor)
            .addInterceptor { chain ->
                addAcceptHeader(chain)
            }
            .build()
    }

    @Singleton
    fun providePicasso(context: Context, okHttpClient: okhttp3.OkHttpClient): Picasso{
        // Images are fetched through the injected client, so they pass through the same
        // interceptors as that client's other requests.
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(okHttpClient))
            .build()
    }

    @Singleton
    fun providePicassoClient(context: Context, okHttpClient: okhttp3.OkHttpClient): Picasso{
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(okHttpClient))
            .build()
    }

    @Singleton
    fun provideStethoInterceptor(): StethoInterceptor = StethoInterceptor()

    @Singleton
    fun provideChannelServicesApi(
        context: Context,
        environment: ServerEnvironment,
        timeout: Long,
        delay: Int,
        requestInterceptor: AuthHeaderInterceptor,
        serializer: Serializer,
        requestSelector: RequestSelectorStore,
        stethoInterceptor: StethoInterceptor,
        errorHandler: ErrorResponseConverter,
        sslModel: SslModel,
        loggingEnabled: Boolean,
        networkActivitiesInterceptor: NetworkActivityInterceptor,
        akamaiInterceptor: AkamaiInterceptor,
        commonServiceInterceptor: ClientIdInterceptor,
        httpStatusTracker: HttpStatusTracker,
        newToBankAuthenticator: TokenAuthenticator,
        analytics: AnalyticsTracker,
        uiScheduler: io.reactivex.Scheduler
    ): ChannelServicesAPI {
        return if (environment.isMock) {
            MockChannelApi(
                createMockAssetManager(context, serializer, requestSelector, errorHandler, delay),
                AutoValueRandomiser(),
                context
            )
        } else {
            ChannelServicesApiImpl(
                environment,
                timeout,
                requestInterceptor,
                serializer,
                stethoInterceptor,
                errorHandler,
                sslModel,
                loggingEnabled,
                networkActivitiesInterceptor,
                commonServiceInterceptor,
                httpStatusTracker,
                newToBankAuthenticator,
                uiScheduler,
                analytics
            )
        }
    }

    @Singleton
    fun provideNetworkActivitiesInterceptor(
        analytics: AnalyticsTracker
    ): NetworkActivityInterceptor {
        return NetworkActivityInterceptor(analytics)
    }

    @Singleton
    fun provideCommonServiceInterceptor(context: Context, environment: ServerEnvironment): ClientIdInterceptor {
        // The client id and environment name come from whichever ServerEnvironment is bound.
        return ClientIdInterceptor(context, environment.clientId, environment.name)
    }

    @Singleton
    fun provideUserAgent(context: Context): String {
        // getOwnPackageInfo may return null, and then the template prints "null". For example, a
        // versionName of "2.1" gives "android:2.1", and a missing package info gives
        // "android:null".
        val userAgent = "android:${getOwnPackageInfo(context)?.versionName}"
        return userAgent
    }

    fun provideChannelServiceInterceptor(
        sessionManager: NtbSessionStore,
        appVersion: String,
        clientVersion: String,
        context: Context
    ): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(sessionManager, appVersion, clientVersion)
    }

    @Singleton
    fun provideChannelOkHttpClient(
        channelServiceInterceptor: AuthHeaderInterceptor,
        stethoInterceptor: StethoInterceptor
    ): okhttp3.OkHttpClient {
        return okhttp3.OkHttpClient.Builder()
            .addNetworkInterceptor(stethoInterceptor)
            .addInterceptor(channelServiceInterceptor)
            .addInterceptor { chain ->
                addAcceptHeaderToChain(chain)
            }
            .build()
    }

    @Singleton
    fun provideSslExceptionSubject(): reactive.subject.BehaviorSubject<Boolean> {
        // The source is seeded with false. As a @Singleton, the same instance goes to each error
        // converter provider that asks for this type.
        return reactive.subject.BehaviorSubject.createDefault(false)
    }

    @Singleton
    fun provideRequestSelector(repository: ObservablePreferences, context: Context) =
        RequestSelectorStore(repository, context as Application)

    /**
     * The fixed codes APPLICATION_CANCELLED, APPLICATION_EXPIRED and APPLICATION_DECLINED are used
     * only by the mock error map in provideNewToBankApi.
     */
    class ApplicationCancelledError : NtbErrorResponse() {
        private val errorDto = NtbErrorDto("APPLICATION_CANCELLED")

        override fun getError(): NtbErrorDto = errorDto
    }

    class ApplicationExpiredError : NtbErrorResponse() {
        private val errorDto = NtbErrorDto("APPLICATION_EXPIRED")

        override fun getError(): NtbErrorDto = errorDto
    }

    class ApplicationDeclinedError : NtbErrorResponse() {
        private val errorDto = NtbErrorDto("APPLICATION_DECLINED")

        override fun getError(): NtbErrorDto = errorDto
    }

    /**
     * Every mock API reads from the "mock" asset folder, with "default.json" as the default file.
     * The delay is passed through unchanged.
     */
    protected fun createMockAssetManager(
        context: Context,
        serializer: Serializer,
        requestSelector: RequestSelectorStore,
        httpBodyTransformer: ExceptionConverter,
        delay: Int,
        errorMap: HashMap<String, Throwable> = HashMap()
    ): MockDataLoader = MockDataLoader(
        serializer,
        FileAssetManager(context, "mock"),
        selectorOverride ?: requestSelector,
        "default.json",
        delay,
        // Built-in mock errors, combined with the caller's extra ones
        HashMap<String, Throwable>(
            hashMapOf(
                "Error unknown" to UnknownMacServiceThrowable("Generic error mock"),
                "Error network" to NetworkMacServiceThrowable(
                    "No internet connection found",
                    "No internet connection found"
                ),
                "Error unauthenticated" to UnAuthenticatedMacServiceThrowable(),
                "Error corrupted" to CorruptedSessionMacServiceThrowable(),
                "Error too many requests" to BusinessMacServiceThrowable(ErrorResponse(), 429, "too many request", "")
            )).plus(errorMap),
        headers,
        httpBodyTransformer
    )

    /**
     * This is a custom getter, so it is read again on each createMockAssetManager call. A subclass
     * override therefore reaches every mock loader built afterwards.
     */
    protected open val headers: Map<String, String> get() = emptyMap()

    /**
     * The default null means the injected RequestSelectorStore is used.
     */
    protected open val selectorOverride: MockController? get() = null

    companion object
}
