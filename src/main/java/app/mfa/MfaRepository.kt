/*
 * Declares the reactive contract for activities that need multi-factor approval. Most activity
 * kinds come in pairs. A fetch method takes an activity id and returns the pending details wrapped
 * in MfaDetailsResult. A confirm method takes an IdentifyMfaNotification plus a nullable token and
 * returns the same DTO type unwrapped. The challenge methods (getAvailableChallengeTypes,
 * generateChallenge, getStatus, cancelActivity) work on the activity id alone. Results and
 * failures are delivered through RxJava Single, which carries one value, or Completable, which
 * carries only completion or an error.
 */
package app.mfa

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.mfa.model.BrowserRegisterRequestDetails
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.Status
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.TaskDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.npp.model.NppAccountDto
import com.valrevan.service.api.payee.model.BbPayeeDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import com.valrevan.service.api.user.model.UcdDto

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every member is abstract. The two generic MBO helpers take lambdas with receivers, so one
 * signature serves many payment DTO types.
 */
interface MfaRepository{

    /**
     * Pairs with confirmBbSinglePayment, which returns the same MfaBbSinglePaymentDto without the
     * MfaDetailsResult wrapper.
     */
    fun fetchSinglePaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbSinglePaymentDto>>

    /**
     * Pairs with confirmSecurityPreferenceUpdate; both carry SecurityPreferenceUpdateDto.
     */
    fun fetchSecurityPreferenceUpdateDetails(activityId: String): Single<MfaDetailsResult<SecurityPreferenceUpdateDto>>

    /**
     * Wraps a repository-level Account model rather than a service DTO, and pairs with
     * confirmAccount.
     */
    fun fetchAccountDetails(activityId: String): Single<MfaDetailsResult<Account>>

    /**
     * Returns a Completable, so the caller receives completion or an error and no value.
     * independentReservationId may be null, and userKnowledgeQuestions defaults to null, so
     * callers without answers can leave it out.
     */
    fun getDeviceVerificationActivityId(independentReservationId: String?,
                                        otpActionUrl: String,
                                        userKnowledgeQuestions: List<TwoFaQuestion>? = null): Completable

    /**
     * Returns the service-level Status for one activity id.
     */
    fun getStatus(activityId: String): Single<Status>

    /**
     * Returns BbPayeeDto, the same type that confirmAddPayee returns and that fetchBbPayeeDetails
     * and fetchBbPayeeRecord wrap.
     */
    fun confirmBbPayee(notification: IdentifyMfaNotification, rsaToken: String?): Single<BbPayeeDto>

    /**
     * Returns the repository model BrowserRegisterRequestDetails and pairs with
     * fetchBrowserRegisterDetails.
     */
    fun confirmBrowserRegister(notification: IdentifyMfaNotification, rsaToken: String?): Single<BrowserRegisterRequestDetails>

    /**
     * The result is one of the two MfaActivity subclasses: BasicActivity holds only the id,
     * position and total, while QuestionActivity also holds MfaQuestions. finishIfOutOfChallenges
     * is a nullable Boolean that defaults to null, so it has three states: true, false, or unset.
     */
    fun generateChallenge(activityId: String, type: MfaService.ChallengeType, finishIfOutOfChallenges: Boolean? = null): Single<MfaActivity>

    /**
     * Pairs with confirmOpeningAccountSubmitting; both carry
     * MfaOpeningAccountSubmittingActivityDetailsWrapperDto.
     */
    fun fetchOpeningAccountSubmittingDetails(activityId: String): Single<MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>>

    /**
     * Unlike the typed confirm methods, this returns a Completable, so only completion or an error
     * comes back.
     */
    fun confirm(notification: IdentifyMfaNotification, rsaToken: String?): Completable

    /**
     * Each element has the same MfaService.ChallengeType that generateChallenge takes as its type
     * argument.
     */
    fun getAvailableChallengeTypes(activityId: String): Single<List<MfaService.ChallengeType>>

    /**
     * Has the same inputs and BbPayeeDto result as confirmBbPayee; the two are separate entry
     * points.
     */
    fun confirmAddPayee(notification: IdentifyMfaNotification, rsaToken: String?): Single<BbPayeeDto>

    /**
     * Unlike the fetch methods, the AO lookups take an otpActionUrl instead of an activity id.
     */
    fun getAoAip(otpActionUrl: String): Single<MfaDetailsResult<MfaAoAipDto>>

    /**
     * Pairs with confirmBbFilePayment, which returns MfaBbFilePaymentDto unwrapped.
     */
    fun fetchFilePaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbFilePaymentDto>>

    /**
     * Has no fetch counterpart in this interface and returns NppAccountDto directly.
     */
    fun confirmNppAccount(notification: IdentifyMfaNotification, rsaToken: String?): Single<NppAccountDto>

    fun confirmBbFilePayment(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbFilePaymentDto>

    /**
     * The unwrapped counterpart of fetchAccountDetails.
     */
    fun confirmAccount(notification: IdentifyMfaNotification, rsaToken: String?): Single<Account>

    /**
     * Has the same shape as getAoAip but carries MfaAoPensionDto.
     */
    fun getAoPension(otpActionUrl: String): Single<MfaDetailsResult<MfaAoPensionDto>>

    /**
     * Pairs with fetchCmaJointApprovalDetails.
     */
    fun confirmCmaJointApproval(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaCmaJointApprovalActivityDetailsWrapperDto>

    /**
     * Pairs with confirmDeactivateDevices; both carry DeactivateDevicesRequestDto.
     */
    fun fetchDeactivateDevicesDetails(activityId: String): Single<MfaDetailsResult<DeactivateDevicesRequestDto>>

    /**
     * Shares its exact signature with fetchBbPayeeRecord; only the names tell them apart here.
     */
    fun fetchBbPayeeDetails(activityId: String): Single<MfaDetailsResult<BbPayeeDto>>

    /**
     * Pairs with confirmPaymentRequest.
     */
    fun fetchPaymentRequestDetails(activityId: String): Single<MfaDetailsResult<PaymentRequestDto>>

    /**
     * Takes no activity id, notification or token; only completion or an error comes back.
     */
    fun confirmDeviceVerificationStatus(): Completable

    /**
     * Pairs with confirmCardActivate.
     */
    fun fetchCardActivateDetails(activityId: String): Single<MfaDetailsResult<MfaCardActivateDetailsDto>>

    /**
     * The unwrapped counterpart of fetchSecurityPreferenceUpdateDetails.
     */
    fun confirmSecurityPreferenceUpdate(notification: IdentifyMfaNotification, rsaToken: String?): Single<SecurityPreferenceUpdateDto>

    /**
     * Returns the wrapped details of the device-verification activity.
     */
    fun fetchVerifyDeviceDetails(activityId: String): Single<MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>>

    /**
     * Pairs with confirmNtbAccountOpening.
     */
    fun fetchNtbAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>>

    /**
     * See fetchBbPayeeDetails, which has the same signature.
     */
    fun fetchBbPayeeRecord(activityId: String): Single<MfaDetailsResult<BbPayeeDto>>

    /**
     * The unwrapped counterpart of fetchPaymentRequestDetails.
     */
    fun confirmPaymentRequest(notification: IdentifyMfaNotification, rsaToken: String?): Single<PaymentRequestDto>

    /**
     * The unwrapped counterpart of fetchNtbAccountOpeningDetails.
     */
    fun confirmNtbAccountOpening(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto>

    /**
     * Pairs with confirmBbGroupPayment.
     */
    fun fetchBbGroupPaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbGroupPaymentDto>>

    /**
     * The unwrapped counterpart of fetchCardActivateDetails.
     */
    fun confirmCardActivate(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaCardActivateDetailsDto>

    /**
     * Pairs with confirmBbBulkBPay.
     */
    fun fetchBbBulkBPayDetails(activityId: String): Single<MfaDetailsResult<MfaBbBulkBPayDto>>

    /**
     * Pairs with confirmPurchase; both carry PurchaseRequestDto.
     */
    fun fetchPurchaseDetails(activityId: String): Single<MfaDetailsResult<PurchaseRequestDto>>

    fun confirmPurchase(notification: IdentifyMfaNotification, rsaToken: String?): Single<PurchaseRequestDto>

    /**
     * Returns a Completable, so no final Status comes back; getStatus reads the status separately.
     */
    fun cancelActivity(activityId: String): Completable

    /**
     * Has the same shape as getAoAip but carries MfaAoEsiDto.
     */
    fun getAoEsi(otpActionUrl: String): Single<MfaDetailsResult<MfaAoEsiDto>>

    /**
     * Pairs with fetchRecoverPasswordDetails.
     */
    fun confirmRecoverPassword(notification: IdentifyMfaNotification, rsaToken: String?): Single<RecoverPasswordRequestDto>

    /**
     * Pairs with fetchUcdDetails; both carry UcdDto.
     */
    fun confirmUcd2(notification: IdentifyMfaNotification, rsaToken: String?): Single<UcdDto>

    /**
     * Pairs with fetchTermDepositAccountOpeningDetails.
     */
    fun confirmTermDepositAccountOpening(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>

    /**
     * The wrapped counterpart of confirmTermDepositAccountOpening.
     */
    fun fetchTermDepositAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>>

    /**
     * The wrapped counterpart of confirmUcd2.
     */
    fun fetchUcdDetails(activityId: String): Single<MfaDetailsResult<UcdDto>>

    /**
     * endpoint runs against MfaService, and getActivityKey reads the key from the fetched details.
     * The set callbacks return Unit, so they only take effect by changing the details passed to
     * them.
     */
    fun <RESPONSE_DATA, PAYMENT_DETAILS : MfaDetailsResult<RESPONSE_DATA>> getMboPaymentAndTasks(
        paymentId: Long = 1000L,
        endpoint: MfaService.() -> Single<PAYMENT_DETAILS>,
        getActivityKey: PAYMENT_DETAILS.() -> String?,
        setAuthorisation: PAYMENT_DETAILS.(authorisationsList: MfaAuthorisationsWrapperDto) -> Unit,
        setTasks: PAYMENT_DETAILS.(tasks: List<TaskDto>) -> Unit
    ): Single<PAYMENT_DETAILS>

    /**
     * Pairs with fetchOffsetAccountOpeningDetails.
     */
    fun confirmOffsetAccountOpening(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto>

    /**
     * Pairs with confirmChangePassword; both carry ChangePasswordMfaDetailsDto.
     */
    fun fetchChangePasswordDetails(activityId: String): Single<MfaDetailsResult<ChangePasswordMfaDetailsDto>>

    /**
     * The wrapped counterpart of confirmBrowserRegister.
     */
    fun fetchBrowserRegisterDetails(activityId: String): Single<MfaDetailsResult<BrowserRegisterRequestDetails>>

    /**
     * The unwrapped counterpart of fetchOpeningAccountSubmittingDetails.
     */
    fun confirmOpeningAccountSubmitting(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>

    /**
     * The unwrapped counterpart of fetchDeactivateDevicesDetails.
     */
    fun confirmDeactivateDevices(notification: IdentifyMfaNotification, rsaToken: String?): Single<DeactivateDevicesRequestDto>

    /**
     * The wrapped counterpart of confirmCmaJointApproval.
     */
    fun fetchCmaJointApprovalDetails(activityId: String): Single<MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>>

    /**
     * The wrapped counterpart of confirmOffsetAccountOpening.
     */
    fun fetchOffsetAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>>

    /**
     * The unwrapped counterpart of fetchChangePasswordDetails.
     */
    fun confirmChangePassword(notification: IdentifyMfaNotification, rsaToken: String?): Single<ChangePasswordMfaDetailsDto>

    /**
     * Pairs with confirmCardSetPin; both carry MfaCardSetPinDetailsDto.
     */
    fun fetchCardSetPinDetails(activityId: String): Single<MfaDetailsResult<MfaCardSetPinDetailsDto>>

    /**
     * The unwrapped counterpart of fetchCardSetPinDetails.
     */
    fun confirmCardSetPin(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaCardSetPinDetailsDto>

    /**
     * The unwrapped counterpart of fetchBbGroupPaymentDetails.
     */
    fun confirmBbGroupPayment(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbGroupPaymentDto>

    /**
     * The unwrapped counterpart of fetchSinglePaymentDetails.
     */
    fun confirmBbSinglePayment(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbSinglePaymentDto>

    /**
     * The unwrapped counterpart of fetchBbBulkBPayDetails.
     */
    fun confirmBbBulkBPay(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbBulkBPayDto>

    /**
     * The wrapped counterpart of confirmRecoverPassword.
     */
    fun fetchRecoverPasswordDetails(activityId: String): Single<MfaDetailsResult<RecoverPasswordRequestDto>>

    /**
     * endpoint receives the MfaService and a confirmation, and getActivityKey reads the key from its
     * result. setTasks returns Unit, so it only takes effect by changing the object passed in.
     */
    fun <REQUEST_PAYLOAD, RESPONSE_DATA, REQUEST_AND_RESPONSE: MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>> confirmMboPaymentAndUpdateTasks(
        paymentId: Long = 1000L,
        identifyMfaNotification: IdentifyMfaNotification,
        rsaToken: String?,
        endpoint: MfaService.(MfaConfirmationDto) -> Single<REQUEST_AND_RESPONSE>,
        getActivityKey: REQUEST_AND_RESPONSE.() -> String?,
        setTasks: REQUEST_AND_RESPONSE.(List<TaskDto>) -> Unit
    ): Single<REQUEST_AND_RESPONSE>

    /**
     * Confirms the device-verification activity of the notification with the entered token.
     */
    fun confirmVerifyDevice(notification: IdentifyMfaNotification, rsaToken: String?): Single<MfaVerifyDeviceActivityDetailsDto>

}
