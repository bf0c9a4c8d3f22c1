package app.api

import au.com.valrevan.utils.gsonadapter.MultiOptionalTypeAdapterFactory

import app.core.ServerEnvironment

import analytics.AnalyticsTracker

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.valrevan.service.api.NewToBankAPI
import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto
import com.valrevan.service.api.bos.model.BosKYCCreateAppRequestPayLoadDto
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto
import com.valrevan.service.api.exception.rx.RxJavaAdapterErrorConverterFactory
import com.valrevan.service.api.network.HttpStatusTracker
import com.valrevan.service.api.ntb.model.AddJointApplicantDto
import com.valrevan.service.api.ntb.model.CheckPasswordDto
import com.valrevan.service.api.ntb.model.CheckUsernameDto
import com.valrevan.service.api.ntb.model.CreateNtbSessionDto
import com.valrevan.service.api.ntb.model.InvitationCodeDto
import com.valrevan.service.api.ntb.model.NtbCreateApplicationReqeustDto
import com.valrevan.service.api.ntb.model.NtbPartyDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationRequestDto
import com.valrevan.service.api.ntb.model.SendOtpSmsDto
import com.valrevan.service.api.ntb.model.ValidateOtpSmsDto
import com.valrevan.service.api.ntb.model.VerifyApplicationDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.termdeposit.model.TDCreateApplicationRequestDto
import com.valrevan.service.api.termdeposit.model.TDUpdateApplicationRequestDto

import app.serialization.Serializer

import errorconverter.ErrorConverter

import network.auth.AuthHeaderInterceptor
import network.auth.ClientIdInterceptor
import network.auth.TokenAuthenticator

import io.reactivex.Scheduler

import retrofit2.Retrofit
import app.retrofit.GsonConverterFactory

import ssl.SslModel

/**
 * Implements NewToBankAPI by handing each call to the instance returned by getOrCreate(), with the
 * same arguments. submitApplication is the one exception, noted below. Request shape therefore
 * comes from the interface's annotations and from the client built in createApi.
 */
class NewToBankApiClient(
        private val environment: ServerEnvironment,
        private val timeout: Long,
        private val requestInterceptor: AuthHeaderInterceptor,
        private val serializer: Serializer,
        private val stethoInterceptor: StethoInterceptor,
        private val errorConverter: ErrorConverter,
        private val sslModel: SslModel,
        private val loggingEnabled: Boolean,
        private val networkActivitiesInterceptor: NetworkActivityInterceptor,
        private val commonServiceInterceptor: ClientIdInterceptor,
        private val httpStatusTracker: HttpStatusTracker,
        private val extraInterceptor: TokenAuthenticator?,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
) : NewToBankAPI, CachedApiProvider<NewToBankAPI>(sslModel, uiScheduler, analytics) {

    /**
     * Builds a new Retrofit implementation every time it runs. This class never calls it directly.
     */
    override fun createApi(): NewToBankAPI {
        val baseUrl = environment.newToBankEndPoint
        // buildClient takes its arguments by position, so this order must match its parameter
        // list. extraInterceptor may be null and is passed along as null.
        val client = CachedApiProvider.buildClient(stethoInterceptor, timeout, sslModel.isSslEnabled,
                loggingEnabled, extraInterceptor, requestInterceptor, networkActivitiesInterceptor, commonServiceInterceptor)

        // This is the only custom adapter registered. Any other adapter the NewToBankAPI models
        // need must be added on this builder.
        val gson = GsonBuilder()
                .registerTypeAdapterFactory(MultiOptionalTypeAdapterFactory())
                .create()

        // Retrofit rejects a base URL whose path does not end in "/", so newToBankEndPoint must
        // keep its trailing slash. Every NewToBankAPI return type must be one the installed call
        // adapter can handle, or Retrofit throws when that method is first used.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(
                        RxJavaAdapterErrorConverterFactory.create(errorConverter, httpStatusTracker))
                .build()
                .create(NewToBankAPI::class.java)
    }

    /**
     * The API is looked up through getOrCreate() on every call and never kept in a field, so
     * whatever it returns at that moment serves the request.
     */
    override fun joinInvitation(invitationCodeDto: InvitationCodeDto) =
            getOrCreate().joinInvitation(invitationCodeDto)

    override fun addJointApplicant(applicationId: String, jointType: String, addJointApplicantDto: AddJointApplicantDto) =
            getOrCreate().addJointApplicant(applicationId, jointType, addJointApplicantDto)

    override fun checkBusinessEligibility(applicationId: String, bosKYCCreateAppRequestPayLoadDto: BosKYCCreateAppRequestPayLoadDto) =
            getOrCreate().checkBusinessEligibility(applicationId, bosKYCCreateAppRequestPayLoadDto)

    override fun checkPassword(checkPasswordDto: CheckPasswordDto) =
            getOrCreate().checkPassword(checkPasswordDto)

    override fun checkUsername(checkUsernameDto: CheckUsernameDto) =
            getOrCreate().checkUsername(checkUsernameDto)

    override fun createApplication(application: NtbCreateApplicationReqeustDto) =
            getOrCreate().createApplication(application)

    override fun deleteJointApplicant(applicationId: String, applicantId: String) =
            getOrCreate().deleteJointApplicant(applicationId, applicantId)

    override fun getApplication(applicationId: String) =
            getOrCreate().getApplication(applicationId)

    override fun getApplications() = getOrCreate().getApplications()

    override fun getCachedSkycData(applicationId: String, skycId: String) =
            getOrCreate().getCachedSkycData(applicationId, skycId)

    override fun getEligibleAccounts(productId: String) =
            getOrCreate().getEligibleAccounts(productId)

    /**
     * applicationId may be null and is forwarded as null. How a null is sent depends on the
     * interface's parameter annotation.
     */
    override fun getEligibleJointHoldersV2(applicationId: String?, productId: String) =
            getOrCreate().getEligibleJointHoldersV2(applicationId, productId)

    override fun getOffsetApplication(applicationId: String) =
            getOrCreate().getOffsetApplication(applicationId)

    override fun getProductOffersEligibilityV2() =
            getOrCreate().getProductOffersEligibilityV2()

    override fun getProductOffersV2() =
            getOrCreate().getProductOffersV2()

    override fun getReferenceData(referenceDataRequestDto: ReferenceDataRequestDto) =
            getOrCreate().getReferenceData(referenceDataRequestDto)

    override fun getSkycId(applicationId: String) =
            getOrCreate().getSkycId(applicationId)

    override fun getUserReadiness() =
            getOrCreate().getUserReadiness()

    override fun matchParty(ntbPartyDto: NtbPartyDto) =
            getOrCreate().matchParty(ntbPartyDto)

    override fun openOffsetAccount(openOffsetAccountRequestDto: OffsetApplicationRequestPayloadDto) =
            getOrCreate().openOffsetAccount(openOffsetAccountRequestDto)

    override fun patchOffsetApplication(applicationId: String, application: OffsetApplicationRequestPayloadDto) =
            getOrCreate().patchOffsetApplication(applicationId, application)

    override fun registerParty(ntbPartyDto: NtbPartyDto) =
            getOrCreate().registerParty(ntbPartyDto)

    override fun searchBusinessEntities(bosEntitySearchPayLoadDto: BosEntitySearchPayLoadDto) =
            getOrCreate().searchBusinessEntities(bosEntitySearchPayLoadDto)

    override fun sendOtpSms(sendOtpSmsDto: SendOtpSmsDto) =
            getOrCreate().sendOtpSms(sendOtpSmsDto)

    override fun createNtbSession(createNtbSessionDto: CreateNtbSessionDto) = getOrCreate()
            .createNtbSession(createNtbSessionDto)

    override fun authorizeUser(params: Map<String, String>) =
            getOrCreate().authorizeUser(params)

    // The given body is not forwarded; the API's default body is used.
    override fun submitApplication(applicationId: String, body: Any) = getOrCreate()
            .submitApplication(applicationId)

    /**
     * Unlike submitApplication, this method passes the caller's body on to the request.
     */
    override fun submitOffsetApplication(applicationId: String, body: Any) =
            getOrCreate().submitOffsetApplication(applicationId, body)

    /**
     * The flag is only passed through; this class never reads it.
     */
    override fun updateApplication(applicationId: String, application: NtbUpdateApplicationRequestDto, isPartOffsetDepositApplicationUpdate: Boolean) =
            getOrCreate().updateApplication(applicationId, application, isPartOffsetDepositApplicationUpdate)

    override fun validateOtpSms(validateOtpSmsDto: ValidateOtpSmsDto) =
            getOrCreate().validateOtpSms(validateOtpSmsDto)

    override fun verifyApplication(verifyApplicationDto: VerifyApplicationDto) =
            getOrCreate().verifyApplication(verifyApplicationDto)

    override fun verifyParty(ntbPartyDto: NtbPartyDto) =
            getOrCreate().verifyParty(ntbPartyDto)

    override fun createTDApplication(application: TDCreateApplicationRequestDto) =
            getOrCreate().createTDApplication(application)

    override fun updateTDApplication(applicationId: String, application: TDUpdateApplicationRequestDto) =
            getOrCreate().updateTDApplication(applicationId, application)

    override fun submitTDApplication(applicationId: String, body: Any) =
            getOrCreate().submitTDApplication(applicationId, body)

    override fun getTDApplication(applicationId: String) =
            getOrCreate().getTDApplication(applicationId)

}
