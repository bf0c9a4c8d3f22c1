/*
 * Stands in for the TamAPI service by returning canned answers: each override joins the TamApi
 * root with a per-call folder name and hands that path, with the expected DTO class where there is
 * a body, to the MockDataLoader's loadSingle or loadCompletable. No state is kept between calls,
 * so they may come in any order. The three authorize calls share one folder per operation
 * parameter and differ only in the suffix they pass on to the loader.
 */
package com.valrevan.service.api.mock

import app.asset.MockDataLoader
import com.valrevan.service.api.TamAPI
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
import retrofit2.http.FieldMap
import java.io.FileNotFoundException
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Answers every TamAPI call from data loaded by mMockAssetManager under the TamApi folder. Request
 * arguments never alter the path, except for the operation entry in the authorize calls and the
 * user name in authorizeUser, whose own answer (default_<username>.json) is read when it has one.
 */
class MockTamApi(private val mMockAssetManager: MockDataLoader) : TamAPI {

    override fun getQRCodeMac(qrAuthCodeDto: QrAuthCodeDto): Single<AuthCodeMacDataDto> {
        return mMockAssetManager.loadSingle(AuthCodeMacDataDto::class.java, "$FOLDER_NAME_TAM_API/getQRCodeMac")
    }

    /**
     * A Completable carries no value, so only the success or failure of loading this asset reaches
     * the caller.
     */
    override fun deleteAllSessions(accessToken: String): Completable {
        return mMockAssetManager.loadCompletable("$FOLDER_NAME_TAM_API/deleteAllSessions")
    }

    override fun unlockMac(
        clientId: String,
        otpDetailsDto: UnlockMacDto
    ): Single<OtpUnlockMacResultDto> {
        // Same result type as generateOtpUnlockMac, but read from its own unlockMac folder, so the
        // two calls can be given different answers.
        return mMockAssetManager.loadSingle(OtpUnlockMacResultDto::class.java,
                "$FOLDER_NAME_TAM_API/unlockMac")
    }

    override fun recoverMac(clientId: String, recoverMacDto: RecoverMacDto): Completable {
        return mMockAssetManager.loadCompletable(
                "$FOLDER_NAME_TAM_API/$FOLDER_NAME_RECOVER_MAC")
    }

    override fun forgotPassword(
            clientId: String,
            recoverPasswordDto: RecoverPasswordRequestDto): Single<RecoverPasswordResultWrapperDto> {
        return mMockAssetManager.loadSingle(RecoverPasswordResultWrapperDto::class.java,
                "$FOLDER_NAME_TAM_API/$FOLDER_NAME_FORGOT_PASSWORD")
    }

    override fun setForgotPassword(
        accessToken: String,
        newPasswordDto: RecoverPasswordSetNewPasswordRequestDto
    ): Completable {
        return mMockAssetManager.loadCompletable("$FOLDER_NAME_TAM_API/$FOLDER_NAME_SET_FORGOT_PASSWORD")
    }

    override fun setPassphrase(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<AuthTokenDto> {
        return mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/$FOLDER_NAME_SET_PASSPHRASE")
    }

    override fun setPassphraseV2(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<AuthTokenDto> {
        // Reads the same folder as setPassphrase, so both versions always return identical answers
        // and editing that asset changes both.
        return mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/$FOLDER_NAME_SET_PASSPHRASE")
    }

    override fun setPassword(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPasswordDetailsWrapperDto
    ): Single<AuthTokenDto> {
        return mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/$FOLDER_NAME_SET_PASSWORD")
    }

    override fun setPasswordV2(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPasswordDetailsWrapperDto
    ): Single<AuthTokenDto> {
        // Shares the setPassword folder with the first version, so the V1 and V2 answers cannot
        // differ.
        return mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/$FOLDER_NAME_SET_PASSWORD")
    }

    override fun generateOtp(
        clientId: String,
        id: String,
        otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<OtpResultWrapperDto> {
        return mMockAssetManager.loadSingle(OtpResultWrapperDto::class.java, "$FOLDER_NAME_TAM_API/$FOLDER_NAME_GENERATE_OTP")
    }

    override fun generateOtpUnlockMac(
        clientId: String,
        otpDetailsDto: OtpUnlockMacDto
    ): Single<OtpUnlockMacResultDto> {
        return mMockAssetManager.loadSingle(OtpUnlockMacResultDto::class.java, "$FOLDER_NAME_TAM_API/$FOLDER_NAME_GENERATE_OTP_UNLOCK_MAC")
    }

    /**
     * The operation entry becomes the last path segment verbatim, so its spelling must match an
     * asset folder name exactly. For example {"operation": "login", "username": "amy"} loads
     * TamApi/authorizeUser/login with suffix "_amy"; without a username entry the suffix argument
     * is null.
     */
    override fun authorizeUser(@FieldMap params: Map<String, String>, versionApi: String): Single<AuthTokenDto> {
        val operation = params["operation"]
        // The missing operation is reported through Single.error rather than thrown, so the
        // failure only shows up when the caller subscribes, as a FileNotFoundException like a
        // missing asset would.
        return if (operation == null) {
            val error = FileNotFoundException("Operation not provided in params")
            Single.error(error)
        } else {
            mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/authorizeUser/$operation",
                    params["username"]?.let { "_$it" })
        }
    }

    /**
     * Reads the same authorizeUser/<operation> folder as authorizeUser; the session's own answer
     * (default_<access token>.json) is read when it has one. versionApi has no effect.
     */
    override fun authorizeUserWithAccessToken(
        accessToken: String,
        params: Map<String, String>,
        versionApi: String
    ): Single<AuthTokenDto> {
        val operation = params["operation"]
        return if (operation == null) {
            val error = FileNotFoundException("Operation not provided in params")
            Single.error(error)
        } else {
            // The suffix is the text after the last space of the header value: "Bearer abc123"
            // gives "_abc123", while a token with no space is used whole, as substringAfterLast
            // returns the full string when the delimiter is absent.
            mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/authorizeUser/$operation",
                    "_" + accessToken.substringAfterLast(' '))
        }
    }

    /**
     * No suffix is passed, so for a given operation every QR-token call reads the same answer
     * regardless of the other params.
     */
    override fun authorizeUserWithQrToken(params: Map<String, String>): Single<AuthTokenDto> {
        val operation = params["operation"]
        return if (operation == null) {
            val error = FileNotFoundException("Operation not provided in params")
            Single.error(error)
        } else {
            mMockAssetManager.loadSingle(AuthTokenDto::class.java, "$FOLDER_NAME_TAM_API/authorizeUser/$operation")
        }
    }

    override fun validateOtp(
        clientId: String,
        macId: String,
        otpDetailsDto: OtpPassphraseDetailsWrapperDto
    ): Single<OtpResultWrapperDto> {
        // The literal folder name here equals FOLDER_NAME_VALIDATE_OTP, so renaming the constant
        // alone does not move this call's assets.
        return mMockAssetManager.loadSingle(OtpResultWrapperDto::class.java, "$FOLDER_NAME_TAM_API/validateOtp")
    }

    /**
     * These names must match the asset directory names exactly; being public consts, other code
     * can build the same paths that this class reads.
     */
    companion object {
        const val FOLDER_NAME_TAM_API = "TamApi"
        const val FOLDER_NAME_RECOVER_MAC = "recoverMac"
        const val FOLDER_NAME_FORGOT_PASSWORD = "forgotPassword"
        const val FOLDER_NAME_SET_FORGOT_PASSWORD = "setForgotPassword"
        const val FOLDER_NAME_SET_PASSPHRASE = "setPassphrase"
        const val FOLDER_NAME_SET_PASSWORD = "setPassword"
        const val FOLDER_NAME_GENERATE_OTP = "generateOtp"
        const val FOLDER_NAME_VALIDATE_OTP = "validateOtp"
        const val FOLDER_NAME_UNLOCK_MAC = "unlockMac"
        const val FOLDER_NAME_GENERATE_OTP_UNLOCK_MAC = "generateOtpUnlockMac"
        const val FOLDER_NAME_DELETE_ALL_SESSIONS = "deleteAllSessions"
        const val FOLDER_NAME_GET_QR_CODE_MAC = "getQRCodeMac"
    }
}
