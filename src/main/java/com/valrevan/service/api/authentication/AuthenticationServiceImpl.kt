/*
 * Builds token requests for login, PIN setup, password and passphrase recovery, OTP and logout,
 * and sends them through the inherited tamApi and the channel API. Most login paths put form-style
 * key/value maps together in the private build helpers and pass them to makeTamCall. makeTamCall
 * picks the API version from a feature flag and turns error or token-less responses into failed
 * Singles. Login methods start an analytics timing before the call and stop it in doOnSuccess, so
 * the timing is only stopped when a call succeeds. Feature flags read at call time decide the API
 * version, which password endpoints are used, and whether the device name is sent.
 */
package com.valrevan.service.api.authentication

import analytics.AnalyticsTracker
import app.common.StateSource
import com.valrevan.service.api.BaseTamService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.TamAPI
import com.valrevan.service.api.TamServiceErrorHandler
import com.valrevan.service.api.authentication.analytics.LoginPinAnalyticsTiming
import com.valrevan.service.api.authentication.analytics.LoginUsernameAnalyticsTiming
import com.valrevan.service.api.authentication.model.AuthCodeMacDataDto
import com.valrevan.service.api.authentication.model.AuthTokenDto
import com.valrevan.service.api.authentication.model.OtpPassphraseDetailsDto
import com.valrevan.service.api.authentication.model.OtpPassphraseDetailsWrapperDto
import com.valrevan.service.api.authentication.model.OtpPasswordDetailsDto
import com.valrevan.service.api.authentication.model.OtpPasswordDetailsWrapperDto
import com.valrevan.service.api.authentication.model.OtpResultDto
import com.valrevan.service.api.authentication.model.OtpUnlockMacDto
import com.valrevan.service.api.authentication.model.OtpUnlockMacResultDto
import com.valrevan.service.api.authentication.model.QrAuthCodeDto
import com.valrevan.service.api.authentication.model.RecoverMacDto
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.authentication.model.RecoverPasswordResultDto
import com.valrevan.service.api.authentication.model.RecoverPasswordSetNewPasswordRequestDto
import com.valrevan.service.api.authentication.model.UnlockMacDto
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.exception.withBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer

/**
 * The three feature flag name strings are only ever passed to featureFlagManager.isAllowed, so
 * flag states are read on each call rather than cached, and a flag change affects the next request
 * built.
 */
internal class AuthenticationServiceImpl(
    private val clientId: String,
    private val installId: String,
    analytics: AnalyticsTracker,
    tamApi: TamAPI,
    val channelServicesAPI: ChannelServicesAPI,
    private val ServiceErrorHandler: TamServiceErrorHandler,
    val deviceName: String,
    val deviceType: String,
    val featureFlagManager: StateSource,
    val useV4FeatureFlagName: String,
    val commonPasswordFeatureFlagName: String,
    val patchDeviceNameFeatureFlagName: String
) : BaseTamService(tamApi, analytics), AuthenticationService {

    /**
     * Maps an incoming MacServiceThrowable through the injected error handler, so the error
     * mapping lives in that handler and not here.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable = ServiceErrorHandler.match(macServiceThrowableOld)

    override fun getQrCodeMac(authCode: String): Single<AuthCodeMacDataDto> {
        return tamApi.getQRCodeMac(QrAuthCodeDto(authCode))
    }

    /**
     * Passing true as wasSet chooses the set-PIN map, which sends the PIN under "pin" with
     * operation "setpin"; resetPin passes false instead. Only this path checks the returned 2FA
     * status.
     */
    override fun setPin(pin: String, accessToken: String, allowSkip: Boolean): Single<AuthTokenDto> = postSetResetPin(pin, accessToken, true, allowSkip).doOnSuccess { snitch2faStatusCheckToAnalytics(it, "resetPin") }

    override fun loginWithAuthCode(authCode: String): Single<AuthTokenDto> {
        // The clock is read and timing started before the request is even built, so the measured
        // interval covers the whole network round trip plus response validation in makeTamCall.
        val startTime = System.currentTimeMillis()
        val analyticsEvent = LoginUsernameAnalyticsTiming()
        analytics.startTiming(analyticsEvent)

        // deviceType and deviceName come from the constructor; the device name is still dropped
        // from the request unless the patch-device-name flag is allowed.
        return performLoginWithAuthCode(authCode, clientId, deviceType, deviceName).doOnSuccess(snitchLoginMacTimingToAnalytics(startTime, analytics, analyticsEvent))
    }

    override fun loginWithMac(mac: String, password: String, refreshToken: String): Single<AuthTokenDto> {
        val startTime = System.currentTimeMillis()
        val analyticsEvent = LoginUsernameAnalyticsTiming()
        analytics.startTiming(analyticsEvent)

        // isPinEnabled is fixed to false here, so "pin_enabled" is always "false" for this login;
        // an empty refreshToken turns the call into a register request inside
        // loginWithMacPassword.
        return loginWithMacPassword(mac, password, refreshToken, clientId, false, deviceType, deviceName)
            .doOnSuccess(snitchLoginMacTimingToAnalytics(startTime, analytics, analyticsEvent))
    }

    override fun loginWithPin(pin: String, refreshToken: String, allowSkip: Boolean): Single<AuthTokenDto> {
        // Both refreshToken and pin are non-null here, so the map always holds "refresh_token" and
        // "pin", unlike quickLogin.
        val params = buildValidateWithPinParams(refreshToken, clientId, allowSkip, pin, deviceType, deviceName, installId)

        val startTime = System.currentTimeMillis()
        val analyticsEvent = LoginPinAnalyticsTiming()
        analytics.startTiming(analyticsEvent)

        // Two doOnSuccess steps run in order: the timing is stopped first, then the 2FA status is
        // checked. On failure neither runs, so the started timing is not stopped.
        return makeTamCall(params = params).snitchToAnalytics("loginWithPin")
            .doOnSuccess(snitchLoginPinTimingToAnalytics(startTime, analytics, analyticsEvent))
            .doOnSuccess { snitch2faStatusCheckToAnalytics(it, "loginWithPin") }
    }

    override fun loginWithPinAndNewPassword(pin: String, password: String, refreshToken: String, allowSkip: Boolean): Single<AuthTokenDto> {
        // refreshToken fills the deviceToken slot; since it is a non-null String here, the
        // "refresh_token" key is always present.
        val params = buildValidateNewPasswordParams(pin, password, refreshToken, allowSkip, deviceType, clientId, installId)
        return makeTamCall(params = params).snitchToAnalytics("loginWithPinAndNewPassword")
    }

    override fun quickLogin(refreshToken: String, allowSkip: Boolean): Single<AuthTokenDto> {
        // Passing null for pin and deviceName leaves out the "pin" and "device_name" keys
        // completely, so the request relies on the refresh token alone.
        val params = buildValidateWithPinParams(refreshToken, clientId, allowSkip, null, deviceType, null, installId)
        return makeTamCall(params = params).snitchToAnalytics("quickLogin")
    }

    override fun resetPin(newPin: String, accessToken: String, allowSkip: Boolean): Single<AuthTokenDto> = postSetResetPin(newPin, accessToken, false, allowSkip)

    override fun logout(accessToken: String): Completable {
        // accessToken is not used; the request carries only the version string, "v4" or "v2"
        // depending on the flag.
        val version = getTamApiVersion()
        return channelServicesAPI.logoutUser(version).snitchToAnalytics("logout")
    }

    /**
     * The token is sent as an authorization value in the form "Bearer <token>".
     */
    override fun logoutAllSessions(accessToken: String): Completable =
        tamApi.deleteAllSessions(formatAccessToken(accessToken)).snitchToAnalytics("deleteAllSessions")

    override fun recoverMac(name: String, dob: String, email: String): Completable =
        tamApi.recoverMac(clientId, RecoverMacDto(dob, email, name)).snitchToAnalytics("recoverMac")

    /**
     * The response wrapper is unwrapped to its data before the analytics step, so callers receive
     * only the RecoverPasswordResultDto.
     */
    override fun forgotPassword(phoneNumber: String, mac: String): Single<RecoverPasswordResultDto> = tamApi.forgotPassword(clientId, RecoverPasswordRequestDto(mac, phoneNumber)).map { it.data }.snitchToAnalytics("forgotPassword")

    override fun setForgotPassword(accessToken: String, newPassword: String): Completable =
        tamApi.setForgotPassword(formatAccessToken(accessToken), RecoverPasswordSetNewPasswordRequestDto(newPassword)).snitchToAnalytics("setForgotPassword")

    override fun setPassword(newPassword: String, mac: String, validatedOtpToken: String): Single<AuthTokenDto> {
        // The flag picks between the V2 and the older endpoint; both get the same wrapper, with
        // the validated OTP token and the new password.
        val setPasswordAPI = if (featureFlagManager.isAllowed(commonPasswordFeatureFlagName)) {
            tamApi.setPasswordV2(clientId, mac, OtpPasswordDetailsWrapperDto(OtpPasswordDetailsDto(generatedOtpToken = validatedOtpToken, newPassword = newPassword)))
        } else {
            tamApi.setPassword(clientId, mac, OtpPasswordDetailsWrapperDto(OtpPasswordDetailsDto(generatedOtpToken = validatedOtpToken, newPassword = newPassword)))
        }
        return setPasswordAPI.snitchToAnalytics("setPassword")
            .flatMap {
                // A response counts as success only when error is null and both tokens are
                // non-null and non-empty; for example, error null with accessToken "" fails with
                // the "Tokens null" code.
                if (it.error == null && !it.refreshToken.isNullOrEmpty() && !it.accessToken.isNullOrEmpty()) {
                    Single.just(it)
                } else if (it.error == null) {
                    Single.error<AuthTokenDto>(
                        NetworkMacServiceThrowable(
                            CODE_NULL_TOKENS,
                            DESCRIPTION_NULL_TOKENS
                        )
                    )
                } else {
                    Single.error<AuthTokenDto>(NetworkMacServiceThrowable(it.error, it.errorDescription))
                }
            }
    }

    override fun setPassphrase(newPassphrase: String, mac: String, validatedOtpToken: String): Single<AuthTokenDto> {
        // Same flag and same response checks as setPassword, but it sends the passphrase DTO to
        // the passphrase endpoints.
        val setPassphraseAPI = if (featureFlagManager.isAllowed(commonPasswordFeatureFlagName)) {
            tamApi.setPassphraseV2(clientId, mac, OtpPassphraseDetailsWrapperDto(OtpPassphraseDetailsDto(newPassword = newPassphrase, generatedOtpToken = validatedOtpToken)))
        } else {
            tamApi.setPassphrase(clientId, mac, OtpPassphraseDetailsWrapperDto(OtpPassphraseDetailsDto(newPassword = newPassphrase, generatedOtpToken = validatedOtpToken)))
        }
        return setPassphraseAPI.snitchToAnalytics("setPassphrase")
            .flatMap {
                if (it.error == null && !it.refreshToken.isNullOrEmpty() && !it.accessToken.isNullOrEmpty()) {
                    Single.just(it)
                } else if (it.error == null) {
                    Single.error<AuthTokenDto>(
                        NetworkMacServiceThrowable(
                            CODE_NULL_TOKENS,
                            DESCRIPTION_NULL_TOKENS
                        )
                    )
                } else {
                    Single.error<AuthTokenDto>(NetworkMacServiceThrowable(it.error, it.errorDescription))
                }
            }
    }

    /**
     * The phoneNumber argument is put into the DTO's type field, and only the result part of the
     * response is returned.
     */
    override fun generateOtp(phoneNumber: String, mac: String): Single<OtpResultDto> = tamApi.generateOtp(clientId, mac, OtpPassphraseDetailsWrapperDto(OtpPassphraseDetailsDto(type = phoneNumber))).map { it.result }.snitchToAnalytics("generateOtp")

    /**
     * The generated token from generateOtp goes back together with the user's code; only the
     * result part is returned.
     */
    override fun validateOtp(otpCode: String, mac: String, generatedOtpToken: String): Single<OtpResultDto> = tamApi.validateOtp(clientId, mac, OtpPassphraseDetailsWrapperDto(OtpPassphraseDetailsDto(verificationCode = otpCode, generatedOtpToken = generatedOtpToken))).map { it.result }.snitchToAnalytics("validateOtp")

    /**
     * Unlike the other OTP calls, the unlock calls send the mac in the request body and not as a
     * separate argument.
     */
    override fun unlockMac(otpCode: String, mac: String, challengeId: String): Single<OtpUnlockMacResultDto> = tamApi.unlockMac(clientId, UnlockMacDto(mac, challengeId, otpCode)).snitchToAnalytics("unlockMac")
    override fun generateOtpUnlockMac(phoneNumber: String, mac: String): Single<OtpUnlockMacResultDto> = tamApi.generateOtpUnlockMac(clientId, OtpUnlockMacDto(mac, phoneNumber)).snitchToAnalytics("generateOtpUnlockMac")

    /**
     * This method controls the params sent in the request to the server.
     */
    private fun buildAuthCodeParams(
        authBarCode: String,
        clientId: String,
        deviceType: String,
        deviceName: String,
        installId: String
    ) = HashMap<String, String>().apply {
        // Each map is a fresh HashMap per call, so keys appear at most once and callers never
        // share state.
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        // The grant type for the QR login is "authorization_code", and the scanned code goes under
        // "code".
        put(GRANT_TYPE, OPERATION_AUTH_CODE)
        put(CODE, authBarCode)
        put(DEVICE_TYPE, deviceType)
        // The device name is added only when the patch-device-name flag is allowed; with the flag
        // off the server receives no "device_name" key at all.
        if (featureFlagManager.isAllowed(patchDeviceNameFeatureFlagName)) {
            put(DEVICE_NAME, deviceName)
        }
        // This QR/auth-code register request always sends "pin_enabled" as the string "false".
        put(PIN_ENABLED, false.toString())
        put(OPERATION, OPERATION_REGISTER)
    }

    private fun buildRegisterParams(
        userName: String,
        password: String,
        clientId: String,
        deviceType: String,
        deviceName: String,
        allowSkipPin: Boolean,
        installId: String
    ) = HashMap<String, String>().apply {
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        // The grant type value is the same string as the PASSWORD key, "password"; the mac passed
        // in by loginWithMacPassword is sent as "username".
        put(GRANT_TYPE, PASSWORD)
        put(USERNAME, userName)
        put(PASSWORD, password)
        put(DEVICE_TYPE, deviceType)
        if (featureFlagManager.isAllowed(patchDeviceNameFeatureFlagName)) {
            put(DEVICE_NAME, deviceName)
        }
        // Boolean.toString gives "true" or "false", so the server receives the flag as text.
        put(PIN_ENABLED, allowSkipPin.toString())
        put(OPERATION, OPERATION_REGISTER)
    }

    private fun buildResetPinParams(
        installId: String,
        clientId: String,
        allowSkipPin: Boolean,
        newPin: String,
        operation: String
    ) = HashMap<String, String>().apply {
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        // Reset sends the PIN under "newpin", while the set-PIN helper below uses "pin"; otherwise
        // the two maps match.
        put(NEW_PIN, newPin)
        put(PIN_ENABLED, allowSkipPin.toString())
        put(OPERATION, operation)
    }

    private fun buildSetPinParams(
        installId: String,
        clientId: String,
        allowSkipPin: Boolean,
        newPin: String,
        operation: String
    ) = HashMap<String, String>().apply {
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        put(PIN, newPin)
        put(PIN_ENABLED, allowSkipPin.toString())
        put(OPERATION, operation)
    }

    private fun buildValidateNewPasswordParams(
        pin: String,
        password: String,
        deviceToken: String?,
        allowSkipPin: Boolean,
        deviceType: String,
        clientId: String,
        installId: String
    ) = HashMap<String, String>().apply {
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        put(GRANT_TYPE, REFRESH_TOKEN)
        // Null-safe put: a null deviceToken leaves out "refresh_token" while the grant type stays
        // "refresh_token".
        deviceToken?.let { put(REFRESH_TOKEN, it) }
        put(PIN, pin)
        put(PASSWORD, password)
        put(DEVICE_TYPE, deviceType)
        put(PIN_ENABLED, allowSkipPin.toString())
        put(OPERATION, OPERATION_VALIDATE)
    }

    private fun buildValidateParams(
        userName: String,
        password: String,
        refreshToken: String,
        allowSkipPin: Boolean,
        deviceType: String,
        deviceName: String,
        clientId: String,
        installId: String
    ) = HashMap<String, String>().apply {
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        put(GRANT_TYPE, REFRESH_TOKEN)
        // Unlike the register map, this validate map carries the existing refresh token together
        // with the username and password.
        put(REFRESH_TOKEN, refreshToken)
        put(USERNAME, userName)
        put(PASSWORD, password)
        put(DEVICE_TYPE, deviceType)
        if (featureFlagManager.isAllowed(patchDeviceNameFeatureFlagName)) {
            put(DEVICE_NAME, deviceName)
        }
        put(PIN_ENABLED, allowSkipPin.toString())
        put(OPERATION, OPERATION_VALIDATE)
    }

    private fun buildValidateWithPinParams(
        refreshToken: String?,
        clientId: String,
        allowSkipPin: Boolean,
        pin: String?,
        deviceType: String,
        deviceName: String?,
        installId: String
    ) = HashMap<String, String>().apply {
        put(CLIENT_ID, clientId)
        put(INSTALL_ID, installId)
        put(GRANT_TYPE, REFRESH_TOKEN)
        // A null refresh token or pin leaves out its key completely rather than sending an empty
        // value.
        refreshToken?.let { put(REFRESH_TOKEN, it) }
        pin?.let { put(PIN, it) }
        put(DEVICE_TYPE, deviceType)
        // Both conditions must hold for "device_name" to be sent: the flag is allowed and the name
        // is non-null.
        if (featureFlagManager.isAllowed(patchDeviceNameFeatureFlagName)) {
            deviceName?.let { put(DEVICE_NAME, it) }
        }
        put(PIN_ENABLED, allowSkipPin.toString())
        put(OPERATION, OPERATION_VALIDATE)
    }

    /**
     * For example, "abc" becomes "Bearer abc"; used for every call that takes an access token.
     */
    private fun formatAccessToken(token: String) = "Bearer $token"

    private fun getTamApiVersion(): String {
        // Only two versions are produced: "v4" when the flag is allowed, else "v2".
        return if (featureFlagManager.isAllowed(useV4FeatureFlagName)) "v4" else "v2"
    }

    private fun performLoginWithAuthCode(authBarCode: String, clientId: String, deviceType: String, deviceName: String): Single<AuthTokenDto> {
        val params = buildAuthCodeParams(authBarCode, clientId, deviceType, deviceName, installId)
        return tamApi.authorizeUserWithQrToken(params).snitchToAnalytics("loginWithAuthCode")
    }

    fun loginWithMacPassword(
        mac: String,
        password: String,
        refreshToken: String,
        clientId: String,
        isPinEnabled: Boolean,
        deviceType: String,
        deviceName: String
    ): Single<AuthTokenDto> {
        // An empty refresh token means no prior session, so a register request is built; any
        // non-empty token builds a validate request that carries it.
        val params = if (refreshToken.isEmpty()) {
            buildRegisterParams(
                mac,
                password,
                clientId,
                deviceType,
                deviceName,
                isPinEnabled,
                installId
            )
        } else {
            buildValidateParams(
                mac,
                password,
                refreshToken,
                isPinEnabled,
                deviceType,
                deviceName,
                clientId,
                installId
            )
        }
        return makeTamCall(params = params).snitchToAnalytics("loginWithMacAndPassword")
    }

    /**
     * With an access token the authorizeUserWithAccessToken endpoint is used; otherwise
     * authorizeUser is called with the params alone. The version is read from the flag, so it can
     * differ between calls.
     */
    fun makeTamCall(accessToken: String? = null, params: Map<String, String>): Single<AuthTokenDto> {
        val tamApiVersion = getTamApiVersion()
        val serviceCall = accessToken?.let { tamApi.authorizeUserWithAccessToken(it, params, getTamApiVersion()) }
            ?: tamApi.authorizeUser(params, tamApiVersion)
        return serviceCall
            .flatMap {
                // The checks run in order: complete tokens succeed; a response with no error but
                // missing tokens gets the fixed null-tokens error; status "401" with error
                // "invalid_token" becomes a corrupted-session error; anything else carries the
                // server's error and description.
                if (it.error == null && !it.refreshToken.isNullOrEmpty() && !it.accessToken.isNullOrEmpty()) {
                    Single.just(it)
                } else if (it.error == null) {
                    Single.error<AuthTokenDto>(
                        NetworkMacServiceThrowable(
                            CODE_NULL_TOKENS,
                            DESCRIPTION_NULL_TOKENS
                        )
                    )
                } else if (it.status == "401" && it.error == "invalid_token") {
                    // The body falls back to a fixed text when the server gives no description, so
                    // the corrupted-session error always has a body.
                    Single.error<AuthTokenDto>(
                        CorruptedSessionMacServiceThrowable().withBody(
                            it.errorDescription
                                ?: "No description found for error"
                        )
                    )
                } else {
                    Single.error<AuthTokenDto>(NetworkMacServiceThrowable(it.error, it.errorDescription))
                }
            }
    }

    private fun postSetResetPin(
        newPin: String,
        token: String,
        wasSet: Boolean,
        isPinEnabled: Boolean
    ): Single<AuthTokenDto> {
        // wasSet chooses both the map shape and the operation: true gives "pin" with "setpin",
        // false gives "newpin" with "resetpin".
        val params =
            if (wasSet) buildSetPinParams(
                installId,
                clientId,
                isPinEnabled,
                newPin,
                OPERATION_SET_PIN
            ) else buildResetPinParams(
                installId,
                clientId,
                isPinEnabled,
                newPin,
                OPERATION_RESET_PIN
            )
        // Both set and reset are tagged "resetPin" for analytics and go through makeTamCall with
        // the bearer-formatted token.
        return makeTamCall(formatAccessToken(token), params).snitchToAnalytics("resetPin")
    }

    // Reports a registration token whose 2FA status is not a known value to analytics
    private fun snitch2faStatusCheckToAnalytics(dto: AuthTokenDto, methodName: String) {
        // Only tokens with scope "REGISTRATION" or "AUTH_REGISTRATION" are checked; other scopes
        // pass silently.
        if (dto.scope == "REGISTRATION" || dto.scope == "AUTH_REGISTRATION") {
            if (dto.twoFaStatus == "unregistered" ||
                dto.twoFaStatus == "exempt" ||
                dto.twoFaStatus == "registered"
            ) return
            // Any other twoFaStatus, null included, is reported as an "Unknown 2FA status" error;
            // the returned token is not changed and the Single still succeeds.
            snitchToAnalytics(MacServiceThrowable("Unknown 2FA status"), methodName)
        }
    }

    private fun snitchLoginMacTimingToAnalytics(
        startTime: Long,
        analytics: AnalyticsTracker,
        analyticsEvent: LoginUsernameAnalyticsTiming
    ) = Consumer<Any> {
        // The interval is wall-clock milliseconds; for example, a start at 1000 and a success at
        // 1850 records 850 before stopTiming is called.
        analyticsEvent.timingInterval = System.currentTimeMillis() - startTime
        analytics.stopTiming(analyticsEvent)
    }

    private fun snitchLoginPinTimingToAnalytics(
        startTime: Long,
        analytics: AnalyticsTracker,
        analyticsEvent: LoginPinAnalyticsTiming
    ) = Consumer<Any> {
        // Same timing logic as the Mac variant, typed for the PIN timing event; Consumer<Any> lets
        // both fit any Single's doOnSuccess.
        analyticsEvent.timingInterval = System.currentTimeMillis() - startTime
        analytics.stopTiming(analyticsEvent)
    }

    companion object {
        /**
         * Operation values sent under the "operation" key or, for the auth-code login, under
         * "grant_type".
         */
        private const val OPERATION_AUTH_CODE = "authorization_code"
        private const val OPERATION_VALIDATE = "validate"
        private const val OPERATION_REGISTER = "register"
        private const val OPERATION_SET_PIN = "setpin"
        private const val OPERATION_RESET_PIN = "resetpin"

        /**
         * Form keys used in the maps; PASSWORD also serves as the grant type value for register
         * requests.
         */
        private const val CODE = "code"
        private const val GRANT_TYPE = "grant_type"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val OPERATION = "operation"
        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val PIN = "pin"
        private const val NEW_PIN = "newpin"
        private const val PIN_ENABLED = "pin_enabled"
        private const val DEVICE_TYPE = "device_type"
        private const val DEVICE_NAME = "device_name"
        private const val INSTALL_ID = "install_id"
        private const val CLIENT_ID = "client_id"

        /**
         * Code and description used when a response has no error but lacks one of the two tokens.
         */
        private const val CODE_NULL_TOKENS = "Tokens null"
        private const val DESCRIPTION_NULL_TOKENS = "Failed to retrieve valid session"
    }
}
