package com.valrevan.service.api.twofa

import com.valrevan.service.api.twofa.model.SecureCodeDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDto
import com.valrevan.service.api.twofa.model.TwoFaVerificationTokenDto
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Service for two-factor authentication registration and verification
 */
interface TwoFaService {

    fun postTwoFactorUserRegistration(apiKey: String, deviceId: String, postUserTwoFaDto: List<TwoFaQuestionDto>, mobileNumber:String): Completable

    fun postTwoFactorMobileVerification(secureCode: String, twoFaTokenDto: TwoFaTokenDto): Single<TwoFaTokenDto>

    fun postResendTwoFaToken(secureCode: String, twoFaTokenDto: TwoFaTokenDto): Single<TwoFaTokenDto>

    fun getTwoFaRegistrationQuestionPool(secureCode: String, deviceId: String): Single<TwoFaQuestionPoolDto>

    /**
     * Unlike the other verification calls, this emits a String rather than a TwoFaTokenDto.
     */
    fun postTwoFactorMobileVerificationForRegisteredDevice(deviceId: String, registerTwofaTokenRequestDto: TwoFaVerificationTokenDto): Single<String>

    fun postTwoFactorMobileRegistration(apiKey: String, deviceId: String): Single<TwoFaTokenDto>

    fun resendSecureCode(deviceId: String): Single<SecureCodeDto>

    companion object {

        // request UID
        const val REQUEST_GET_TWO_FA_REGISTRATION_QUESTIONS = "getTwoFaRegistrationQuestions"
        const val REQUEST_POST_USER_TWO_FA_REGISTRATION = "postTwoFactorUserRegistration"
        const val REQUEST_POST_TWO_FA_MOBILE_VERIFICATION = "postTwoFactorMobileVerification"
        // Mobile registration reuses the verification request name, so both calls share one key;
        // changing the verification value changes both.
        const val REQUEST_POST_TWO_FA_MOBILE_REGISTRATION = REQUEST_POST_TWO_FA_MOBILE_VERIFICATION
        const val REQUEST_POST_TWO_FA_MOBILE_VERIFICATION_FOR_REGISTERED_DEVICE = "postTwoFaMobileVerificationForRegisteredDevice"
        const val REQUEST_POST_TWO_FA_RESEND_MOBILE_TOKEN = "postResendTwoFaToken"
        const val REQUEST_RESEND_SECURE_CODE = "resendSecureCode"

        // token types
        const val MOBILE_TOKEN_TYPE = "mobile"
        // Same value as TWO_FA_AUTH_TYPE_QA, but kept as a separate token-type constant.
        const val QA_TOKEN_TYPE = "qa"

        // error types
        const val TWO_FACTOR_AUTHORIZATION_FAILED = "twoFactorAuthorisationFailed"
        // The constant says locked, but the value to match is accountDisabled.
        const val TWO_FACTOR_AUTHORIZATION_ACCOUNT_LOCKED = "accountDisabled"
        const val TWO_FACTOR_INCORRECT_VERIFICATION_CODE = "twoFactorIncorrectVerificationCode"
        const val INVALID_PASSWORD_CASE_SENSITIVE = "invalidPasswordCaseSensitive"

        // auth types
        const val TWO_FA_AUTH_TYPE_SMS = "sms"
        const val TWO_FA_AUTH_TYPE_PASSWORD = "password"
        // Same value as QA_TOKEN_TYPE; changing one does not change the other.
        const val TWO_FA_AUTH_TYPE_QA = "qa"
    }
}
