/*
 * Implements the new-to-bank service by forwarding each call to NewToBankAPI, or to ProductionApi
 * for the term deposit product, and wrapping the resulting Rx stream in snitchToAnalytics from the
 * base class under a label string. Most methods unwrap the response envelope with
 * toDataOrThrowable, so callers receive the payload or an error. A few pass the API value through
 * unchanged, and validateOtp, verifyApplication and createNtbSession carry the payload as an
 * Option instead of failing. Values fixed at construction go into token requests and party
 * registration, and the class keeps no mutable state between calls.
 */
package com.valrevan.service.api.ntb

import analytics.AnalyticsTracker
import app.reactive.toSingle
import com.valrevan.service.api.BaseNewToBankService
import com.valrevan.service.api.NewToBankAPI
import com.valrevan.service.api.ProductionApi
import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto
import com.valrevan.service.api.bos.model.BosEntitySearchResponseDataDto
import com.valrevan.service.api.bos.model.BosKYCCreateAppRequestPayLoadDto
import com.valrevan.service.api.bos.model.toDataOrThrowable
import com.valrevan.service.api.bos.model.BosSKYCSearchResponseDto
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto
import com.valrevan.service.api.bos.model.ReferenceDataResponseDto
import com.valrevan.service.api.bos.model.SkycIdDetailsDto
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.ntb.exception.SecondApplicantNotMatchedException
import com.valrevan.service.api.ntb.model.AddJointApplicantDto
import com.valrevan.service.api.ntb.model.CheckPasswordDto
import com.valrevan.service.api.ntb.model.CheckPasswordResponseDto
import com.valrevan.service.api.ntb.model.CheckUsernameDto
import com.valrevan.service.api.ntb.model.CheckUsernameResponseDto
import com.valrevan.service.api.ntb.model.CreateNtbSessionDto
import com.valrevan.service.api.ntb.model.DeleteApplicantDto
import com.valrevan.service.api.ntb.model.InvitationCodeDto
import com.valrevan.service.api.ntb.model.MatchPartyResponseDto
import com.valrevan.service.api.ntb.model.NtbApplicationListResponseDto
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbAuthCodeResponseDto
import com.valrevan.service.api.ntb.model.NtbAuthorizationDto
import com.valrevan.service.api.ntb.model.NtbCreateApplicationReqeustDto
import com.valrevan.service.api.ntb.model.NtbPartyDto
import com.valrevan.service.api.ntb.model.NtbPersonalInfoDto
import com.valrevan.service.api.ntb.model.toDataOrThrowable
import com.valrevan.service.api.ntb.model.NtbSubmitApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbTokenResponseDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationRequestDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbUserReadinessDto
import com.valrevan.service.api.ntb.model.SendOtpSmsDto
import com.valrevan.service.api.ntb.model.SendOtpSmsResponseDto
import com.valrevan.service.api.ntb.model.ValidateOtpSmsDto
import com.valrevan.service.api.ntb.model.VerifyApplicationDto
import com.valrevan.service.api.ntb.model.VerifyPartyResponseDto
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offset.model.EligibleAccountsDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.toDataOrThrowable
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.SubmitTDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TDCreateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.toDataOrThrowable
import com.valrevan.service.api.termdeposit.model.TDUpdateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto
import option.Option
import option.option
import io.reactivex.Completable
import io.reactivex.Single

/**
 * clientId, installId and deviceType are fixed for the life of the instance and are put into every
 * token request or registration; analytics is handed only to the base class.
 */
class NewToBankServiceImpl(
    private val newToBankAPI: NewToBankAPI,
    private val productionApi: ProductionApi,
    private val clientId: String,
    private val installId: String,
    private val deviceName: String,
    private val deviceType: String,
    analytics: AnalyticsTracker
) : BaseNewToBankService(newToBankAPI, analytics), NewToBankService {

    /**
     * The invitation code is wrapped in InvitationCodeDto, and the resulting token payload is
     * emitted; a failed envelope surfaces as an error through toDataOrThrowable.
     */
    override fun joinInvitation(invitationCode: String): Single<NtbTokenResponseDto>  =
        snitchToAnalytics(newToBankAPI.joinInvitation(InvitationCodeDto(invitationCode)).toDataOrThrowable(), "joinInvitation")

    override fun createApplication(application: NtbCreateApplicationReqeustDto): Single<NtbApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.createApplication(application).toDataOrThrowable(), "createApplication")

    override fun getApplication(applicationId: String): Single<NtbApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.getApplication(applicationId).toDataOrThrowable(), "getApplication")

    /**
     * No toDataOrThrowable here, so the list type is whatever the API Single emits directly.
     */
    override fun getApplications(): Single<NtbApplicationListResponseDto> =
        snitchToAnalytics(newToBankAPI.getApplications(), "getApplications")

    /**
     * isSecondary is forwarded as given, and the API result is passed through without unwrapping.
     */
    override fun updateApplication(applicationId: String, application: NtbUpdateApplicationRequestDto, isSecondary: Boolean): Single<NtbUpdateApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.updateApplication(applicationId, application, isSecondary), "updateApplication")

    override fun submitApplication(applicationId: String): Single<NtbSubmitApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.submitApplication(applicationId).toDataOrThrowable(), "submitApplication")

    override fun sendOtpSms(mobile: String): Single<SendOtpSmsResponseDto> =
        snitchToAnalytics(newToBankAPI.sendOtpSms(SendOtpSmsDto(mobile)).toDataOrThrowable(), "sendOtpSms")

    /**
     * Rather than unwrapping with toDataOrThrowable, the data field is wrapped with option and
     * turned back into a Single inside flatMap, so a response without data is carried in the
     * Option instead of raising an error.
     */
    override fun validateOtp(mobile: String, challengeId: String, otpCode: String): Single<Option<NtbAuthCodeResponseDto>> =
        snitchToAnalytics(newToBankAPI.validateOtpSms(ValidateOtpSmsDto(mobile, challengeId, otpCode)).flatMap {
            option(it.data).toSingle()
        }, "validateOtp")

    /**
     * The API receives a reduced copy built by getNtbPartyInfoForVerification, not the caller's
     * full party object.
     */
    override fun verifyParty(ntbPartyDto: NtbPartyDto): Single<VerifyPartyResponseDto> =
        snitchToAnalytics(newToBankAPI.verifyParty(getNtbPartyInfoForVerification(ntbPartyDto)).toDataOrThrowable(), "verifyParty")

    /**
     * Only personal info is sent, placed in a new NtbPartyDto built from that single value.
     */
    override fun matchParty(ntbPersonalInfoDto: NtbPersonalInfoDto): Single<MatchPartyResponseDto> =
        snitchToAnalytics(newToBankAPI.matchParty(NtbPartyDto(ntbPersonalInfoDto)).toDataOrThrowable(), "matchParty")

    /**
     * copy replaces installID and deviceType with this instance's values, so anything the caller
     * set in those fields is overwritten, while the caller's own object is left as it was.
     */
    override fun registerParty(ntbPartyDto: NtbPartyDto): Single<NtbAuthCodeResponseDto> =
        snitchToAnalytics(newToBankAPI.registerParty(ntbPartyDto.copy(installID = installId, deviceType = deviceType)).toDataOrThrowable(), "registerParty")

    /**
     * The result type is Completable rather than Single, and the API value is passed on without unwrapping.
     * checkBusinessEligibility follows the same shape.
     */
    override fun addJointApplicant(applicationId: String, jointType: String, addJointApplicantDto: AddJointApplicantDto): Completable =
        snitchToAnalytics(newToBankAPI.addJointApplicant(applicationId, jointType, addJointApplicantDto), "addJointApplicant")

    /**
     * Removes the named applicant from the given application and unwraps the resulting
     * DeleteApplicantDto payload.
     */
    override fun deleteJointApplicant(applicationId: String, applicantId: String): Single<DeleteApplicantDto> =
        snitchToAnalytics(newToBankAPI.deleteJointApplicant(applicationId, applicantId).toDataOrThrowable(), "deleteJointApplicant")

    /**
     * The analytics label is spelled checkUserName, so events for this call use that spelling
     * rather than the method name.
     */
    override fun checkUsername(username: String): Single<CheckUsernameResponseDto>  =
        snitchToAnalytics(newToBankAPI.checkUsername(CheckUsernameDto(username)).toDataOrThrowable(), "checkUserName")

    override fun checkPassword(password: String): Single<CheckPasswordResponseDto> =
        snitchToAnalytics(newToBankAPI.checkPassword(CheckPasswordDto(password)).toDataOrThrowable(), "checkPassword")

    override fun getEligibleAccounts(productId: String): Single<EligibleAccountsDto> =
        snitchToAnalytics(newToBankAPI.getEligibleAccounts(productId).toDataOrThrowable(), "getEligibleAccounts")

    /**
     * The open-offset response is passed through without unwrapping, unlike the other offset calls
     * below.
     */
    override fun openOffsetAccount(payloadDto: OffsetApplicationRequestPayloadDto): Single<OpenOffsetResponseDto>  =
        snitchToAnalytics(newToBankAPI.openOffsetAccount(payloadDto), "openOffsetAccount")

    override fun submitOffsetApplication(applicationId: String): Single<OffsetSubmitApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.submitOffsetApplication(applicationId).toDataOrThrowable(), "submitOffsetApplication")

    override fun getOffsetApplication(applicationId: String): Single<OpeningAccountApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.getOffsetApplication(applicationId).toDataOrThrowable(), "getOffsetApplication")

    override fun patchOffsetApplication(applicationId: String, payload: OffsetApplicationRequestPayloadDto): Single<OpeningAccountApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.patchOffsetApplication(applicationId, payload).toDataOrThrowable(), "patchOffsetApplication")


    /**
     * The SKYC id fetched here is what getCachedSkycData takes together with the same
     * applicationId.
     */
    override fun getSkycId(applicationId: String): Single<SkycIdDetailsDto> =
        snitchToAnalytics(newToBankAPI.getSkycId(applicationId).toDataOrThrowable(), "getSkycId")

    override fun getCachedSkycData(applicationId: String, skycId: String): Single<BosSKYCSearchResponseDto> =
        snitchToAnalytics(newToBankAPI.getCachedSkycData(applicationId, skycId).toDataOrThrowable(), "getCachedSkycData")

    /**
     * applicationId may be null and is forwarded to the API unchanged, together with the required
     * productId.
     */
    override fun getJointAccountHoldersV2(
        applicationId: String?,
        productId: String
    ): Single<EligibleJointAccountHoldersDto> =
        snitchToAnalytics(newToBankAPI.getEligibleJointHoldersV2(applicationId, productId).toDataOrThrowable(), "getJointAccountHoldersV2")

    /**
     * This uses map, not flatMap or toDataOrThrowable. A null data field, a null obj or an obj of
     * another type all give an empty Option instead of an error.
     */
    override fun createNtbSession(username:String, password:String): Single<Option<NtbAuthorizationDto>> =
            snitchToAnalytics(newToBankAPI.createNtbSession(CreateNtbSessionDto(username, password)).map {
                option(it.data?.obj as? NtbAuthorizationDto)
            }, "createNtbSession")

    override fun getUserReadiness(): Single<NtbUserReadinessDto> =
        snitchToAnalytics(newToBankAPI.getUserReadiness().toDataOrThrowable(), "getUserReadiness")


    /**
     * refreshToken and upliftToken call the same authorizeUser endpoint, and only the parameter
     * map built for each tells the operations apart.
     */
    override fun refreshToken(refreshToken: String): Single<NtbTokenResponseDto> =
        snitchToAnalytics(newToBankAPI.authorizeUser(buildParamsRefreshToken(clientId, refreshToken)).toDataOrThrowable(), "refreshToken")

    /**
     * The auth code comes from a call such as registerParty, validateOtp or verifyApplication and
     * is exchanged here for a token response.
     */
    override fun upliftToken(authCode: String): Single<NtbTokenResponseDto> =
        snitchToAnalytics(newToBankAPI.authorizeUser(buildParamsUpliftToken(clientId, authCode)).toDataOrThrowable(), "upliftToken")


    override fun createTDApplication(application: TDCreateApplicationRequestDto): Single<TDApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.createTDApplication(application).toDataOrThrowable(), "createTDApplication")

    override fun getTDApplication(applicationId: String): Single<TDApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.getTDApplication(applicationId).toDataOrThrowable(), "getTDApplication")

    /**
     * This is the only method that uses productionApi; customHeaderValue is forwarded as is and
     * the response is not unwrapped.
     */
    override fun getTermDepositProduct(
        productId: String,
        customHeaderValue: String
    ): Single<TermDepositProductResponseDto> {
        return snitchToAnalytics(productionApi.getTermDepositProduct(productId, customHeaderValue), "getTermDepositProduct")
    }

    /**
     * The analytics label is patchTDApplication, not the method name, so events for this call are
     * recorded under that name.
     */
    override fun updateTDApplication(applicationId: String, application: TDUpdateApplicationRequestDto): Single<TDApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.updateTDApplication(applicationId, application).toDataOrThrowable(), "patchTDApplication")

    /**
     * The submit response is passed through without toDataOrThrowable, unlike the other term
     * deposit calls.
     */
    override fun submitTDApplication(applicationId: String): Single<SubmitTDApplicationResponseDto> =
        snitchToAnalytics(newToBankAPI.submitTDApplication(applicationId), "submitTDApplication")

    override fun getReferenceData(referenceDataRequestDto: ReferenceDataRequestDto): Single<ReferenceDataResponseDto> =
        snitchToAnalytics(newToBankAPI.getReferenceData(referenceDataRequestDto).toDataOrThrowable(), "getReferenceData")

    override fun getProductOffersEligibilityV2(): Single<ProductOfferListDtoWrapper> =
        snitchToAnalytics(newToBankAPI.getProductOffersEligibilityV2().toDataOrThrowable(), "getProductOffersEligibilityV2")

    override fun getProductOffersV2(): Single<ProductOfferListDtoWrapper> =
        snitchToAnalytics(newToBankAPI.getProductOffersV2().toDataOrThrowable(), "getProductOffersV2")

    /**
     * The names are sent as a VerifyApplicationDto, and, as in validateOtp, a response without
     * data becomes an empty Option rather than an error.
     */
    override fun verifyApplication(firstName: String, lastName: String): Single<Option<NtbAuthCodeResponseDto>> =
        snitchToAnalytics(newToBankAPI.verifyApplication(VerifyApplicationDto(firstName, lastName)).flatMap {
            option(it.data).toSingle()
        }.doOnError {
            // A 404 response from this API is also treated as the names not matching.
            if ((it is BusinessMacServiceThrowable) && it.httpStatusCode == HTTP_STATUS_CODE_SECOND_APPLICANT_NOT_MATCHED) {
                // The throw happens inside the error callback, before snitchToAnalytics sees the
                // stream; errors that are not a BusinessMacServiceThrowable with this status pass
                // on untouched.
                throw SecondApplicantNotMatchedException("The names do not match with the application")
            }
        }, "verifyApplication")

    /**
     * The search payload is sent unchanged, and the entity search data is unwrapped from the
     * envelope.
     */
    override fun searchBusinessEntities(bosEntitySearchPayLoadDto: BosEntitySearchPayLoadDto): Single<BosEntitySearchResponseDataDto> =
            snitchToAnalytics(newToBankAPI.searchBusinessEntities(bosEntitySearchPayLoadDto).toDataOrThrowable(), "searchBusinessEntities")

    override fun checkBusinessEligibility(applicationId: String, bosKYCCreateAppRequestPayLoadDto: BosKYCCreateAppRequestPayLoadDto): Completable =
            snitchToAnalytics(newToBankAPI.checkBusinessEligibility(applicationId, bosKYCCreateAppRequestPayLoadDto), "checkBusinessEligibility")

    /**
     * Builds a new MacServiceThrowable from the old one's status code, error type, url and
     * message. Whatever subclass the argument was, the result is constructed as
     * MacServiceThrowable itself.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable =
        MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message)

    /**
     * Builds four form entries. For clientId "app" and token "r1" the map is client_id=app,
     * refresh_token=r1, grant_type=refresh_token, operation=refresh_token.
     */
    private fun buildParamsRefreshToken(clientId: String, refresh_token: String): Map<String, String> {
        val params = HashMap<String, String>()
        params[TOKEN_PARAM_CLIENT_CODE] = clientId
        params[TOKEN_PARAM_REFRESH_TOKEN] = refresh_token
        // The grant_type value uses the parameter-name constant, which holds the same string as
        // TOKEN_OPERATION_REFRESH_TOKEN.
        params[TOKEN_PARAM_GRANT_TYPE] = TOKEN_PARAM_REFRESH_TOKEN
        params[TOKEN_PARAM_OPERATION] = TOKEN_OPERATION_REFRESH_TOKEN

        return params
    }

    /**
     * Unlike the refresh map, this one has no grant_type entry. For clientId "app" and code "c1"
     * it holds client_id=app, auth_code=c1, operation=change_scope.
     */
    private fun buildParamsUpliftToken(clientId: String, auth_code: String): Map<String, String> {
        val params = HashMap<String, String>()
        params[TOKEN_PARAM_CLIENT_CODE] = clientId
        params[TOKEN_PARAM_AUTH_CODE] = auth_code
        params[TOKEN_PARAM_OPERATION] = TOKEN_OPERATION_CHANGE_SCOPE

        return params
    }

    // Only personal, residential and ID document details are sent for verification.
    private fun getNtbPartyInfoForVerification(dto: NtbPartyDto): NtbPartyDto  = NtbPartyDto(dto.ntbPersonalInfoDto, dto.ntbResidentialDto, ntbIdDocsDto = dto.ntbIdDocsDto)

    /**
     * These keys and operation values make up the token request maps; the status code is the one
     * verifyApplication turns into SecondApplicantNotMatchedException.
     */
    companion object {
        const val TOKEN_PARAM_CLIENT_CODE = "client_id"
        const val TOKEN_PARAM_REFRESH_TOKEN = "refresh_token"
        const val TOKEN_PARAM_AUTH_CODE = "auth_code"
        const val TOKEN_PARAM_GRANT_TYPE = "grant_type"
        const val TOKEN_PARAM_OPERATION = "operation"
        const val TOKEN_OPERATION_REFRESH_TOKEN = "refresh_token"
        const val TOKEN_OPERATION_CHANGE_SCOPE = "change_scope"
        const val HTTP_STATUS_CODE_SECOND_APPLICANT_NOT_MATCHED = 404
    }
}
