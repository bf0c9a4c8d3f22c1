package com.valrevan.service.api.ntb

import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto
import com.valrevan.service.api.bos.model.BosEntitySearchResponseDataDto
import com.valrevan.service.api.bos.model.BosKYCCreateAppRequestPayLoadDto
import com.valrevan.service.api.bos.model.BosSKYCSearchResponseDto
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto
import com.valrevan.service.api.bos.model.ReferenceDataResponseDto
import com.valrevan.service.api.bos.model.SkycIdDetailsDto
import com.valrevan.service.api.ntb.model.AddJointApplicantDto
import com.valrevan.service.api.ntb.model.CheckPasswordResponseDto
import com.valrevan.service.api.ntb.model.CheckUsernameResponseDto
import com.valrevan.service.api.ntb.model.DeleteApplicantDto
import com.valrevan.service.api.ntb.model.MatchPartyResponseDto
import com.valrevan.service.api.ntb.model.NtbApplicationListResponseDto
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbAuthCodeResponseDto
import com.valrevan.service.api.ntb.model.NtbAuthorizationDto
import com.valrevan.service.api.ntb.model.NtbCreateApplicationReqeustDto
import com.valrevan.service.api.ntb.model.NtbPartyDto
import com.valrevan.service.api.ntb.model.NtbPersonalInfoDto
import com.valrevan.service.api.ntb.model.NtbSubmitApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbTokenResponseDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationRequestDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbUserReadinessDto
import com.valrevan.service.api.ntb.model.SendOtpSmsResponseDto
import com.valrevan.service.api.ntb.model.VerifyPartyResponseDto
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offset.model.EligibleAccountsDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.SubmitTDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TDCreateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.TDUpdateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto

import io.reactivex.Completable
import option.Option
import io.reactivex.Single

/**
 * The TooManyFunctions static-analysis rule is suppressed because the new-to-bank, offset, term
 * deposit, joint applicant and business lookup calls are all declared on this one interface.
 * Splitting it would change the type that every caller and implementation depends on.
 */
@Suppress("TooManyFunctions")
interface NewToBankService {
    /**
     * Join the invitation for the current user
     *
     * @param invitationId invitation id
     * @return token
     */
    fun joinInvitation(invitationId: String): Single<NtbTokenResponseDto>

    /**
     * Register the current user
     *
     * @param party new party for the current user
     * @return auth code/token
     */
    fun registerParty(party: NtbPartyDto): Single<NtbAuthCodeResponseDto>

    /**
     * Verify the party details of the current user
     *
     * @param party party details to verify
     * @return verification result
     */
    fun verifyParty(party: NtbPartyDto): Single<VerifyPartyResponseDto>

    /**
     * Verify an application for the current user
     *
     * @param applicationId the application id
     * @param code verification code
     * @return auth code/token
     */
    fun verifyApplication(applicationId: String, code: String): Single<Option<NtbAuthCodeResponseDto>>

    /**
     * Create a token for the user matched to the party/application
     *
     * @param customerId id of the customer for the session
     * @param channel communication channel
     * @return token
     */
    fun createNtbSession(customerId: String, channel: String): Single<Option<NtbAuthorizationDto>>

    /**
     * Upgrade the token
     *
     * @param token current user token
     * @return upgraded token
     */
    fun upliftToken(token: String): Single<NtbTokenResponseDto>

    /**
     * Refresh the current token
     *
     * @param token current user token
     * @return refreshed token
     */
    fun refreshToken(token: String): Single<NtbTokenResponseDto>

    /**
     * Get user readiness details
     *
     * @return user readiness details
     */
    fun getUserReadiness(): Single<NtbUserReadinessDto>

    /**
     * Create a new application
     *
     * @param request create application details
     * @return the application details
     */
    fun createApplication(request: NtbCreateApplicationReqeustDto): Single<NtbApplicationResponseDto>

    /**
     * Get the details for an existing application
     *
     * @param applicationId the application number
     * @return the application details
     */
    fun getApplication(applicationId: String): Single<NtbApplicationResponseDto>

    /**
     * Get the applications for the party attached to the current token
     *
     * @return the application details
     */
    fun getApplications(): Single<NtbApplicationListResponseDto>

    /**
     * Update an existing application
     *
     * @param applicationId the application id
     * @param request the updates for the application
     * @return the updated application details
     */
    fun updateApplication(
        applicationId: String,
        request: NtbUpdateApplicationRequestDto,
        isEventSucceeds: Boolean = false
    ): Single<NtbUpdateApplicationResponseDto>

    /**
     * Submit an application
     *
     * @param applicationId the application id
     * @return application details
     */
    fun submitApplication(
        applicationId: String
    ): Single<NtbSubmitApplicationResponseDto>

    /**
     * Get product offers
     *
     * @return product offers details
     */
    fun getProductOffersV2(): Single<ProductOfferListDtoWrapper>

    /**
     * Get product offers eligibility
     *
     * @return eligibility check response
     */
    fun getProductOffersEligibilityV2(): Single<ProductOfferListDtoWrapper>

    /**
     * Get eligible accounts for an application
     *
     * @return eligible account list details
     */
    fun getEligibleAccounts(applicationId: String): Single<EligibleAccountsDto>

    /**
     * Open an offset account
     *
     * @param request offset application details
     * @return open offset response
     */
    fun openOffsetAccount(request: OffsetApplicationRequestPayloadDto): Single<OpenOffsetResponseDto>

    /**
     * Get an offset application
     *
     * @param applicationId application number
     * @return Application details
     */
    fun getOffsetApplication(applicationId: String): Single<OpeningAccountApplicationResponseDto>

/**
    * Patch offset application
    *
    * @param applicationId the application id
    * @param request the updates for the application
    * @return the updated application details
    */
   fun patchOffsetApplication(
       applicationId: String,
       request: OffsetApplicationRequestPayloadDto
   ): Single<OpeningAccountApplicationResponseDto>

    /**
     * Submit an offset application
     *
     * @param applicationId the application number
     * @return submission details
     */
    fun submitOffsetApplication(applicationId: String): Single<OffsetSubmitApplicationResponseDto>

    /**
     * Check username
     *
     * @param request username
     * @return response object with the status of the username
     */
    fun checkUsername(request: String): Single<CheckUsernameResponseDto>

    /**
     * Check password
     *
     * @param request password
     * @return response object with the status of the password
     */
    fun checkPassword(request: String): Single<CheckPasswordResponseDto>

    /**
    * Send an SMS with OTP code to the customer
    *
    * @param customerId customer id required to generate SMS OTP Code
    * @return send OTP SMS response
    */
    fun sendOtpSms(customerId: String): Single<SendOtpSmsResponseDto>

    /**
     * validate OTP code sent to a communication channel e.g. SMS/EMAIL
     *
     * @param customerId customerID of the user
     * @param code generated OTP Token
     * @param communicationPlatform channel type eg.SMS / EMAIL
     * @return optional auth code
     */
    fun validateOtp(customerId: String, code: String, communicationPlatform: String): Single<Option<NtbAuthCodeResponseDto>>

    /**
     * search business entities
     *
     * @param request search details
     * @return search results
     */
    fun searchBusinessEntities(request: BosEntitySearchPayLoadDto): Single<BosEntitySearchResponseDataDto>

    /**
     * check business eligibility
     *
     * @param applicationId the application id
     * @param requestDto business details
     */
    fun checkBusinessEligibility(applicationId: String, requestDto: BosKYCCreateAppRequestPayLoadDto): Completable

    /**
     * get cached skyc data of business
     *
     * @param applicationId the application id
     * @param skycId skyc id
     * @return cached skyc search result
     */
    fun getCachedSkycData(applicationId: String, skycId: String): Single<BosSKYCSearchResponseDto>

    /**
     * get search result using skyc Id String
     *
     * @param skycId skyc id
     * @return skyc id details
     */
    fun getSkycId(skycId: String): Single<SkycIdDetailsDto>

    /**
     * get reference data
     *
     * @param requestDto reference data request
     * @return reference data
     */
    fun getReferenceData(requestDto: ReferenceDataRequestDto): Single<ReferenceDataResponseDto>

    /**
     * Gets Joint Account Holder id/name
     */
    fun getJointAccountHoldersV2(accountId: String?, partyId: String): Single<EligibleJointAccountHoldersDto>

    /**
     * Match party details with existing holder(s)
     */
    fun matchParty(party: NtbPersonalInfoDto): Single<MatchPartyResponseDto>

    /**
     * Add a new joint applicant
     */
    fun addJointApplicant(applicationId: String, partyId: String, request: AddJointApplicantDto): Completable

    /**
     * Remove a joint applicant from the application
     */
    fun deleteJointApplicant(applicationId: String, partyId: String): Single<DeleteApplicantDto>

    /**
    * Get TD Product object
    *
    * @param productId product id
    * @param accountId account id
    *
    * @return TDProduct object
    */
    fun getTermDepositProduct(productId: String, accountId: String): Single<TermDepositProductResponseDto>

    /**
     * Create a new application
     *
     * @param request create application details
     * @return the application details
     */
    fun createTDApplication(request: TDCreateApplicationRequestDto): Single<TDApplicationResponseDto>

    /**
     * Get the details for an existing application
     *
     * @param applicationId the application number
     * @return the application details
     */
    fun getTDApplication(applicationId: String): Single<TDApplicationResponseDto>

    /**
     * Update an existing application
     *
     * @param applicationId the application id
     * @param request the updates for the application
     * @return the updated application details
     */
    fun updateTDApplication(
        applicationId: String,
        request: TDUpdateApplicationRequestDto
    ): Single<TDApplicationResponseDto>

    /**
     * Submit a TermDepositAccount application
     *
     * @param applicationId the application id
     * @return application details
     */
    fun submitTDApplication(
        applicationId: String
    ): Single<SubmitTDApplicationResponseDto>

    /**
     * There is one request name for each interface method. Except where noted, each value equals
     * the name of the method it labels, so a new method should get a constant whose value is its
     * own name. These are const val, so each string is inlined into callers at compile time. After
     * a value changes, modules that read it must be rebuilt to pick up the new string.
     */
    companion object {
        const val REQUEST_REGISTER_PARTY = "registerParty"
        const val REQUEST_VERIFY_PARTY = "verifyParty"
        const val REQUEST_VERIFY_APPLICATION = "verifyApplication"
        const val REQUEST_JOIN_INVITATION = "joinInvitation"
        const val REQUEST_CREATE_NTB_SESSION = "createNtbSession"
        const val REQUEST_UPLIFT_TOKEN = "upliftToken"
        const val REQUEST_GET_USER_READINESS = "getUserReadiness"
        const val REQUEST_CREATE_APPLICATION = "createApplication"
        const val REQUEST_GET_APPLICATION = "getApplication"
        const val REQUEST_GET_APPLICATIONS = "getApplications"
        const val REQUEST_UPDATE_APPLICATION = "updateApplication"
        // The V2 suffix is part of both the value and the method name, so these two names stay
        // distinct from any request named without the suffix.
        const val REQUEST_GET_PRODUCT_OFFERS_V2 = "getProductOffersV2"
        const val REQUEST_GET_PRODUCT_OFFERS_ELIGIBILITY_V2 = "getProductOffersEligibilityV2"
        const val REQUEST_GET_ELIGIBLE_ACCOUNTS = "getEligibleAccounts"
        // The order of the constants does not follow the order of the methods above and has no
        // effect; each constant stands alone.
        const val REQUEST_REFRESH_TOKEN = "refreshToken"
        const val REQUEST_OPEN_OFFSET_ACCOUNT = "openOffsetAccount"
        const val REQUEST_GET_OFFSET_APPLICATION = "getOffsetApplication"
        const val REQUEST_PATCH_OFFSET_APPLICATION = "patchOffsetApplication"
        const val REQUEST_SUBMIT_OFFSET_APPLICATION = "submitOffsetApplication"
        const val REQUEST_SUBMIT_APPLICATION = "submitApplication"
        // This value is spelled "checkUserName", but the method it labels is checkUsername. String
        // comparison is case-sensitive, so a name built from the method name would not equal this
        // constant. Use the constant itself, not the method name, when referring to this request.
        const val REQUEST_CHECK_USER_NAME = "checkUserName"
        const val REQUEST_CHECK_PASSWORD = "checkPassword"
        const val REQUEST_SEND_OTP_SMS = "sendOtpSms"
        const val REQUEST_VALIDATE_OTP = "validateOtp"
        // The POST_ prefix appears only in these constant names. The values are the plain method
        // names, as in every other entry.
        const val REQUEST_POST_SEARCH_BUSINESS_ENTITIES = "searchBusinessEntities"
        const val REQUEST_POST_CHECK_BUSINESS_ELIGIBILITY = "checkBusinessEligibility"
        const val REQUEST_POST_GET_CACHED_SKYC_DATA = "getCachedSkycData"
        const val REQUEST_POST_GET_SKYC_ID = "getSkycId"
        const val REQUEST_POST_GET_REFERENCE_DATA = "getReferenceData"
        const val REQUEST_GET_JOINT_ACCOUNT_HOLDERS_V2 = "getJointAccountHoldersV2"
        const val REQUEST_MATCH_PARTY = "matchParty"
        const val REQUEST_ADD_JOINT_APPLICANT = "addJointApplicant"
        const val REQUEST_DELETE_JOINT_APPLICANT = "deleteJointApplicant"
        const val REQUEST_GET_TERM_DEPOSIT_PRODUCT = "getTermDepositProduct"
        const val REQUEST_CREATE_TD_APPLICATION = "createTDApplication"
        const val REQUEST_GET_TD_APPLICATION = "getTDApplication"
        // This value says "patch", but the interface method for this request is
        // updateTDApplication. The value follows the patchOffsetApplication naming rather than the
        // method name, so search for the constant when tracing the request.
        const val REQUEST_PATCH_TD_APPLICATION = "patchTDApplication"
        const val REQUEST_SUBMIT_TD_APPLICATION = "submitTDApplication"
    }
}
