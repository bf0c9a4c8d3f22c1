/*
 * Implements TamAPI by forwarding every call, with its arguments unchanged, to a TamAPI instance
 * returned by getOrCreate() from the CachedApiProvider base class. createApi() is the override
 * that builds that instance: an OkHttp client from CachedApiProvider.buildClient with the stored
 * timeout, SSL flag, logging flag and interceptors, wrapped in Retrofit. Retrofit is pointed at
 * the environment's TAM endpoint, uses Gson for bodies and uses a call adapter built from
 * tamErrorHandler. So every Single or Completable returned here comes from that adapter. The
 * forwarding methods add no logic, threading or error handling of their own.
 */
package app.api

import akamai.AkamaiInterceptor
import analytics.AnalyticsTracker
import app.core.ServerEnvironment
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.valrevan.service.api.TamAPI
import com.valrevan.service.api.TamErrorConverter
import com.valrevan.service.api.authentication.model.AuthCodeMacDataDto
import com.valrevan.service.api.authentication.model.AuthTokenDto
import com.valrevan.service.api.authentication.model.OtpPassphraseDetailsWrapperDto
import com.valrevan.service.api.authentication.model.OtpPasswordDetailsWrapperDto
import com.valrevan.service.api.authentication.model.OtpResultWrapperDto
import com.valrevan.service.api.authentication.model.OtpUnlockMacDto
import com.valrevan.service.api.authentication.model.OtpUnlockMacResultDto
import com.valrevan.service.api.authentication.model.QrAuthCodeDto
import com.valrevan.service.api.authentication.model.RecoverMacDto
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.authentication.model.RecoverPasswordResultWrapperDto
import com.valrevan.service.api.authentication.model.RecoverPasswordSetNewPasswordRequestDto
import com.valrevan.service.api.authentication.model.UnlockMacDto
import com.valrevan.service.api.exception.rx.RxJavaAdapterErrorConverterFactory
import network.auth.ClientIdInterceptor
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Retrofit
import ssl.SslModel

/**
 * sslModel, uiScheduler and analytics are also passed to the base class; only sslModel is kept
 * here, and its isSslEnabled flag is read when the client is built.
 */
class TamApiImpl(
    private val environment: ServerEnvironment,
    private val timeout: Long,
    private val stethoInterceptor: StethoInterceptor,
    private val tamErrorHandler: TamErrorConverter,
    private val sslModel: SslModel,
    private val loggingEnabled: Boolean,
    private val networkActivitiesInterceptor: NetworkActivityInterceptor,
    private val akamaiInterceptor: AkamaiInterceptor,
    private val commonServiceInterceptor: ClientIdInterceptor,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
) : CachedApiProvider<TamAPI>(sslModel, uiScheduler, analytics), TamAPI {

    override fun authorizeUser(
        params: Map<String, String>,
        versionApi: String
    ): Single<AuthTokenDto> {
        // params and versionApi go to the Retrofit-generated method exactly as received, so the
        // caller must supply the whole form or query map.
        return getOrCreate().authorizeUser(params, versionApi)
    }

    override fun authorizeUserWithAccessToken(
        accessToken: String,
        params: Map<String, String>,
        versionApi: String
    ): Single<AuthTokenDto> {
        // The access token is forwarded as a separate argument; this class neither checks it nor
        // refreshes it.
        return getOrCreate().authorizeUserWithAccessToken(accessToken, params, versionApi)
    }

    override fun authorizeUserWithQrToken(params: Map<String, String>): Single<AuthTokenDto> {
        return getOrCreate().authorizeUserWithQrToken(params)
    }

    override fun deleteAllSessions(accessToken: String): Completable {
        // Returns a Completable, so callers get only completion or an error, with no response
        // body.
        return getOrCreate().deleteAllSessions(accessToken)
    }

    override fun forgotPassword(
            clientId: String,
            recoverPasswordDto: RecoverPasswordRequestDto
    ): Single<RecoverPasswordResultWrapperDto> {
        return getOrCreate().forgotPassword(clientId, recoverPasswordDto)
    }

    override fun generateOtp(
            clientId: String,
            macId: String,
            otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<OtpResultWrapperDto> {
        return getOrCreate().generateOtp(clientId, macId, otpDetailsDto)
    }

    override fun generateOtpUnlockMac(
        clientId: String,
        otpDetailsDto: OtpUnlockMacDto
    ): Single<OtpUnlockMacResultDto> {
        return getOrCreate().generateOtpUnlockMac(clientId, otpDetailsDto)
    }

    override fun getQRCodeMac(qrAuthCodeDto: QrAuthCodeDto): Single<AuthCodeMacDataDto> {
        return getOrCreate().getQRCodeMac(qrAuthCodeDto)
    }

    /**
     * Builds a fresh Retrofit-backed TamAPI each time it runs; all the methods above reach it only
     * through getOrCreate().
     */
    override fun createApi(): TamAPI {
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL ends in "/", so
        // tamEndpoint must keep its trailing slash.
        val endpoint = environment.tamEndpoint
        // The interceptors, timeout and flags are fixed into this client when it is built; the
        // fifth argument is passed as null.
        val okHttpClient = CachedApiProvider.buildClient(
            stethoInterceptor,
            timeout,
            sslModel.isSslEnabled,
            loggingEnabled,
            null,
            networkActivitiesInterceptor,
            akamaiInterceptor,
            commonServiceInterceptor
        )

        // The Gson converter serialises the DTOs. The adapter factory wraps each call's Rx type
        // with tamErrorHandler, so failures reach subscribers in the form that converter gives
        // them.
        return Retrofit.Builder()
            .baseUrl(endpoint)
            .client(okHttpClient)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaAdapterErrorConverterFactory.create(tamErrorHandler))
            .build()
            .create(TamAPI::class.java)
    }

    override fun recoverMac(clientId: String, recoverMacDto: RecoverMacDto): Completable {
        // Like setForgotPassword, this maps to a Completable endpoint, and any failure arrives
        // through the same converter.
        return getOrCreate().recoverMac(clientId, recoverMacDto)
    }

    override fun setForgotPassword(
            accessToken: String,
            newPasswordDto: RecoverPasswordSetNewPasswordRequestDto
    ): Completable {
        return getOrCreate().setForgotPassword(accessToken, newPasswordDto)
    }

    override fun setPassphrase(
            clientId: String,
            macId: String,
            otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<AuthTokenDto> {
        // setPassphrase and setPassphraseV2 take the same arguments and differ only in which
        // TamAPI method they call; the same holds for setPassword and setPasswordV2.
        return getOrCreate().setPassphrase(clientId, macId, otpDetailsDto)
    }

    override fun setPassphraseV2(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<AuthTokenDto> {
        return getOrCreate().setPassphraseV2(clientId, macId, otpDetailsDto)
    }

    override fun setPassword(
            clientId: String,
            macId: String,
            otpDetailsDto: OtpPasswordDetailsWrapperDto
    ): Single<AuthTokenDto> {
        return getOrCreate().setPassword(clientId, macId, otpDetailsDto)
    }

    override fun setPasswordV2(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPasswordDetailsWrapperDto
    ): Single<AuthTokenDto> {
        return getOrCreate().setPasswordV2(clientId, macId, otpDetailsDto)
    }

    override fun unlockMac(
        clientId: String,
        otpDetailsDto: UnlockMacDto
    ): Single<OtpUnlockMacResultDto> {
        return getOrCreate().unlockMac(clientId, otpDetailsDto)
    }

    override fun validateOtp(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<OtpResultWrapperDto> {
        return getOrCreate().validateOtp(clientId, macId, otpDetailsDto)
    }

    companion object
}
