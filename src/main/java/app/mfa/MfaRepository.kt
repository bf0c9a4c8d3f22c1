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

import p00.b_2
import p00.v_2

/**
 * Fetch methods take an activityId and return details wrapped in MfaDetailsResult. Confirm methods
 * also take the notification and return the bare DTO.
 */
interface MfaRepository{

    fun fetchSinglePaymentDetails(activityId: String): v_2<MfaDetailsResult<MfaBbSinglePaymentDto>>

    fun fetchSecurityPreferenceUpdateDetails(activityId: String): v_2<MfaDetailsResult<SecurityPreferenceUpdateDto>>

    fun fetchAccountDetails(activityId: String): v_2<MfaDetailsResult<Account>>

    /**
     * independentReservationId may be null, and userKnowledgeQuestions may be left out, in which
     * case it is null.
     */
    fun getDeviceVerificationActivityId(independentReservationId: String?,
                                        otpActionUrl: String,
                                        userKnowledgeQuestions: List<TwoFaQuestion>? = null): b_2

    fun getStatus(activityId: String): v_2<Status>

    fun confirmBbPayee(notification: IdentifyMfaNotification, activityId: String): v_2<BbPayeeDto>

    fun confirmBrowserRegister(notification: IdentifyMfaNotification, activityId: String): v_2<BrowserRegisterRequestDetails>

    /**
     * finishIfOutOfChallenges has three states: true, false, or null when left out. The result is
     * either a BasicActivity or a QuestionActivity, and callers must handle both.
     */
    fun generateChallenge(activityId: String, type: MfaService.ChallengeType, finishIfOutOfChallenges: Boolean? = null): v_2<MfaActivity>

    fun fetchOpeningAccountSubmittingDetails(activityId: String): v_2<MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>>

    fun confirmCancelActivity(notification: IdentifyMfaNotification, activityId: String): b_2

    fun getAvailableChallengeTypes(activityId: String): v_2<List<MfaService.ChallengeType>>

    fun confirmBbPayee2(notification: IdentifyMfaNotification, activityId: String): v_2<BbPayeeDto>

    /**
     * Keyed by otpActionUrl rather than activityId, as are getAoPension and getAoEsi.
     */
    fun getAoAip(otpActionUrl: String): v_2<MfaDetailsResult<MfaAoAipDto>>

    fun fetchFilePaymentDetails(activityId: String): v_2<MfaDetailsResult<MfaBbFilePaymentDto>>

    fun confirmNppAccount(notification: IdentifyMfaNotification, activityId: String): v_2<NppAccountDto>

    fun confirmBbFilePayment(notification: IdentifyMfaNotification, activityId: String): v_2<MfaBbFilePaymentDto>

    fun confirmAccount(notification: IdentifyMfaNotification, activityId: String): v_2<Account>

    fun getAoPension(otpActionUrl: String): v_2<MfaDetailsResult<MfaAoPensionDto>>

    fun confirmCmaJointApproval(notification: IdentifyMfaNotification, activityId: String): v_2<MfaCmaJointApprovalActivityDetailsWrapperDto>

    fun fetchDeactivateDevicesDetails(activityId: String): v_2<MfaDetailsResult<DeactivateDevicesRequestDto>>

    fun fetchBbPayeeDetails(activityId: String): v_2<MfaDetailsResult<BbPayeeDto>>

    fun fetchPaymentRequestDetails(activityId: String): v_2<MfaDetailsResult<PaymentRequestDto>>

    fun confirmDeviceVerificationStatus(): b_2

    fun fetchCardActivateDetails(activityId: String): v_2<MfaDetailsResult<MfaCardActivateDetailsDto>>

    fun confirmSecurityPreferenceUpdate(notification: IdentifyMfaNotification, activityId: String): v_2<SecurityPreferenceUpdateDto>

    /**
     * Unlike the other confirm methods, this one takes no notification and returns wrapped details
     * rather than a bare DTO.
     */
    fun confirmRecoverPasswordDetails(activityId: String): v_2<MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>>

    fun fetchNtbAccountOpeningDetails(activityId: String): v_2<MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>>

    fun fetchBbPayeeRecord(activityId: String): v_2<MfaDetailsResult<BbPayeeDto>>

    fun confirmPaymentRequest(notification: IdentifyMfaNotification, activityId: String): v_2<PaymentRequestDto>

    fun confirmNtbAccountOpening(notification: IdentifyMfaNotification, activityId: String): v_2<MfaNtbAccountOpeningActivityDetailsWrapperDto>

    fun fetchBbGroupPaymentDetails(activityId: String): v_2<MfaDetailsResult<MfaBbGroupPaymentDto>>

    fun confirmCardActivate(notification: IdentifyMfaNotification, activityId: String): v_2<MfaCardActivateDetailsDto>

    fun fetchBbBulkBPayDetails(activityId: String): v_2<MfaDetailsResult<MfaBbBulkBPayDto>>

    fun fetchPurchaseDetails(activityId: String): v_2<MfaDetailsResult<PurchaseRequestDto>>

    fun confirmPurchase(notification: IdentifyMfaNotification, activityId: String): v_2<PurchaseRequestDto>

    fun cancelActivity(activityId: String): b_2

    fun getAoEsi(otpActionUrl: String): v_2<MfaDetailsResult<MfaAoEsiDto>>

    fun confirmRecoverPassword(notification: IdentifyMfaNotification, activityId: String): v_2<RecoverPasswordRequestDto>

    fun confirmUcd2(notification: IdentifyMfaNotification, activityId: String): v_2<UcdDto>

    fun confirmTermDepositAccountOpening(notification: IdentifyMfaNotification, activityId: String): v_2<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>

    fun fetchTermDepositAccountOpeningDetails(activityId: String): v_2<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>>

    fun fetchUcdDetails(activityId: String): v_2<MfaDetailsResult<UcdDto>>

    /**
     * fetch runs against MfaService, and activityIdOf reads the id from the fetched details. The
     * update callbacks return Unit, so they only take effect by changing the details passed to
     * them.
     */
    fun <RESPONSE_DATA, PAYMENT_DETAILS : MfaDetailsResult<RESPONSE_DATA>> getMboPaymentAndTasks(
        status: Long = 1000L,
        fetch: (MfaService) -> v_2<PAYMENT_DETAILS>,
        activityIdOf: (PAYMENT_DETAILS) -> String,
        updateAuthorisations: (PAYMENT_DETAILS, MfaAuthorisationsWrapperDto) -> Unit,
        updateTasks: (PAYMENT_DETAILS, List<TaskDto>) -> Unit
    ): v_2<PAYMENT_DETAILS>

    fun confirmOffsetAccountOpening(notification: IdentifyMfaNotification, activityId: String): v_2<MfaOffsetAccountOpeningActivityDetailsWrapperDto>

    fun fetchChangePasswordDetails(activityId: String): v_2<MfaDetailsResult<ChangePasswordMfaDetailsDto>>

    fun fetchBrowserRegisterDetails(activityId: String): v_2<MfaDetailsResult<BrowserRegisterRequestDetails>>

    fun confirmOpeningAccountSubmitting(notification: IdentifyMfaNotification, activityId: String): v_2<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>

    fun confirmDeactivateDevices(notification: IdentifyMfaNotification, activityId: String): v_2<DeactivateDevicesRequestDto>

    fun fetchCmaJointApprovalDetails(activityId: String): v_2<MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>>

    fun fetchOffsetAccountOpeningDetails(activityId: String): v_2<MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>>

    fun confirmChangePassword(notification: IdentifyMfaNotification, activityId: String): v_2<ChangePasswordMfaDetailsDto>

    fun fetchCardSetPinDetails(activityId: String): v_2<MfaDetailsResult<MfaCardSetPinDetailsDto>>

    fun confirmCardSetPin(notification: IdentifyMfaNotification, activityId: String): v_2<MfaCardSetPinDetailsDto>

    fun confirmBbGroupPayment(notification: IdentifyMfaNotification, activityId: String): v_2<MfaBbGroupPaymentDto>

    fun confirmBbSinglePayment(notification: IdentifyMfaNotification, activityId: String): v_2<MfaBbSinglePaymentDto>

    fun confirmBbBulkBPay(notification: IdentifyMfaNotification, activityId: String): v_2<MfaBbBulkBPayDto>

    fun fetchRecoverPasswordDetails(activityId: String): v_2<MfaDetailsResult<RecoverPasswordRequestDto>>

    /**
     * confirm receives the MfaService and a confirmation, and activityIdOf reads the id from its
     * result. updateTasks returns Unit, so it only takes effect by changing the object passed in.
     */
    fun <REQUEST_PAYLOAD, RESPONSE_DATA, REQUEST_AND_RESPONSE: MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>> confirmMboPaymentAndUpdateTasks(
        status: Long = 1000L,
        notification: IdentifyMfaNotification,
        activityId: String,
        confirm: (MfaService, MfaConfirmationDto) -> v_2<REQUEST_AND_RESPONSE>,
        activityIdOf: (REQUEST_AND_RESPONSE) -> String,
        updateTasks: (REQUEST_AND_RESPONSE, List<TaskDto>) -> Unit
    ): v_2<REQUEST_AND_RESPONSE>

    /**
     * Keyed by a non-null independentReservationId, whereas getDeviceVerificationActivityId
     * accepts null.
     */
    fun confirmVerifyDevice2(notification: IdentifyMfaNotification, independentReservationId: String): v_2<MfaVerifyDeviceActivityDetailsDto>

}
