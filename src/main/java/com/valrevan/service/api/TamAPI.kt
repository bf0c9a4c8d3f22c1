/*
 * Retrofit interface for authentication calls: OAuth token exchange on a versioned path, with or
 * without a bearer header, and through a QR token; QR MAC registration; the reset-password OTP,
 * passphrase and password steps keyed by a MAC id in the path; SMS OTP unlocking of a MAC;
 * forgot-password; MAC recovery; and logging out every session. Most calls identify the app with a
 * client id header, while setForgotPassword and deleteAllSessions send an Authorization value
 * instead. Token calls return AuthTokenDto; calls where only success matters return Completable.
 */
package com.valrevan.service.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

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

import io.reactivex.Completable
import io.reactivex.Single

interface TamAPI {
    /**
     * The version argument fills the path segment, so passing v2 gives the same URL as
     * NewToBankAPI.API_PATH_AUTH_TOKEN, but the response is parsed as AuthTokenDto.
     */
    @FormUrlEncoded
    @POST("mobile/int/api/channel/{version}/oauth20/token")
    fun authorizeUser(
        @FieldMap(encoded = false) form: Map<String, String>,
        @Path("version") version: String
    ): Single<AuthTokenDto>

    /**
     * The Authorization header value is sent exactly as passed, so the caller must include any
     * scheme prefix it needs.
     */
    @FormUrlEncoded
    @POST("mobile/int/api/channel/{version}/oauth20/token")
    fun authorizeUserWithAccessToken(
        @Header(value = "Authorization") token: String,
        @FieldMap(encoded = false) form: Map<String, String>,
        @Path("version") version: String
    ): Single<AuthTokenDto>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths used by most calls here.
     */
    @POST("/api/v1/qr/mobile/registration/mac")
    fun getQRCodeMac(@Body body: QrAuthCodeDto): Single<AuthCodeMacDataDto>

    /**
     * Also an absolute path with a fixed v2 segment, unlike the versioned authorizeUser; the form
     * fields are percent-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("/mobile/int/api/channel/v2/oauth20/qrtoken")
    fun authorizeUserWithQrToken(
        @FieldMap(encoded = false) form: Map<String, String>
    ): Single<AuthTokenDto>

    /**
     * generateOtp, validateOtp and the setPassphrase calls share one body type and all address the
     * MAC through the macId path segment.
     */
    @POST("api/v1/online/user/resetpassword/macs/{macId}/generateOTP")
    fun generateOtp(
        @Header(value = "client-id") clientId: String,
        @Path("macId") macId: String,
        @Body body: OtpPassphraseDetailsWrapperDto
    ): Single<OtpResultWrapperDto>

    @POST("api/v1/online/user/resetpassword/macs/{macId}/validateOTP")
    fun validateOtp(
        @Header(value = "client-id") clientId: String,
        @Path("macId") macId: String,
        @Body body: OtpPassphraseDetailsWrapperDto
    ): Single<OtpResultWrapperDto>

    @POST("api/v1/online/user/resetpassword/macs/{macId}/setPassphrase")
    fun setPassphrase(
        @Header(value = "client-id") clientId: String,
        @Path("macId") macId: String,
        @Body body: OtpPassphraseDetailsWrapperDto
    ): Single<AuthTokenDto>

    /**
     * Same request and response as setPassphrase; only the api/v2 prefix differs.
     */
    @POST("api/v2/online/user/resetpassword/macs/{macId}/setPassphrase")
    fun setPassphraseV2(
        @Header(value = "client-id") clientId: String,
        @Path("macId") macId: String,
        @Body body: OtpPassphraseDetailsWrapperDto
    ): Single<AuthTokenDto>

    /**
     * Takes the password body type rather than the passphrase one; setPasswordV2 differs only by
     * the api/v2 prefix.
     */
    @POST("api/v1/online/user/resetpassword/macs/{macId}/setPassword")
    fun setPassword(
        @Header(value = "client-id") clientId: String,
        @Path("macId") macId: String,
        @Body body: OtpPasswordDetailsWrapperDto
    ): Single<AuthTokenDto>

    @POST("api/v2/online/user/resetpassword/macs/{macId}/setPassword")
    fun setPasswordV2(
        @Header(value = "client-id") clientId: String,
        @Path("macId") macId: String,
        @Body body: OtpPasswordDetailsWrapperDto
    ): Single<AuthTokenDto>

    /**
     * Starts a MAC unlock by SMS OTP; unlockMac sends the OTP result and returns the same result
     * type.
     */
    @POST("api/v1/online/user/unlockmac/otp/sms")
    fun generateOtpUnlockMac(
        @Header(value = "client-id") clientId: String,
        @Body body: OtpUnlockMacDto
    ): Single<OtpUnlockMacResultDto>

    @POST("api/v1/online/user/unlockmac/otp/validate")
    fun unlockMac(
        @Header(value = "client-id") clientId: String,
        @Body body: UnlockMacDto
    ): Single<OtpUnlockMacResultDto>


    /**
     * This header is named client_id with an underscore, while the other calls use client-id, so
     * the names are not interchangeable.
     */
    @POST("api/v1/forgotpassword")
    fun forgotPassword(
        @Header(value = "client_id") clientId: String,
        @Body body: RecoverPasswordRequestDto
    ): Single<RecoverPasswordResultWrapperDto>

    /**
     * Authenticated by the passed Authorization value instead of a client id header. Returns Completable
     * rather than a typed Single.
     */
    @POST("api/v1/forgotpassword/password")
    @Suppress("FunctionParameterNaming")
    fun setForgotPassword(
        @Header(value = "Authorization") token: String,
        @Body body: RecoverPasswordSetNewPasswordRequestDto
    ): Completable

    /**
     * Completable: the caller learns only whether the recovery request succeeded.
     */
    @POST("api/v1/online/user/retrievemac")
    fun recoverMac(
        @Header(value = "client-id") clientId: String,
        @Body body: RecoverMacDto
    ): Completable

    /**
     * The JWT is sent as the Authorization header exactly as given, and the DELETE has no body.
     */
    @DELETE("api/v1/logout/sessions")
    fun deleteAllSessions(
        @Header(value = "Authorization") jwt: String
    ): Completable
}
