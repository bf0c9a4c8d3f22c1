/*
 * Declares the asynchronous authentication API: logins by MAC and password, PIN, quick login and
 * scanned auth code, plus OTP generation and validation, passphrase, password and PIN resets, MAC
 * recovery and logout. Each call returns an RxJava Single that emits one DTO or an error, or a
 * Completable that signals only completion or an error. Calls that issue tokens share
 * AuthTokenDto, while OTP steps yield OtpResultDto or OtpUnlockMacResultDto.
 */
package com.valrevan.service.api.authentication

import com.valrevan.service.api.authentication.model.AuthCodeMacDataDto
import com.valrevan.service.api.authentication.model.AuthTokenDto
import com.valrevan.service.api.authentication.model.OtpResultDto
import com.valrevan.service.api.authentication.model.OtpUnlockMacResultDto
import com.valrevan.service.api.authentication.model.RecoverPasswordResultDto
import io.reactivex.Completable
import io.reactivex.Single

interface AuthenticationService {

    /**
     * Request name strings for most of the operations below; a value need not match its method's
     * name, e.g. REQUEST_LOGIN_WITH_MAC_PASSWORD is "loginWithMacAndPassword" while the method is
     * loginWithMac, and setPin and getQrCodeMac have no constant here.
     */
    companion object {
        const val REQUEST_LOGIN_WITH_MAC_PASSWORD = "loginWithMacAndPassword"
        const val REQUEST_LOGIN_WITH_PIN = "loginWithPin"
        const val REQUEST_LOGIN_WITH_PIN_AND_NEW_PASSWORD = "loginWithPinAndNewPassword"
        const val REQUEST_SET_PASSWORD = "setPassword"
        const val REQUEST_QUICK_LOGIN = "quickLogin"
        const val REQUEST_GENERATE_OTP = "generateOtp"
        const val REQUEST_SET_PASSPHRASE = "setPassphrase"
        const val REQUEST_VALIDATE_OTP = "validateOtp"
        const val REQUEST_UNLOCK_MAC = "unlockMac"
        const val REQUEST_LOGOUT = "logout"
        const val REQUEST_DELETE_ALL_SESSIONS = "deleteAllSessions"
        const val REQUEST_RESET_PIN = "resetPin"
        const val REQUEST_FORGOT_PASSWORD = "forgotPassword"
        const val REQUEST_SET_FORGOT_PASSWORD = "setForgotPassword"
        const val REQUEST_RECOVER_MAC = "recoverMac"
        const val REQUEST_LOGIN_WITH_AUTH_CODE = "loginWithAuthCode"
        const val REQUEST_GENERATE_OTP_UNLOCK_MAC = "generateOtpUnlockMac"
    }

    /**
     * MAC and password logins take a platform string instead of the rememberMe flag used by the
     * PIN and quick logins.
     */
    fun loginWithMac(mac: String, password: String, platform: String): Single<AuthTokenDto>

    fun loginWithPin(mac: String, pin: String, rememberMe: Boolean): Single<AuthTokenDto>

    fun loginWithPinAndNewPassword(mac: String, pin: String, newPassword: String, rememberMe: Boolean): Single<AuthTokenDto>

    fun setPin(mac: String, pin: String, rememberMe: Boolean): Single<AuthTokenDto>

    fun setPassword(mac: String, password: String, platform: String): Single<AuthTokenDto>

    fun quickLogin(mac: String, rememberMe: Boolean): Single<AuthTokenDto>

    fun generateOtp(mac: String, phoneNumber: String): Single<OtpResultDto>

    /**
     * Unlike generateOtp, this takes no MAC, and its result type is the one unlockMac also
     * returns.
     */
    fun generateOtpUnlockMac(otpSentTo: String, otpPurpose: String): Single<OtpUnlockMacResultDto>

    fun setPassphrase(mac: String, newPassword: String, token: String): Single<AuthTokenDto>

    fun validateOtp(mac: String, otpCode: String, mobile: String): Single<OtpResultDto>

    fun unlockMac(newPassword: String, otpCode: String, token: String): Single<OtpUnlockMacResultDto>

    /**
     * Logout calls return Completable, so success carries no body.
     */
    fun logout(macOrAuthToken: String): Completable

    fun logoutAllSessions(accessToken: String): Completable

    fun resetPin(mac: String, pin: String, rememberMe: Boolean): Single<AuthTokenDto>

    fun forgotPassword(mac: String, platform: String): Single<RecoverPasswordResultDto>

    fun setForgotPassword(newPassword: String, token: String): Completable

    fun recoverMac(firstName: String, phoneNumber: String, lastName: String): Completable

    fun loginWithAuthCode(qrCodeData: String): Single<AuthTokenDto>

    fun getQrCodeMac(sessionId: String): Single<AuthCodeMacDataDto>

}
