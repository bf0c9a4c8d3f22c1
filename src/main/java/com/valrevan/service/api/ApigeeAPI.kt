/*
 * Retrofit endpoints for changing a password. The two versioned calls return Completable, which
 * only signals success or failure. The MFA and authenticator calls also send an optional
 * device-info header. Only changePasswordMFA emits a parsed MfaChangePasswordResponseWrapperDto.
 */
package com.valrevan.service.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import com.valrevan.service.api.user.model.ChangePasswordAuthenticatorDto
import com.valrevan.service.api.user.model.ChangePasswordDto
import com.valrevan.service.api.user.model.MfaChangePasswordResponseWrapperDto
import io.reactivex.Completable
import io.reactivex.Single

interface ApigeeAPI {

    @POST("api/channel/user/v3s/passphrase")
    fun changePassword(@Body changePasswordDto: ChangePasswordDto) : Completable

    /**
     * The leading slash makes this path resolve from the host root and ignore any path in the base
     * URL, unlike the relative v3s and v4 paths.
     */
    @POST("/api/v1/password/update")
    fun changePasswordMFA(
        @Header("ch-device-info") macDeviceInfo: String?,
        @Body changePasswordDto: ChangePasswordDto
    ) : Single<MfaChangePasswordResponseWrapperDto>

    @POST("api/channel/user/v4/passphrase")
    fun changePasswordV4(@Body changePasswordDto: ChangePasswordDto) : Completable

    @POST("/api/v1/password/authenticator/update")
    fun changePasswordAuthenticator(
        @Header("ch-device-info") macDeviceInfo: String?,
        @Body changePasswordAuthenticatorDto: ChangePasswordAuthenticatorDto
    ) : Completable


}
