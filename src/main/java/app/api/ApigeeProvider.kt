/*
 * Exposes the password-change calls of ApigeeAPI through a Retrofit client that CachedApiProvider
 * builds lazily and caches. Each override forwards to getOrCreate(), which calls createApi() only
 * when nothing is cached. So the first call, and the first call after the SSL setting changes,
 * pays the build cost. createApi() combines the environment's channel endpoint, an OkHttp client
 * from buildClient, a Gson converter and an Rx call adapter that passes failures through
 * errorConverter and httpStatusTracker.
 */
package app.api

import app.core.ServerEnvironment
import app.serialization.Serializer
import errors.ErrorConverter
import network.auth.AuthHeaderInterceptor
import network.auth.ClientIdInterceptor

import analytics.AnalyticsTracker

import ssl.SslModel

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import au.com.valrevan.utils.gsonadapter.MultiOptionalTypeAdapterFactory

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.valrevan.service.api.ApigeeAPI
import com.valrevan.service.api.exception.rx.RxJavaAdapterErrorConverterFactory
import com.valrevan.service.api.network.HttpStatusTracker
import com.valrevan.service.api.user.model.ChangePasswordAuthenticatorDto
import com.valrevan.service.api.user.model.ChangePasswordDto
import com.valrevan.service.api.user.model.MfaChangePasswordResponseWrapperDto

import retrofit2.Retrofit

internal class ApigeeProvider(
    private val environment: ServerEnvironment,
    private val timeout: Long,
    private val requestInterceptor: AuthHeaderInterceptor,
    private val serializer: Serializer,
    private val stethoInterceptor: StethoInterceptor,
    private val errorConverter: ErrorConverter,
    private val sslModel: SslModel,
    private val certificatePinning: Boolean,
    private val networkActivitiesInterceptor: NetworkActivityInterceptor,
    private val commonServiceInterceptor: ClientIdInterceptor,
    private val httpStatusTracker: HttpStatusTracker,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker,
) : CachedApiProvider<ApigeeAPI>(sslModel, uiScheduler, analytics), ApigeeAPI {


    /**
     * @see ApigeeAPI.changePassword
     */
    override fun changePassword(dto: ChangePasswordDto): Completable {
        // The call goes through getOrCreate() on every invocation rather than through a stored
        // instance, so a cache cleared by an SSL change is picked up here.
        return getOrCreate().changePassword(dto)
    }

    /**
     * @see ApigeeAPI.changePasswordAuthenticator
     */
    override fun changePasswordAuthenticator(id: String?, dto: ChangePasswordAuthenticatorDto): Completable {
        return getOrCreate().changePasswordAuthenticator(id, dto)
    }

    /**
     * @see ApigeeAPI.changePasswordMFA
     */
    override fun changePasswordMFA(
        sessionId: String?,
        dto: ChangePasswordDto
    ): Single<MfaChangePasswordResponseWrapperDto> {
        return getOrCreate().changePasswordMFA(sessionId, dto)
    }

    override fun changePasswordV4(dto: ChangePasswordDto): Completable {
        return getOrCreate().changePasswordV4(dto)
    }

    override fun createApi(): ApigeeAPI {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a value that is not a valid
        // HTTP or HTTPS URL, so a bad endpoint fails on the first API call, not at construction.
        val url = environment.channelApiEndpoint
        // sslModel.isSslEnabled is read once, at build time, and only reaches later calls after
        // the cache is cleared and rebuilt. With a null authenticator, 401 responses are returned
        // as they are, and the three interceptors run in the order listed.
        val client = buildClient(
            stethoInterceptor,
            timeout,
            sslModel.isSslEnabled,
            certificatePinning,
            null,
            requestInterceptor,
            networkActivitiesInterceptor,
            commonServiceInterceptor,
        )
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(
                app.retrofit.GsonConverterFactory.create(
                    GsonBuilder()
                        .apply {
                            // The factory is registered on a Gson instance made just for this
                            // client, so it affects only this API's bodies.
                            registerTypeAdapterFactory(MultiOptionalTypeAdapterFactory())
                        }.create()
                )
            )
            .addCallAdapterFactory(RxJavaAdapterErrorConverterFactory.create(errorConverter, httpStatusTracker))
            .build()
            .create(ApigeeAPI::class.java)
    }

}
