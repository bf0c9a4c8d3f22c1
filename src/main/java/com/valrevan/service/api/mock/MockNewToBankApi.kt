/*
 * Stands in for the new-to-bank API by answering each call from a stored asset, which the loader
 * finds from the path NewToBankApi/<folder> and, for a few calls, a variant suffix. Most methods
 * ignore their arguments and return the asset as loaded. Two in-memory maps, one for applications
 * and one for TD applications, carry state between calls. Update and create calls write into them,
 * adding and deleting joint applicants edit the stored application, and the get calls then return
 * the stored entry instead of the asset's data. The maps live as long as this instance, so state
 * carries over only between calls made on the same object.
 */
package com.valrevan.service.api.mock

import android.content.Context

import com.valrevan.service.api.NewToBankAPI
import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto
import com.valrevan.service.api.bos.model.BosEntitySearchResponseDtoWrapper
import com.valrevan.service.api.bos.model.BosKYCCreateAppRequestPayLoadDto
import com.valrevan.service.api.bos.model.BosKYCCreateAppResponseDtoWrapper
import com.valrevan.service.api.bos.model.BosSkycIdResponseDtoWrapper
import com.valrevan.service.api.bos.model.ReferenceDataPayLoadDto
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto
import com.valrevan.service.api.bos.model.ReferenceDataResponseDtoWrapper
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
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
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbApplicationResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbAuthCodeResponseWrapperDto
import com.valrevan.service.api.ntb.model.NtbCreateApplicationReqeustDto
import com.valrevan.service.api.ntb.model.NtbPartyDto
import com.valrevan.service.api.ntb.model.NtbRelatedPartyDto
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
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseWrapperDto
import com.valrevan.service.api.termdeposit.model.TDCreateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.TDUpdateApplicationRequestDto

import app.asset.MockDataLoader

import io.reactivex.Completable
import io.reactivex.Single


class MockNewToBankApi @JvmOverloads constructor(private val mockAssetManager: MockDataLoader,
                       private val autoValueRandomiser: AutoValueRandomiser = AutoValueRandomiser(),
                       private val context: Context? = null) : NewToBankAPI {

  /**
   * Completes once the asset completable finishes and the current application has been extended.
   * The application is fetched through getApplication, so any stored copy is used. Nothing is
   * emitted, and a failure in either step ends the Completable with that error.
   */
  override fun addJointApplicant(applicationId: String, jointType: String, addJointApplicantDto: AddJointApplicantDto): Completable {
    // The added applicant joins the application under a temporary id, as a server records it.
    return mockAssetManager.loadCompletable("$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_ADD_JOINT_APPLICANT")
      .andThen(getApplication(applicationId))
      .doOnSuccess { response ->
        val application = response.data ?: return@doOnSuccess
        // A response without data or payload leaves the map untouched, and the Completable still
        // completes, so the applicant is not recorded.
        val payload = application.payload ?: return@doOnSuccess
        val applicant = with(addJointApplicantDto) {
          // Each applicant added to the same application is built from the same fixed strings, so
          // adding two people gives two entries that differ only in the request fields.
          NtbRelatedPartyDto(jointType, "TEMP-$applicationId", "TEMPID", firstName, lastName, null, dob, mobile, email)
        }
        // Builds on what getApplication returned, which is already the stored copy if one exists,
        // so additions accumulate: an asset with one related party has two after one call and
        // three after a second. A null party list counts as empty.
        ntbApplications[applicationId] = application.copy(payload = payload.copy(relatedParties = payload.relatedParties.orEmpty() + applicant))
      }
      .ignoreElement()
  }

  /**
   * Picks the token asset from the operation entry: refresh_token loads refreshToken and
   * change_scope loads upliftToken; other map entries are not read.
   */
  override fun authorizeUser(params: Map<String, String>): Single<NtbTokenResponseWrapperDto> {
        if(params.containsKey("operation")) {
            return when (params["operation"]) {
                "refresh_token" -> mockAssetManager.loadSingle(NtbTokenResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_REFRESH_TOKEN")
                "change_scope" -> mockAssetManager.loadSingle(NtbTokenResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_UPLIFT_TOKEN")
                else -> throw MacServiceThrowable("Unknown token operation")
            }
        } else {
            // Both an unknown and a missing operation throw here, when the method is called and
            // before any Single exists, so the caller gets an exception rather than an onError
            // signal.
            throw MacServiceThrowable("Unknown token operation")
        }
      }

    override fun checkBusinessEligibility(applicationId: String, bosKYCCreateAppRequestPayLoadDto: BosKYCCreateAppRequestPayLoadDto): Completable {
        // Completes or fails as the asset completable does; the application id and the request are
        // not read.
        return mockAssetManager.loadCompletable("$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CHECK_BUSINESS_ELIGIBILITY")
    }

    /**
     * Like most methods below, returns the asset for its folder as loaded; the request is not
     * read, so it cannot change which asset is used.
     */
    override fun checkPassword(checkPasswordDto: CheckPasswordDto): Single<CheckPasswordResponseWrapperDto> {
        return mockAssetManager.loadSingle(CheckPasswordResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CHECK_PASSWORD")
    }

    override fun checkUsername(checkUsernameDto: CheckUsernameDto): Single<CheckUsernameResponseWrapperDto> {
        return mockAssetManager.loadSingle(CheckUsernameResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CHECK_USERNAME")
    }

  override fun createApplication(application: NtbCreateApplicationReqeustDto): Single<NtbApplicationResponseWrapperDto> {
    return mockAssetManager.loadSingle(NtbApplicationResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CREATE_APPLICATION")
  }

  override fun createNtbSession(createNtbSessionDto: CreateNtbSessionDto): Single<CreateNtbSessionResponseWrapperDto> {
    return mockAssetManager.loadSingle(CreateNtbSessionResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CREATE_NTB_SESSION")
  }

  // TD applications as their create or last update left them, by id: get answers them from then on.
  private val tdApplications = mutableMapOf<String, TDApplicationResponseDto>()

  /**
   * Create, get and update for TD applications return the same type from three separate folders:
   * createTdApplication, getTdApplication and updateTdApplication. The created application is for
   * the requested product, and update keeps what its request carries.
   */
  override fun createTDApplication(application: TDCreateApplicationRequestDto): Single<TDApplicationResponseWrapperDto> {
    // Only the payload's new account details come from the request; the id and all other fields
    // stay as the asset has them. The result is stored under that asset id, so a later
    // getTDApplication call finds the stored copy only with the id this response returns. When the
    // asset has no data, nothing is stored, and a null payload stays null.
    return mockAssetManager.loadSingle(TDApplicationResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CREATE_TD_APPLICATION")
      .doOnSuccess { it.data = it.data?.run { copy(payload = payload?.copy(newAccountDetails = application.newAccountDetails)) }?.also { data -> tdApplications[data.id.orEmpty()] = data } }
  }

  override fun deleteJointApplicant(applicationId: String, applicantId: String): Single<DeleteApplicantWrapperDto> {
    return mockAssetManager.loadSingle(DeleteApplicantWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_DELETE_JOINT_APPLICANT")
      .doOnSuccess {
        // Edits the stored application only if one exists, which means updateApplication or
        // addJointApplicant ran for this id earlier. Every related party whose id equals
        // applicantId is removed, and a null payload or party list stays null. The returned
        // wrapper is the asset unchanged.
        ntbApplications[applicationId]?.let { application ->
          ntbApplications[applicationId] = application.copy(payload = application.payload?.run { copy(relatedParties = relatedParties?.filterNot { it.id == applicantId }) })
        }
      }
  }

  override fun getApplication(applicationId: String): Single<NtbApplicationResponseWrapperDto> {
    // Two ids select a variant: bsa_private_company gives _australian_private_company and
    // NTB-APP-0004 gives _joint_invitation; any other id passes null as the third loader argument.
    val folderName = when (applicationId) {
      "bsa_private_company" -> "_australian_private_company"
      "NTB-APP-0004" -> "_joint_invitation"
      else -> null
    }
    // The asset is loaded in every case. When a stored copy exists for the id it replaces the data
    // field, otherwise the asset's data is returned.
    return mockAssetManager.loadSingle(NtbApplicationResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_APPLICATION", folderName)
      .doOnSuccess { it.data = ntbApplications[applicationId] ?: it.data }
  }

  override fun getApplications(): Single<NtbApplicationListResponseDto> {
    return mockAssetManager.loadSingle(NtbApplicationListResponseDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_APPLICATIONS")
  }

  override fun getCachedSkycData(applicationId: String, skycId: String): Single<BosKYCCreateAppResponseDtoWrapper> {
    // Both ids are ignored. The answer is the checkBusinessEligibility folder's _private_company
    // variant, read here as a KYC create-app response rather than as a Completable.
    return mockAssetManager.loadSingle(BosKYCCreateAppResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_CHECK_BUSINESS_ELIGIBILITY", "_private_company")
  }

  override fun getEligibleAccounts(productId: String): Single<EligibleAccountsDtoWrapper> {
    return mockAssetManager.loadSingle(EligibleAccountsDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_ELIGIBLE_ACCOUNTS")
  }

  override fun getEligibleJointHoldersV2(applicationId: String?, productId: String): Single<EligibleJointAccountHoldersDtoWrapperV2> {
    // Neither argument is read, the nullable applicationId included.
    return mockAssetManager.loadSingle(EligibleJointAccountHoldersDtoWrapperV2::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_JOINT_ACCOUNT_HOLDERS_V2");
  }

  override fun getOffsetApplication(applicationId: String): Single<OffsetApplicationResponseDtoWrapper> {
    return mockAssetManager.loadSingle(OffsetApplicationResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_OFFSET")
  }

  override fun getProductOffersEligibilityV2(): Single<ProductOfferListDtoWrapperV2> {
    return mockAssetManager.loadSingle(ProductOfferListDtoWrapperV2::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_PRODUCT_OFFERS_ELIGIBILITY_V2")
  }

  override fun getProductOffersV2(): Single<ProductOfferListDtoWrapperV2> {
    return mockAssetManager.loadSingle(ProductOfferListDtoWrapperV2::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_PRODUCT_OFFERS_V2")
  }

  override fun getReferenceData(referenceDataRequestDto: ReferenceDataRequestDto): Single<ReferenceDataResponseDtoWrapper> {
    // first() throws NoSuchElementException on an empty list, at call time and outside the Single;
    // a null list gives a null entry instead.
    val referenceDataPayLoadDto = referenceDataRequestDto.referenceData?.let { it.first<ReferenceDataPayLoadDto>() }
    // The first entry's list name becomes the variant, so a list name of titles selects _titles.
    // With no entry, the template writes the text null, giving the suffix _null.
    val listName = "_${referenceDataPayLoadDto?.listName}"
    return mockAssetManager.loadSingle(ReferenceDataResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_REFERENCE_DATA", listName)
  }

  override fun getSkycId(applicationId: String): Single<BosSkycIdResponseDtoWrapper> {
    return mockAssetManager.loadSingle(BosSkycIdResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_SKYC_ID")
  }

  override fun getTDApplication(applicationId: String): Single<TDApplicationResponseWrapperDto> {
    // Returns the copy left by createTDApplication or updateTDApplication for this id when there
    // is one, otherwise the asset's data.
    return mockAssetManager.loadSingle(TDApplicationResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_TD_APPLICATION")
      .doOnSuccess { it.data = tdApplications[applicationId] ?: it.data }
  }

  override fun getUserReadiness(): Single<NtbUserReadinessResponseWrapperDto> {
    return mockAssetManager.loadSingle(NtbUserReadinessResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_GET_USER_READINESS")
  }

  override fun joinInvitation(invitationCodeDto: InvitationCodeDto): Single<NtbTokenResponseWrapperDto> {
    // Returns the same token wrapper type as authorizeUser, but from its own folder; the
    // invitation code is not read.
    return mockAssetManager.loadSingle(NtbTokenResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_JOIN_INVITATION")
  }

  override fun matchParty(ntbPartyDto: NtbPartyDto): Single<MatchPartyResponseWrapperDto> {
    return mockAssetManager.loadSingle(MatchPartyResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_MATCH_PARTY")
  }

  override fun openOffsetAccount(openOffsetAccountRequestDto: OffsetApplicationRequestPayloadDto): Single<OpenOffsetResponseDto> {
    return mockAssetManager.loadSingle(OpenOffsetResponseDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_OPEN_OFFSET")
  }

  override fun patchOffsetApplication(applicationId: String, application: OffsetApplicationRequestPayloadDto): Single<OffsetApplicationResponseDtoWrapper> {
    // getOffsetApplication and patchOffsetApplication read separate folders and keep no state, so
    // a patch does not change what a later get returns.
    return mockAssetManager.loadSingle(OffsetApplicationResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_PATCH_OFFSET")
  }

  override fun registerParty(ntbPartyDto: NtbPartyDto): Single<NtbAuthCodeResponseWrapperDto> {
    return mockAssetManager.loadSingle(NtbAuthCodeResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_REGISTER_PARTY")
  }

  override fun searchBusinessEntities(bosEntitySearchPayLoadDto: BosEntitySearchPayLoadDto): Single<BosEntitySearchResponseDtoWrapper> {
    return mockAssetManager.loadSingle(BosEntitySearchResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_SEARCH_BUSINESS_ENTITIES")
  }

  override fun sendOtpSms(sendOtpSmsDto: SendOtpSmsDto): Single<SendOtpSmsResponseWrapperDto> {
    return mockAssetManager.loadSingle(SendOtpSmsResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_SEND_OTP_SMS")
  }

  override fun submitApplication(applicationId: String, body: Any): Single<NtbSubmitApplicationResponseWrapperDto> {
    // None of the three submit calls touches the stored maps, so a submitted application still
    // reads back through the get calls as it did before.
    return mockAssetManager.loadSingle(NtbSubmitApplicationResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_SUBMIT_APPLICATION")
  }

  override fun submitOffsetApplication(applicationId: String, body: Any): Single<OffsetSubmitApplicationResponseDtoWrapper> {
    return mockAssetManager.loadSingle(OffsetSubmitApplicationResponseDtoWrapper::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_SUBMIT_OFFSET")
  }

  override fun submitTDApplication(applicationId: String, body: Any): Single<SubmitTDApplicationResponseDto> {
    return mockAssetManager.loadSingle(SubmitTDApplicationResponseDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_SUBMIT_TD_APPLICATION")
  }

  // Applications as their last update left them, by id: get answers them from then on.
  private val ntbApplications = mutableMapOf<String, NtbApplicationResponseDto>()

  /**
   * forceUpdate does not change which asset is returned. The updated application keeps what its
   * request carries.
   */
  override fun updateApplication(applicationId: String, application: NtbUpdateApplicationRequestDto, forceUpdate: Boolean): Single<NtbUpdateApplicationResponseDto> {
    // The asset supplies every field except id and payload. The request becomes the payload as it
    // is, and this same object is stored, so getApplication for that id returns it. Updating one
    // id twice leaves the second request as the stored payload.
    return mockAssetManager.loadSingle(NtbUpdateApplicationResponseDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_UPDATE_APPLICATION")
      .map { it.copy(data = it.data.copy(id = applicationId, payload = application).also { data -> ntbApplications[applicationId] = data }) }
  }

  override fun updateTDApplication(applicationId: String, application: TDUpdateApplicationRequestDto): Single<TDApplicationResponseWrapperDto> {
    // Unlike create, this discards the asset's data. The response carries a new object made of
    // only the id and the request, and that object is stored for getTDApplication.
    return mockAssetManager.loadSingle(TDApplicationResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_UPDATE_TD_APPLICATION")
      .doOnSuccess { it.data = TDApplicationResponseDto(applicationId, application).also { data -> tdApplications[applicationId] = data } }
  }

  override fun validateOtpSms(validateOtpSmsDto: ValidateOtpSmsDto): Single<NtbAuthCodeResponseWrapperDto> {
    // The OTP in the request is not checked; the answer comes from the asset alone.
    return mockAssetManager.loadSingle(NtbAuthCodeResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_VALIDATE_OTP_SMS")
  }

  override fun verifyApplication(verifyApplicationDto: VerifyApplicationDto): Single<NtbAuthCodeResponseWrapperDto> {
    // verifyApplication, validateOtpSms and registerParty return the same auth-code wrapper type,
    // each from its own folder.
    return mockAssetManager.loadSingle(NtbAuthCodeResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_VERIFY_APPLICATION")
  }

  override fun verifyParty(ntbPartyDto: NtbPartyDto): Single<VerifyPartyResponseWrapperDto> {
    return mockAssetManager.loadSingle(VerifyPartyResponseWrapperDto::class.java, "$FOLDER_NAME_NEW_TO_BANK_API/$ASSET_FOLDER_VERIFY_PARTY")
  }

  /**
   * Each asset path is FOLDER_NAME_NEW_TO_BANK_API, a slash, and one of the folder names below.
   */
  companion object {
    const val FOLDER_NAME_NEW_TO_BANK_API = "NewToBankApi"
    const val ASSET_FOLDER_ADD_JOINT_APPLICANT = "addJointApplicant"
    const val ASSET_FOLDER_CHECK_PASSWORD = "checkPassword"
    const val ASSET_FOLDER_CHECK_USERNAME = "checkUsername"
    /**
     * Read both by checkBusinessEligibility, as a Completable, and by getCachedSkycData, with the
     * _private_company variant.
     */
    const val ASSET_FOLDER_CHECK_BUSINESS_ELIGIBILITY = "checkBusinessEligibility"
    /**
     * This folder and upliftToken are chosen by the operation value that authorizeUser reads.
     */
    const val ASSET_FOLDER_REFRESH_TOKEN = "refreshToken"
    const val ASSET_FOLDER_UPLIFT_TOKEN = "upliftToken"
    const val ASSET_FOLDER_CREATE_APPLICATION = "createApplication"
    const val ASSET_FOLDER_CREATE_NTB_SESSION = "createNtbSession"
    const val ASSET_FOLDER_CREATE_TD_APPLICATION = "createTdApplication"
    const val ASSET_FOLDER_DELETE_JOINT_APPLICANT = "deleteJointApplicant"
    /**
     * getApplication reads this folder with a variant chosen from the application id.
     */
    const val ASSET_FOLDER_GET_APPLICATION = "getApplication"
    const val ASSET_FOLDER_GET_APPLICATIONS = "getApplications"
    const val ASSET_FOLDER_GET_ELIGIBLE_ACCOUNTS = "getEligibleAccounts"
    const val ASSET_FOLDER_GET_JOINT_ACCOUNT_HOLDERS_V2 = "getJointAccountHoldersV2"
    const val ASSET_FOLDER_GET_OFFSET = "getOffset"
    const val ASSET_FOLDER_GET_PRODUCT_OFFERS_ELIGIBILITY_V2 = "getProductOffersEligibilityV2"
    const val ASSET_FOLDER_GET_PRODUCT_OFFERS_V2 = "getProductOffersV2"
    /**
     * getReferenceData reads this folder with a suffix built from the requested list name.
     */
    const val ASSET_FOLDER_GET_REFERENCE_DATA = "getReferenceData"
    const val ASSET_FOLDER_GET_SKYC_ID = "getSkycId"
    const val ASSET_FOLDER_GET_TD_APPLICATION = "getTdApplication"
    const val ASSET_FOLDER_GET_USER_READINESS = "getUserReadiness"
    const val ASSET_FOLDER_JOIN_INVITATION = "joinInvitation"
    const val ASSET_FOLDER_MATCH_PARTY = "matchParty"
    const val ASSET_FOLDER_OPEN_OFFSET = "openOffset"
    const val ASSET_FOLDER_PATCH_OFFSET = "patchOffset"
    const val ASSET_FOLDER_REGISTER_PARTY = "registerParty"
    const val ASSET_FOLDER_SEARCH_BUSINESS_ENTITIES = "searchBusinessEntities"
    const val ASSET_FOLDER_SEND_OTP_SMS = "sendOtpSms"
    const val ASSET_FOLDER_SUBMIT_APPLICATION = "submitApplication"
    const val ASSET_FOLDER_SUBMIT_OFFSET = "submitOffset"
    const val ASSET_FOLDER_SUBMIT_TD_APPLICATION = "submitTdApplication"
    const val ASSET_FOLDER_UPDATE_APPLICATION = "updateApplication"
    const val ASSET_FOLDER_UPDATE_TD_APPLICATION = "updateTdApplication"
    const val ASSET_FOLDER_VALIDATE_OTP_SMS = "validateOtpSms"
    const val ASSET_FOLDER_VERIFY_APPLICATION = "verifyApplication"
    const val ASSET_FOLDER_VERIFY_PARTY = "verifyParty"
  }
}
