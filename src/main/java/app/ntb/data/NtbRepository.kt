package app.ntb.data

import au.com.valrevan.repository.bos.model.BosEntitySearchPayLoad
import au.com.valrevan.repository.bos.model.BosEntitySearchResponse
import au.com.valrevan.repository.bos.model.BosKYCCreateAppRequestPayLoad
import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import au.com.valrevan.repository.bos.model.BsaConfig
import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import au.com.valrevan.repository.bos.model.SkycIdDetails
import au.com.valrevan.repository.ntb.model.CheckPasswordResponse
import au.com.valrevan.repository.ntb.model.MatchPartyResponse
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbParty
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.NtbTokenDetails
import au.com.valrevan.repository.ntb.model.NtbUserReadiness
import au.com.valrevan.repository.ntb.model.SendOtpSmsResponse
import au.com.valrevan.repository.ntb.model.VerifyPartyResponse
import app.functional.UnaryFunction
import option.Option
import reactive.Completable
import reactive.Single

/**
 * Operations returning Completable report only success or failure; those returning Single also
 * yield a value.
 */
interface NtbRepository {

    val localState: Single<NtbLocalState>

    fun getCachedSkycData(partyId: String, applicationId: String): Single<BosSKYCSearchResponse>

    /**
     * The modifier maps the current local state to a new one; `in` also accepts functions taking a
     * supertype of NtbLocalState.
     */
    fun modifyLocalState(modifier: UnaryFunction<in NtbLocalState, NtbLocalState>): Single<NtbLocalState>

    fun createNtbSession(uid: String, tac: String): Completable

    fun logout(): Completable

    fun sendOtpSms(uid: String): Single<SendOtpSmsResponse>

    fun validateOtp(uid: String, otpEntered: String, validateOtpId: String): Completable

    /**
     * Personal info is optional here: an empty Option, not an error, can mean there is none.
     */
    fun getPersonalInfo(): Single<Option<NtbPersonalInfo>>

    fun updatePersonalInfo(
        uid: String,
        dob: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        emailId: String
    ): Completable

    fun registerUser(
        username: String,
        password: String,
        emailId: String,
        mobileNumber: String
    ): Completable

    fun setPassword(username: String, password: String): Completable

    fun checkPassword(password: String): Single<CheckPasswordResponse>

    fun checkUsername(username: String): Single<Boolean>

    fun matchParty(partyData: NtbPersonalInfo): Single<MatchPartyResponse>

    fun submitApplication(applicationId: String): Single<NtbSubmitApplicationResponse>

    fun resubmitApplication(applicationId: String): Single<NtbSubmitApplicationResponse>

    fun searchSkyc(
        partyId: String,
        searchSkycRequest: BosKYCCreateAppRequestPayLoad,
        bsaConfig: BsaConfig
    ): Single<BosSKYCSearchResponse>

    fun getApplication(partyId: String, app: String): Single<NtbApplication>

    fun getParty(): Single<NtbParty>

    fun getApplications(): Single<List<NtbApplication>>

    fun getUsernames(): Single<List<String>>

    fun upliftToken(partyId: String): Single<NtbTokenDetails>

    /**
     * Unlike upliftToken, the emitted token details may be null.
     */
    fun getTokenDetails2(): Single<NtbTokenDetails?>

    /**
     * All six parameters are Strings, so swapped arguments still compile; named arguments guard
     * the order.
     */
    fun createApplicationDraft(
        firstName: String,
        lastName: String,
        emailId: String,
        phoneNumber: String,
        productCode: String,
        partyId: String
    ): Completable

    fun verifyApplication(appId: String, otp: String): Completable

    /**
     * failHard defaults to false; overrides inherit that default because Kotlin does not allow
     * them to redeclare it.
     */
    fun updateApplication2(application: NtbApplication, failHard: Boolean = false): Completable

    fun finaliseApplication(applicationId: String): Single<NtbSubmitApplicationResponse>

    fun deleteDraft(applicationId: String): Completable

    fun deleteApplication(applicationId: String): Completable

    fun getSkycId(applicationId: String): Single<SkycIdDetails>

    fun saveApplication(
        firstName: String,
        lastName: String,
        emailId: String,
        phoneNumber: String,
        productCode: String,
        partyId: String
    ): Completable

    fun saveParty(party: NtbParty): Completable

    fun verifyParty(party: NtbParty): Single<VerifyPartyResponse>

    fun getReferenceData2(request: ReferenceDataRequest): Single<ReferenceDataResponse>

    fun searchBosEntity(bosEntitySearchPayLoad: BosEntitySearchPayLoad): Single<BosEntitySearchResponse>

    /**
     * Returns nothing to wait on, unlike logout, which returns a Completable.
     */
    fun clearSession()

    fun clearLocalState()

    fun joinInvitation(applicationId: String): Single<NtbTokenDetails>

    /**
     * Same contravariant modifier shape as modifyLocalState, applied to the party.
     */
    fun modifyParty(modifier: UnaryFunction<in NtbParty, NtbParty>): Single<NtbParty>

    fun getUserReadiness(): Single<NtbUserReadiness>
    fun createParty(firstName: String, lastName: String, emailId: String, dob: String, mobile: String): Completable

    /**
     * A call with one String resolves here with failHard false; two Strings select the partyId
     * overload instead.
     */
    fun getApplication(applicationId: String, failHard: Boolean = false): Single<NtbApplication>
}
