/*
 * Declares the Retrofit service for the new-to-bank onboarding flow: token exchange, SMS OTP and
 * credential checks, session creation, account-opening applications, party verification and
 * matching, product-offer eligibility, term deposit and offset applications, reference data, and
 * business entity lookup. Retrofit builds the implementation, so each method is only an HTTP verb,
 * a path and parameter bindings. Each call returns an RxJava Single of a response wrapper, or a
 * Completable where only success or failure matters. Several methods hit the same account-opening
 * application URL with different request and response DTOs, so one resource is read and written as
 * a generic, term deposit or offset application.
 */
package com.valrevan.service.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto
import com.valrevan.service.api.bos.model.BosEntitySearchResponseDtoWrapper
import com.valrevan.service.api.bos.model.BosKYCCreateAppRequestPayLoadDto
import com.valrevan.service.api.bos.model.BosKYCCreateAppResponseDtoWrapper
import com.valrevan.service.api.bos.model.BosSkycIdResponseDtoWrapper
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto
import com.valrevan.service.api.bos.model.ReferenceDataResponseDtoWrapper
import com.valrevan.service.api.ntb.model.AddJointApplicantDto
import com.valrevan.service.api.ntb.model.CheckPasswordDto
import com.valrevan.service.api.ntb.model.CheckPasswordResponseWrapperDto
import com.valrevan.service.api.ntb.model.CheckUsernameDto
import com.valrevan.service.api.ntb.model.CheckUsernameResponseWrapperDto
import com.valrevan.service.api.ntb.model.CreateNtbSessionDto
import com.valrevan.service.api.ntb.model.CreateNtbSessionResponseWrapperDto
import com.valrevan.service.api.ntb.model.DeleteApplicantWrapperDto
import com.valrevan.service.api.ntb.model.InvitationCodeDto
import com.valrevan.service.api.ntb.model.MatchPartyResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbApplicationListResponseDto
import com.valrevan.service.api.ntb.model.NtbApplicationResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbAuthCodeResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbCreateApplicationReqeustDto
import com.valrevan.service.api.ntb.model.NtbPartyDto
import com.valrevan.service.api.ntb.model.NtbSubmitApplicationResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbTokenResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationRequestDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbUserReadinessResponseWrapperDto
import com.valrevan.service.api.ntb.model.SendOtpSmsDto
import com.valrevan.service.api.ntb.model.SendOtpSmsResponseWrapperDto
import com.valrevan.service.api.ntb.model.ValidateOtpSmsDto
import com.valrevan.service.api.ntb.model.VerifyApplicationDto
import com.valrevan.service.api.ntb.model.VerifyPartyResponseWrapperDto
import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offset.model.EligibleAccountsDtoWrapper
import com.valrevan.service.api.offset.model.EligibleJointAccountHoldersDtoWrapperV2
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.OffsetApplicationResponseDtoWrapper
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDtoWrapper
import com.valrevan.service.api.offset.model.ProductOfferListDtoWrapperV2
import com.valrevan.service.api.termdeposit.model.SubmitTDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseWrapperDto
import com.valrevan.service.api.termdeposit.model.TDCreateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.TDUpdateApplicationRequestDto

import io.reactivex.Completable
import io.reactivex.Single

interface NewToBankAPI {

    /**
     * The form map is sent as an application/x-www-form-urlencoded body; encoded = false makes
     * Retrofit percent-encode each key and value itself. The path comes from API_PATH_AUTH_TOKEN
     * and is fixed at v2, whereas TamAPI.authorizeUser takes the version as a parameter.
     */
    @FormUrlEncoded
    @POST(API_PATH_AUTH_TOKEN)
    fun authorizeUser(
        @FieldMap(encoded = false) form: Map<String, String>
    ): Single<NtbTokenResponseWrapperDto>

    @POST("api/v1/ntb/register/application/verify")
    fun verifyApplication(@Body body: VerifyApplicationDto): Single<NtbAuthCodeResponseWrapperDto>

    @POST("api/v1/ntb/identity/otp/sms")
    fun sendOtpSms(@Body body: SendOtpSmsDto): Single<SendOtpSmsResponseWrapperDto>

    @POST("api/v1/ntb/identity/otp/validate")
    fun validateOtpSms(@Body body: ValidateOtpSmsDto): Single<NtbAuthCodeResponseWrapperDto>

    @POST("api/v1/ntb/identity/username/available")
    fun checkUsername(@Body body: CheckUsernameDto): Single<CheckUsernameResponseWrapperDto>

    @POST("api/v1/ntb/identity/password/check")
    fun checkPassword(@Body body: CheckPasswordDto): Single<CheckPasswordResponseWrapperDto>

    @POST("api/v1/ntb/identity/invitation/join")
    fun joinInvitation(@Body body: InvitationCodeDto): Single<NtbTokenResponseWrapperDto>

    @POST("api/v1/ntb/identity/session")
    fun createNtbSession(@Body body: CreateNtbSessionDto): Single<CreateNtbSessionResponseWrapperDto>

    @GET("api/account-opening/v1/applications")
    fun getApplications(): Single<NtbApplicationListResponseDto>

    /**
     * The query string is part of the template, so applicant details and status are always
     * requested and only {id} varies.
     */
    @GET("api/account-opening/v1/applications/{id}?applicant_details=true&applicant_status=true")
    fun getApplication(@Path("id") id: String): Single<NtbApplicationResponseWrapperDto>

    @POST("api/account-opening/v1/applications")
    fun createApplication(@Body body: NtbCreateApplicationReqeustDto): Single<NtbApplicationResponseWrapperDto>

    /**
     * The Boolean is sent through its string form, so passing true adds update_ev=true to the URL;
     * the query name comes from QUERY_UPDATE_EV.
     */
    @PATCH("api/account-opening/v1/applications/{id}")
    fun updateApplication(
        @Path("id") path: String,
        @Body body: NtbUpdateApplicationRequestDto,
        @Query(encoded = false, value = QUERY_UPDATE_EV) updateExcecutionVenue: Boolean
    ): Single<NtbUpdateApplicationResponseDto>

    /**
     * DELETE carries no body, so the application is chosen by the path id and the applicant to
     * remove by the applicant_id query parameter.
     */
    @DELETE("api/account-opening/v1/applications/{id}/applicants")
    fun deleteJointApplicant(
        @Path("id") path: String,
        @Query(encoded = false, value = "applicant_id") id: String
    ): Single<DeleteApplicantWrapperDto>

    /**
     * Kotlin callers that omit the body pass a new Any(), which goes through the configured
     * converter (Gson, for example, writes {}), so the POST still has a body.
     */
    @POST("api/v1/ntb/register/application/{id}/submit")
    fun submitApplication(@Path("id") id: String, @Body body: Any = Any()): Single<NtbSubmitApplicationResponseWrapperDto>

    @POST("api/v1/ntb/register/party")
    fun registerParty(@Body body: NtbPartyDto): Single<NtbAuthCodeResponseWrapperDto>

    @GET("api/user-onboarding/v1/user-readiness")
    fun getUserReadiness(): Single<NtbUserReadinessResponseWrapperDto>

    @POST("api/user-onboarding/v1/parties/verify")
    fun verifyParty(@Body body: NtbPartyDto): Single<VerifyPartyResponseWrapperDto>

    @POST("api/user-onboarding/v1/parties/match")
    fun matchParty(@Body body: NtbPartyDto): Single<MatchPartyResponseWrapperDto>

    /**
     * joint_type goes in the query while the applicant details go in the body. This returns Completable
     * rather than a typed Single.
     */
    @POST("api/account-opening/v1/applications/{id}/applicants")
    fun addJointApplicant(
        @Path("id") id: String,
        @Query(value = "joint_type", encoded = false) jointApplicationType: String,
        @Body body: AddJointApplicantDto
    ): Completable

    /**
     * resourceId may be null; Retrofit leaves a query parameter with a null value out of the URL,
     * so only product_id is sent in that case.
     */
    @GET("api/product-offers/v2/eligible-joint-holders")
    fun getEligibleJointHoldersV2(
        @Query(value = "resource_id", encoded = false) resourceId: String?,
        @Query(value = "product_id", encoded = false) productId: String
    ): Single<EligibleJointAccountHoldersDtoWrapperV2>


    @GET("api/product-offers/v2/eligible-accounts")
    fun getEligibleAccounts(
        @Query("product_id") productId: String
    ): Single<EligibleAccountsDtoWrapper>


    @GET("api/product-offers/v2/eligibility")
    fun getProductOffersEligibilityV2(): Single<ProductOfferListDtoWrapperV2>

    /**
     * The trailing slash is part of the relative path, so the request URL ends in v2/; it returns
     * the same wrapper type as the eligibility call.
     */
    @GET("api/product-offers/v2/")
    fun getProductOffersV2(): Single<ProductOfferListDtoWrapperV2>

    /**
     * Posts to the same URL as createApplication; only the DTO types used for serialising the
     * request and parsing the response differ.
     */
    @POST("api/account-opening/v1/applications")
    fun createTDApplication(@Body body: TDCreateApplicationRequestDto): Single<TDApplicationResponseWrapperDto>

    @GET("api/account-opening/v1/applications/{id}?applicant_details=true&applicant_status=true")
    fun getTDApplication(@Path("id") id: String): Single<TDApplicationResponseWrapperDto>

    /**
     * Unlike getApplication and getTDApplication, this requests applicant details without
     * applicant_status.
     */
    @GET("api/account-opening/v1/applications/{id}?applicant_details=true")
    fun getOffsetApplication(@Path("id") id: String): Single<OffsetApplicationResponseDtoWrapper>

    @PATCH("api/account-opening/v1/applications/{id}")
    fun patchOffsetApplication(
        @Path("id") id: String,
        @Body body: OffsetApplicationRequestPayloadDto
    ): Single<OffsetApplicationResponseDtoWrapper>

    @PATCH("api/account-opening/v1/applications/{id}")
    fun updateTDApplication(
        @Path("id") path: String,
        @Body body: TDUpdateApplicationRequestDto
    ): Single<TDApplicationResponseWrapperDto>

    @POST("api/account-opening/v1/open")
    fun openOffsetAccount(@Body body: OffsetApplicationRequestPayloadDto): Single<OpenOffsetResponseDto>

    /**
     * Uses the account-opening submit path, unlike submitApplication under api/v1/ntb/register;
     * submitOffsetApplication posts to this same URL with a different response type.
     */
    @POST("api/account-opening/v1/applications/{id}/submit")
    fun submitTDApplication(@Path("id") id: String, @Body body: Any = Any()): Single<SubmitTDApplicationResponseDto>

    @POST("api/digital-reference-data/reference-data/v1/retrieve")
    fun getReferenceData(@Body body: ReferenceDataRequestDto): Single<ReferenceDataResponseDtoWrapper>

    @GET("api/account-opening/v1/applications/{id}/skyc/get-data")
    fun getCachedSkycData(
        @Path("id") id: String,
        @Query("skyc_id") skycid: String
    ): Single<BosKYCCreateAppResponseDtoWrapper>

    /**
     * Returns Completable, so any response body is discarded and only the HTTP outcome reaches the
     * caller.
     */
    @POST("api/account-opening/v1/applications/{id}/skyc/create-app")
    fun checkBusinessEligibility(@Path("id") id: String, @Body body: BosKYCCreateAppRequestPayLoadDto): Completable

    @GET("api/account-opening/v1/applications/{id}/polling")
    fun getSkycId(@Path("id") id: String): Single<BosSkycIdResponseDtoWrapper>

    @POST("api/v1/skyc/search")
    fun searchBusinessEntities(@Body body: BosEntitySearchPayLoadDto): Single<BosEntitySearchResponseDtoWrapper>

    @POST("api/account-opening/v1/applications/{id}/submit")
    fun submitOffsetApplication(@Path("id") id: String, @Body body: Any = Any()): Single<OffsetSubmitApplicationResponseDtoWrapper>

    /**
     * The constants are const so they can appear in annotation arguments: QUERY_UPDATE_EV names
     * the query parameter of updateApplication and API_PATH_AUTH_TOKEN is the path of
     * authorizeUser.
     */
    companion object {
        const val QUERY_UPDATE_EV = "update_ev"
        const val API_PATH_AUTH_TOKEN = "mobile/int/api/channel/v2/oauth20/token"
    }
}
