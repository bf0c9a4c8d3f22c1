package com.valrevan.service.api.twofa

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.twofa.model.SecureCodeDto
import com.valrevan.service.api.twofa.model.SmsCodeDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDto
import com.valrevan.service.api.twofa.model.TwoFaRegistrationRequestDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDto
import com.valrevan.service.api.twofa.model.TwoFaVerificationTokenDto
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single

class TwoFaServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), TwoFaService {

    /**
     * Builds a new MacServiceThrowable from only the status code, error type, url and message of
     * the old one. Nothing else of the old instance is carried over.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable = MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
    )

    /**
     * Delegate method that maps the TwoFaQuestionPoolDtoWrapper object to emit
     * the TwoFaQuestionPoolDto that is contained within the wrapper. This operation
     * may return a MacServiceThrowable as well.
     *
     * @param rsaToken The token sent along with the request.
     * @param brand The String used to denote which brand of questions we will use.
     * @return Single A Single object containing TwoFaQuestionPoolDto or MacServiceThrowable
     */
    override fun getTwoFaRegistrationQuestionPool(rsaToken: String?, brand: String)
            : Single<TwoFaQuestionPoolDto> =
            channelServicesAPI.getTwoFaRegistrationQuestions(rsaToken, brand)
                    .toDataOrThrowable()
                    .snitchToAnalytics("getTwoFaRegistrationQuestions")

    /**
     * Delegate method that asks the service to resend the given token.
     */
    override fun postResendTwoFaToken(rsaToken: String?, token: TwoFaTokenDto): Single<TwoFaTokenDto> =
            this.channelServicesAPI.postResendTwoFaToken(rsaToken, token)
                    .toDataOrThrowable()
                    .snitchToAnalytics("postResendTwoFaToken")

    /**
     * Delegate method that maps the TwoFaTokenDtoWrapper object to emit
     * the TwoFaTokenDto that is contained within the wrapper. This operation
     * may return a MacServiceThrowable as well.
     *
     * @param rsaToken The token sent along with the request.
     * @param mobile The String needed to register with TwoFa.
     * @return Single A Single object containing TwoFaTokenDto or MacServiceThrowable
     */
    override fun postTwoFactorMobileRegistration(rsaToken: String?, mobile: String): Single<TwoFaTokenDto> {
        // Only a zero-length number is rejected here, so a blank one such as " " is still sent.
        // The error is returned in the stream rather than thrown.
        if (mobile.isEmpty()) {
            return Single.error(MacServiceThrowable("mobile number cannot be empty"))
        }
        // Registration goes through the verification endpoint with type "mobile". It reports under
        // the same analytics name as postTwoFactorMobileVerification, so events from the two
        // methods cannot be told apart.
        val twoFaMobileTokenDto = TwoFaTokenDto()
        twoFaMobileTokenDto.type = "mobile"
        twoFaMobileTokenDto.mobileNumber = mobile
        return this.channelServicesAPI.postTwoFactorMobileVerification(rsaToken, twoFaMobileTokenDto)
                .toDataOrThrowable()
                .snitchToAnalytics("postTwoFactorMobileVerification")
    }

    /**
     * Delegate method that maps the TwoFaTokenDtoWrapper object to emit
     * the TwoFaTokenDto that is contained within the wrapper. This operation
     * may return a MacServiceThrowable as well.
     *
     * @param rsaToken The token sent along with the request.
     * @param tokenDto The TwoFaTokenDto object is needed for registration and verification of secure codes.
     * @return Single A Single object containing TwoFaTokenDto or MacServiceThrowable
     */
    override fun postTwoFactorMobileVerification(rsaToken: String?, tokenDto: TwoFaTokenDto): Single<TwoFaTokenDto> =
            this.channelServicesAPI.postTwoFactorMobileVerification(rsaToken, tokenDto)
                    .toDataOrThrowable()
                    .snitchToAnalytics("postTwoFactorMobileVerification")

    /**
     * Verifies the token for a registered device and emits the user's two factor state,
     * or "UNKNOWN" when the service returns none.
     *
     * @param tokenDto The TwoFaVerificationTokenDto object is needed for registration and verification of secure codes.
     * @return Single A Single object containing the state String or MacServiceThrowable
     */
    override fun postTwoFactorMobileVerificationForRegisteredDevice(rsaToken: String?, tokenDto: TwoFaVerificationTokenDto): Single<String> =
            this.channelServicesAPI.postTwoFaMobileVerificationForRegisteredDevice(rsaToken, tokenDto)
                    .toDataOrThrowable()
                    .map { response ->
                        response.state ?: "UNKNOWN"
                    }
                    .snitchToAnalytics("postTwoFaMobileVerificationForRegisteredDevice")

    /**
     * Unlike the other calls here, the response is passed on without toDataOrThrowable.
     */
    override fun postTwoFactorUserRegistration(rsaToken: String?,
                                               mobileNumber: String,
                                               questions: List<TwoFaQuestionDto>,
                                               installationId: String): Completable {
        // The mobile number is checked before the questions, so when both are invalid only the
        // mobile error is emitted.
        if (TextUtils.isEmpty(mobileNumber)) {
            return Completable.error(MacServiceThrowable("mobile number cannot be empty"))
        }

        // Only an empty list is rejected. Each question and answer, and installationId, are sent
        // as given.
        if (questions.isEmpty()) {
            return Completable.error(MacServiceThrowable("questions and answers cannot be empty"))
        }

        val twoFaRegistrationRequestDto = TwoFaRegistrationRequestDto()
        twoFaRegistrationRequestDto.mobileNumber = mobileNumber
        twoFaRegistrationRequestDto.questionAndAnswers = questions
        twoFaRegistrationRequestDto.installationId = installationId
        return this.channelServicesAPI.postTwoFactorUserRegistration(rsaToken, twoFaRegistrationRequestDto)
                .snitchToAnalytics("postTwoFactorUserRegistration")
    }

    /**
     * Sends no rsaToken, unlike the other calls here. The id is not checked, so an empty id still
     * reaches the service.
     */
    override fun resendSecureCode(id: String): Single<SecureCodeDto> {
        val smsCodeDto = SmsCodeDto()
        smsCodeDto.id = id
        return this.channelServicesAPI.postResendSecureCode(smsCodeDto)
                .toDataOrThrowable()
                .snitchToAnalytics("resendSecureCode")
    }
}
