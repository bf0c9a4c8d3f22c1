/*
 * Declares the NTB data operations the app relies on: starting and ending a session, SMS
 * one-time-password checks, personal info, usernames and passwords, draft and submitted
 * applications, the party record, KYC and entity searches, reference data and tokens. Calls that
 * yield data return an RxJava Single, and calls that only succeed or fail return a Completable.
 * The two clear methods return nothing. Local state and the party are changed by passing in a
 * function from the current value to the new one. Most application calls are keyed by an
 * applicationId string.
 */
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
import option.Option
import io.reactivex.Completable
import io.reactivex.Single

interface NtbRepository {

    fun getLocalState(): Single<NtbLocalState>

    /**
     * Keyed by both applicationId and skycId, and emits the same response type as searchSkyc, so
     * either can feed code that reads a BosSKYCSearchResponse.
     */
    fun getCachedSkycData(applicationId: String, skycId: String): Single<BosSKYCSearchResponse>

    /**
     * The modifier maps the current local state to a new one.
     */
    fun modifyLocalState(update: (NtbLocalState) -> NtbLocalState): Single<NtbLocalState>

    /**
     * Completes or fails with no value; unlike upliftToken and joinInvitation, it hands back no
     * NtbTokenDetails.
     */
    fun createNtbSession(username: String, password: String): Completable

    fun logout(): Completable

    fun sendOtpSms(mobile: String): Single<SendOtpSmsResponse>

    /**
     * Takes the mobile again alongside challengeId and otpCode; since it emits no value, a
     * rejection can only surface as an error.
     */
    fun validateOtp(mobile: String, challengeId: String, otpCode: String): Completable

    /**
     * Option lets a missing record arrive as a normal empty result instead of an error.
     */
    fun getPersonalInfo(): Single<Option<NtbPersonalInfo>>

    /**
     * Same parameters as saveApplication; email and mobile may be null here, whereas
     * createApplicationDraft and createParty require both.
     */
    fun updatePersonalInfo(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String?,
        mobile: String?
    ): Completable

    /**
     * Names and dob are nullable here, unlike every other method that takes them.
     */
    fun registerUser(
        applicationId: String,
        firstName: String?,
        lastName: String?,
        dob: String?
    ): Completable

    fun setPassword(applicationId: String, macId: String): Completable

    fun checkPassword(password: String): Single<CheckPasswordResponse>

    /**
     * Emits a plain Boolean, while checkPassword emits a CheckPasswordResponse.
     */
    fun checkUsername(username: String): Single<Boolean>

    fun matchParty(ntbPersonalInfo: NtbPersonalInfo): Single<MatchPartyResponse>

    fun submitApplication(applicationId: String): Single<NtbSubmitApplicationResponse>

    fun resubmitApplication(applicationId: String): Single<NtbSubmitApplicationResponse>

    fun searchSkyc(
        applicationId: String,
        bosKYCCreateAppRequestPayLoad: BosKYCCreateAppRequestPayLoad,
        bsaConfig: BsaConfig
    ): Single<BosSKYCSearchResponse>

    fun fetchApplication(applicationId: String, productId: String): Single<NtbApplication>

    fun getParty(): Single<NtbParty>

    fun getApplications(): Single<List<NtbApplication>>

    fun getUsernames(): Single<List<String>>

    fun upliftToken(authCode: String): Single<NtbTokenDetails>

    fun getTokenDetails2(): Single<NtbTokenDetails>

    fun createApplicationDraft(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String,
        mobile: String
    ): Completable

    fun verifyApplication(firstName: String, lastName: String): Completable

    /**
     * updateParty defaults to false; overrides inherit that default because Kotlin does not allow
     * them to redeclare it.
     */
    fun updateApplication2(application: NtbApplication, updateParty: Boolean = false): Completable

    fun finaliseApplication(applicationId: String): Single<NtbSubmitApplicationResponse>

    fun deleteDraft(applicationId: String): Completable

    fun deleteApplication(applicationId: String): Completable

    fun getSkycId(applicationId: String): Single<SkycIdDetails>

    fun saveApplication(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String?,
        mobile: String?
    ): Completable

    fun saveParty(ntbParty: NtbParty): Completable

    fun verifyParty(ntbParty: NtbParty): Single<VerifyPartyResponse>

    fun getReferenceData2(referenceDataRequest: ReferenceDataRequest): Single<ReferenceDataResponse>

    fun searchBosEntity(bosEntitySearchPayLoad: BosEntitySearchPayLoad): Single<BosEntitySearchResponse>

    /**
     * This and clearLocalState return Unit rather than a Completable, so callers get no stream to
     * chain or to observe failures on.
     */
    fun clearSession()

    fun clearLocalState()

    fun joinInvitation(invitationCode: String): Single<NtbTokenDetails>

    /**
     * Same modifier shape as modifyLocalState, applied to the party.
     */
    fun modifyParty(update: (NtbParty) -> NtbParty): Single<NtbParty>

    fun getUserReadiness(): Single<NtbUserReadiness>
    /**
     * Takes no dob, unlike createApplicationDraft, and every argument is non-null.
     */
    fun createParty(applicationId: String, firstName: String, lastName: String, email: String, mobile: String): Completable

    /**
     * A call with one String fetches with forceUpdate false.
     */
    fun getApplication(applicationId: String, forceUpdate: Boolean = false): Single<NtbApplication>
}
