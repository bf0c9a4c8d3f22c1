/*
 * Declares the asynchronous contract for multi-factor authorisation of pending activities: listing
 * them, raising and checking challenges, and fetching, confirming or declining each kind of
 * activity. Every call returns an RxJava Single that yields a model object, or a Completable where
 * only success or failure matters. Most methods are keyed by an activityId that names one pending
 * activity. Confirm methods share the same trio of activityId, MfaConfirmationDto and a nullable
 * requestId, while detail fetches usually wrap their data in MfaDetailsResult. The enums give the
 * values that some calls take, and the companion object holds string request keys named after the
 * operations.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.mfa.model.MfaChallengeDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.MfaDecliningDto
import com.valrevan.service.api.mfa.model.MfaPreferenceListWrapperDto
import com.valrevan.service.api.mfa.model.PendingActionDataDto
import com.valrevan.service.api.mfa.model.PendingActionV2DataDto
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import com.valrevan.service.api.mfa.model.TaskListDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionDto
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginDetailsDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbPaymentFilesWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.BrowserRegisterRequestDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.payee.model.BbPayeeDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.twofa.model.SecretQAndADto
import com.valrevan.service.api.twofa.model.VerifyDeviceResponseDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import com.valrevan.service.api.user.model.UcdDto
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Most activity kinds come as a get/confirm pair, sometimes with a decline, and a confirm returns
 * the same model type that its get wraps in MfaDetailsResult. For example, getMfaAddPayee yields
 * MfaDetailsResult<BbPayeeDto> and confirmMfaAddPayee yields BbPayeeDto, so a screen can show
 * either with one renderer.
 */
interface MfaService {
    /**
     * Takes no activityId, unlike most members, so it is not tied to one activity; it yields
     * PendingActionDataDto.
     */
    fun getPendingActions(): Single<PendingActionDataDto>
    /**
     * Same call shape as getPendingActions but yields PendingActionV2DataDto, so callers choose
     * the version by which model they parse.
     */
    fun getPendingActionsV2(): Single<PendingActionV2DataDto>
    /**
     * Returns an authorisations wrapper for a single activity rather than an MfaDetailsResult.
     */
    fun getAuthorisations(activityId: String): Single<MfaAuthorisationsWrapperDto>
    /**
     * challengeType picks a ChallengeType constant, and isPush is a separate nullable flag; the
     * implementation decides what a null flag means, since the signature alone does not.
     */
    fun generateChallenge(activityId: String, challengeType: ChallengeType, isPush: Boolean?): Single<MfaChallengeDto>
    /**
     * Status is the same type that the mapStatus lambda of getMboPayment produces, so both paths
     * report activity state in one form.
     */
    fun getStatus(activityId: String): Single<Status>
    /**
     * requestId is nullable, so a confirmation can be sent without one; the Single yields the
     * confirmed PaymentRequestDto.
     */
    fun confirmMfaPayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<PaymentRequestDto>
    /**
     * Read counterpart of confirmMfaPayment; the payment is wrapped in MfaDetailsResult, not
     * returned bare.
     */
    fun getMfaPaymentDetails(activityId: String): Single<MfaDetailsResult<PaymentRequestDto>>
    /**
     * Declining a business-banking payment still yields the payment model, so the caller can show
     * what was declined.
     */
    fun declineMfaBbPayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbSinglePaymentDto>
    fun getMfaBbPaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbSinglePaymentDto>>
    /**
     * Completable gives only completion or error, so a caller that needs the declined activity's
     * data must fetch it separately.
     */
    fun declineMfaChallenge(activityId: String, decline: MfaDecliningDto): Completable
    /**
     * Generic confirmation with no typed result; it takes the same three arguments as the typed
     * confirm methods.
     */
    fun confirmMfaChallenge(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Completable
    fun confirmMfaBbPayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbSinglePaymentDto>
    /**
     * Has a decline, but no confirm or detail fetch taking MfaBbDttPaymentDto is declared in this
     * interface.
     */
    fun declineMfaBbDttPayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbDttPaymentDto>
    /**
     * Returns Completable, so an NPP creation confirmation reports only success or failure.
     */
    fun confirmNppCreation(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Completable
    /**
     * The RESPONSE_WRAPPER bound ties the wrapper's data to RESPONSE_DATA, so mapStatus always
     * receives the unwrapped data that the request yields. The mapper may return null, so a Status
     * is not guaranteed for every response.
     */
    fun <RESPONSE_DATA : Any, RESPONSE_WRAPPER : ChannelResponseWrapperDto<RESPONSE_DATA>> getMboPayment(
            endpoint: String,
            service: ChannelServicesAPI.() -> Single<RESPONSE_WRAPPER>,
            mapStatus: RESPONSE_DATA.() -> Status?
    ): Single<MfaDetailsResult<RESPONSE_DATA>>
    /**
     * REQUEST_AND_RESPONSE holds both the request payload and the response data. That combined
     * object, not just RESPONSE_DATA, is what the returned Single yields. The wrapper's data type
     * must be exactly that combined type.
     */
    fun <REQUEST_PAYLOAD, RESPONSE_DATA : Any, REQUEST_AND_RESPONSE : MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>, RESPONSE_WRAPPER : ChannelResponseWrapperDto<REQUEST_AND_RESPONSE>> declineMboPayment(
            endpoint: String,
            request: ChannelServicesAPI.() -> Single<RESPONSE_WRAPPER>
    ): Single<REQUEST_AND_RESPONSE>
    /**
     * Uses the same type bounds as declineMboPayment: the wrapper's data must be an
     * MfaActivityDetailsWithResponseDto of the payload and response types, and the request lambda
     * runs with ChannelServicesAPI as its receiver.
     */
    fun <REQUEST_PAYLOAD, RESPONSE_DATA : Any, REQUEST_AND_RESPONSE : MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>, RESPONSE_WRAPPER : ChannelResponseWrapperDto<REQUEST_AND_RESPONSE>> confirmMboPayment(
            endpoint: String,
            request: ChannelServicesAPI.() -> Single<RESPONSE_WRAPPER>
    ): Single<REQUEST_AND_RESPONSE>
    /**
     * Completable result; cancelling yields no model, only completion or error.
     */
    fun cancelActivity(activityId: String): Completable
    /**
     * Unlike the other business-banking fetches, this returns MfaBbPaymentFilesWrapper directly
     * instead of an MfaDetailsResult.
     */
    fun getBbPaymentFile(activityId: String): Single<MfaBbPaymentFilesWrapper>
    /**
     * The three file-payment methods below all use MfaBbFilePaymentDto, for the declined, the
     * confirmed and the fetched activity.
     */
    fun declineMfaBbFilePayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbFilePaymentDto>
    fun confirmMfaBbFilePayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbFilePaymentDto>
    fun getMfaBbFilePaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbFilePaymentDto>>
    /**
     * Group payments follow the same decline, confirm and fetch pattern as file payments, typed
     * with MfaBbGroupPaymentDto.
     */
    fun declineMfaBbGroupPayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbGroupPaymentDto>
    fun confirmMfaBbGroupPayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbGroupPaymentDto>
    fun getMfaBbGroupPaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbGroupPaymentDto>>
    /**
     * Bulk BPAY follows the same three-method pattern, typed with MfaBbBulkBPayDto.
     */
    fun declineMfaBbBulkBPay(activityId: String, decline: MfaDecliningDto): Single<MfaBbBulkBPayDto>
    fun confirmMfaBbBulkBPay(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbBulkBPayDto>
    fun getMfaBbBulkBPayDetails(activityId: String): Single<MfaDetailsResult<MfaBbBulkBPayDto>>
    /**
     * Add and edit payee both use BbPayeeDto, so one payee model covers both flows.
     */
    fun confirmMfaAddPayee(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<BbPayeeDto>
    fun getMfaAddPayee(activityId: String): Single<MfaDetailsResult<BbPayeeDto>>
    /**
     * The change-password result is ChangePasswordMfaDetailsDto from the user model package, not
     * an mfa model.
     */
    fun confirmMfaChangePassword(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<ChangePasswordMfaDetailsDto>
    fun getMfaChangePasswordDetails(activityId: String): Single<MfaDetailsResult<ChangePasswordMfaDetailsDto>>
    fun confirmMfaEditPayee(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<BbPayeeDto>
    fun getMfaEditPayee(activityId: String): Single<MfaDetailsResult<BbPayeeDto>>
    /**
     * The e-gift card flow reuses the marketplace PurchaseRequestDto as its detail and confirm
     * type.
     */
    fun getMfaEgiftCard(activityId: String): Single<MfaDetailsResult<PurchaseRequestDto>>
    fun confirmMfaEgiftCard(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<PurchaseRequestDto>
    /**
     * Card activation and PIN setting each have their own detail model, with no decline method
     * declared for either.
     */
    fun confirmMfaCardActivate(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaCardActivateDetailsDto>
    fun getMfaCardActivateDetails(activityId: String): Single<MfaDetailsResult<MfaCardActivateDetailsDto>>
    fun confirmMfaCardSetPin(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaCardSetPinDetailsDto>
    fun getMfaCardSetPinDetails(activityId: String): Single<MfaDetailsResult<MfaCardSetPinDetailsDto>>
    /**
     * Browser registration uses BrowserRegisterRequestDetailsDto from the security settings model
     * package.
     */
    fun confirmMfaBrowserRegister(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<BrowserRegisterRequestDetailsDto>
    fun getMfaBrowserRegisterDetails(activityId: String): Single<MfaDetailsResult<BrowserRegisterRequestDetailsDto>>

    /**
     * A security preference update is confirmed and fetched as SecurityPreferenceUpdateDto.
     */
    fun confirmMfaSecurityPreferenceUpdate(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<SecurityPreferenceUpdateDto>
    fun getMfaSecurityPreferenceUpdate(activityId: String): Single<MfaDetailsResult<SecurityPreferenceUpdateDto>>

    /**
     * New-to-bank account opening uses its activity details wrapper type for both confirm and
     * fetch.
     */
    fun confirmMfaNtbAccountOpening(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto>
    fun getMfaNtbAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>>
    /**
     * The UCD pair uses UcdDto from the user model package.
     */
    fun confirmMfaUcd(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<UcdDto>
    fun getMfaUcd(activityId: String): Single<MfaDetailsResult<UcdDto>>
    /**
     * Joint approval is typed by its own activity details wrapper, shared by confirm and fetch.
     */
    fun confirmMfaCmaJointApproval(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaCmaJointApprovalActivityDetailsWrapperDto>
    fun getMfaCmaJointApprovalDetails(activityId: String): Single<MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>>
    /**
     * Offset account opening and the submitting step after it use two different wrapper types, so
     * they are separate flows with separate calls.
     */
    fun confirmMfaOffsetAccountOpening(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto>
    fun getMfaOffsetAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>>
    fun confirmMfaOffsetAccountSubmitting(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>
    fun getMfaOffsetAccountSubmittingDetails(activityId: String): Single<MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>>

    /**
     * Term deposit opening follows the same confirm-and-fetch pairing, typed with its activity
     * details wrapper.
     */
    fun confirmMfaTermDepositAccountOpening(
        activityId: String,
        confirmation: MfaConfirmationDto,
        requestId: String?
    ): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>
    fun getMfaTermDepositAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>>

    /**
     * Forgot-password confirmation yields RecoverPasswordRequestDto from the authentication model
     * package.
     */
    fun confirmForgotPassword(
            activityId: String,
            confirmation: MfaConfirmationDto,
            requestId: String?
    ): Single<RecoverPasswordRequestDto>
    fun getMfaForgotPasswordDetails(
            activityId: String
    ): Single<MfaDetailsResult<RecoverPasswordRequestDto>>

    /**
     * Takes no arguments and returns Completable, so it neither names an activity nor yields a
     * model.
     */
    fun confirmDeviceVerificationStatus(): Completable
    /**
     * Yields the verify-device activity details once the challenge is confirmed.
     */
    fun confirmVerifyDevice(
            activityId: String,
            confirmation: MfaConfirmationDto,
            requestId: String?
    ): Single<MfaVerifyDeviceActivityDetailsDto>
    /**
     * Read counterpart of confirmVerifyDevice, wrapped in MfaDetailsResult.
     */
    fun getMfaVerifyDeviceDetails(
            activityId: String
    ): Single<MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>>
    /**
     * getAoPension, getAoAip and getAoEsi are fetch-only: no confirm or decline is declared for
     * any of the three.
     */
    fun getAoPension(
            activityId: String
    ): Single<MfaDetailsResult<MfaAoPensionDto>>
    fun getAoAip(
            activityId: String
    ): Single<MfaDetailsResult<MfaAoAipDto>>
    fun getAoEsi(
            activityId: String
    ): Single<MfaDetailsResult<MfaAoEsiDto>>

    /**
     * Yields the preference list for one activity, keyed by activityId like the challenge calls.
     */
    fun getAvailableChallengeTypes(
            activityId: String
    ): Single<MfaPreferenceListWrapperDto>

    /**
     * Confirm and fetch for device deregistration both use DeactivateDevicesRequestDto.
     */
    fun confirmDeregisterDevice(
            activityId: String,
            confirmation: MfaConfirmationDto,
            requestId: String?
    ): Single<DeactivateDevicesRequestDto>

    /**
     * An override in Kotlin cannot redeclare a default value; it inherits this one. A call that
     * leaves out secretQAndAs therefore always passes null, whatever the implementation does.
     * This call is what obtains the activityId used by the verify-device flow; the one it is given,
     * if any, goes with the device and application names.
     */
    fun getDeviceVerificationActivityId(
            activityId: String?,
            deviceName: String,
            applicationName: String,
            secretQAndAs: List<SecretQAndADto>? = null
    ): Single<VerifyDeviceResponseDto>

    fun getMfaDeregisterDevice(
            activityId: String
    ): Single<MfaDetailsResult<DeactivateDevicesRequestDto>>

    /**
     * Savings account closure uses CloseSavingsAccountDto from the account model package for both
     * fetch and confirm.
     */
    fun getMfaCloseSavingsAccountDetails(
        activityId: String
    ): Single<MfaDetailsResult<CloseSavingsAccountDto>>

    fun confirmCloseSavingsAccount(
        activityId: String,
        confirmation: MfaConfirmationDto,
        requestId: String?
    ): Single<CloseSavingsAccountDto>

    /**
     * CDR login is fetch-only here, with details in MfaCdrLoginDetailsDto.
     */
    fun getMfaCdrLogin(
        activityId: String
    ): Single<MfaDetailsResult<MfaCdrLoginDetailsDto>>
    /**
     * atEvent says at which point of the flow the task details are requested, drawn from
     * GetTasksAtEvent.
     */
    fun getTaskDetails(
        activityId: String,
        atEvent: GetTasksAtEvent
    ): Single<TaskDetailsWrapperDto>

    /**
     * Keyed by activityKey rather than activityId, so callers must not assume the two identifiers
     * are interchangeable.
     */
    fun getTasks(activityKey: String): Single<TaskListDto>

    /**
     * id holds the value to send, which is not always the constant's name: PUSH_NOTIFICATION.name
     * is "PUSH_NOTIFICATION" but its id is "PUSH", so serialising with name instead of id would
     * change that value.
     */
    enum class ChallengeType(val id: String) {
        SMS("SMS"),
        Q_AND_A("Q_AND_A"),
        PUSH_NOTIFICATION("PUSH"),
        ROLLING_CODE("ROLLING_CODE");
    }

    /**
     * eventId is stored explicitly, so reordering the constants would change their ordinals but
     * not the values sent; code should read eventId, not ordinal.
     */
    enum class GetTasksAtEvent(val eventId: Int) {
        GET_PAYMENT_ACTIVITY_DETAILS(0),
        CONFIRMED_PAYMENT(1),
        DECLINED_PAYMENT(2),
        GET_HISTORY(3),
    }

    /**
     * These are const val, so their values are inlined into every call site at compile time;
     * changing one takes effect only in code compiled against the new value.
     */
    companion object {
        const val REQUEST_GET_AUTHORISATIONS = "get_authorisations"
        const val REQUEST_PAYMENT_DETAILS = "mfa_details_payment"
        const val REQUEST_TXN_ACCOUNT_OPENING_DETAILS = "mfa_details_txn_account_opening"
        const val REQUEST_TERM_DEPOSIT_OPENING_DETAILS = "mfa_details_term_deposit_opening"
        const val REQUEST_CONFIRM_MFA_NPP = "mfa_confirm_npp"
        const val REQUEST_PENDING_ACTIONS = "pending_actions"
        const val REQUEST_CANCEL_MFA_ACTIVITY = "mfa_cancel_activity"
        const val REQUEST_GET_STATUS = "mfa_status"
        const val REQUEST_CONFIRM_MFA = "mfa_confirm"
        const val REQUEST_DECLINE_MFA = "mfa_decline"
        const val REQUEST_BB_PAYMENT_DETAILS = "mfa_details_bb_payment"
        const val REQUEST_MFA_TRIGGER_CHALLENGE = "mfa_trigger_challenge"
        const val REQUEST_CONFIRM_MFA_PAYMENT = "mfa_confirm_payment"
        const val REQUEST_CONFIRM_MFA_TXN_ACCOUNT_OPENING = "mfa_confirm_txn_account_opening"
        const val REQUEST_CONFIRM_MFA_TERM_DEPOSIT_OPENING = "mfa_confirm_term_deposit_opening"
        const val REQUEST_CHALLENGE_MFA_DEVICE_VERIFICATION = "mfa_challenge_device_verification"

        /**
         * Keys for bank cheque and international and domestic telegraphic transfer details and
         * confirmation, grouped by payment kind.
         */
        const val REQUEST_BB_BANK_CHEQUE_DETAILS = "mfa_details_bb_bank_cheque"
        const val REQUEST_BB_DTT_PAYMENT_DETAILS = "mfa_details_bb_dtt_payment"
        const val REQUEST_CONFIRM_MFA_BB_BANK_CHEQUE = "mfa_confirm_bb_bank_cheque"
        const val REQUEST_CONFIRM_MFA_BB_DTT_PAYMENT = "mfa_confirm_bb_dtt_payment"

        const val REQUEST_BB_ITT_PAYMENT_DETAILS = "mfa_details_bb_itt_payment"
        const val REQUEST_CONFIRM_MFA_BB_ITT_PAYMENT = "mfa_confirm_bb_itt_payment"

        /**
         * Confirmation key for single business-banking payments; the details key for them is
         * REQUEST_BB_PAYMENT_DETAILS above.
         */
        const val REQUEST_CONFIRM_MFA_BB_PAYMENT = "mfa_confirm_bb_payment"

        const val REQUEST_BB_FILE_PAYMENT_DETAILS = "mfa_details_bb_file_payment"
        const val REQUEST_CONFIRM_MFA_BB_FILE_PAYMENT = "mfa_confirm_bb_file_payment"

        const val REQUEST_BB_BULK_BPAY_DETAILS = "mfa_details_bb_bulk_bpay"
        const val REQUEST_CONFIRM_MFA_BB_BULK_BPAY = "mfa_confirm_bulk_bpay_payment"

        const val REQUEST_BB_GROUP_PAYMENT_DETAILS = "mfa_details_bb_group_payment"
        const val REQUEST_CONFIRM_MFA_BB_GROUP_PAYMENT = "mfa_confirm_bb_group_payment"

        /**
         * Constant names do not always follow the key string's pattern, such as
         * REQUEST_CONFIRM_MFA_CHANGE_PASSWORD, so look keys up by the constant, not by guessing
         * the string.
         */
        const val REQUEST_ADD_PAYEE = "mfa_details_add_payee"
        const val REQUEST_CONFIRM_MFA_ADD_PAYEE = "mfa_confirm_add_payee"
        const val REQUEST_EDIT_PAYEE = "mfa_details_edit_payee"
        const val REQUEST_CONFIRM_MFA_CHANGE_PASSWORD = "mfa_change_password"
        const val REQUEST_CONFIRM_MFA_EDIT_PAYEE = "mfa_confirm_edit_payee"
        const val REQUEST_EGIFT_CARD = "mfa_details_gift_card"
        const val REQUEST_CONFIRM_MFA_EGIFT_CARD = "mfa_confirm_gift_card"

        const val REQUEST_CARD_ACTIVATE_DETAILS = "mfa_details_card_activate"
        const val REQUEST_CONFIRM_MFA_CARD_ACTIVATE = "mfa_confirm_card_activate"
        const val REQUEST_CARD_SET_PIN_DETAILS = "mfa_details_card_pin"
        const val REQUEST_CONFIRM_MFA_CARD_SET_PIN = "mfa_confirm_card_pin"

        const val REQUEST_BROWSER_REGISTER_DETAILS = "mfa_details_browser_register"
        const val REQUEST_CONFIRM_MFA_BROWSER_REGISTER = "mfa_confirm_browser_register"

        const val REQUEST_SECURITY_PREFERENCE_UPDATE_DETAILS = "mfa_details_security_preference_update"
        const val REQUEST_CONFIRM_MFA_SECURITY_PREFERENCE_UPDATE = "mfa_confirm_security_preference_update"

        const val REQUEST_UCD = "mfa_details_ucd"
        const val REQUEST_CONFIRM_MFA_UCD = "mfa_confirm_ucd"
        const val REQUEST_CMA_JOINT_APPROVAL_DETAILS = "mfa_details_cma_joint_approval"
        const val REQUEST_CONFIRM_MFA_CMA_JOINT_APPROVAL = "mfa_confirm_cma_joint_approval"
        const val REQUEST_OFFSET_ACCOUNT_OPENING_DETAILS = "mfa_details_offset_account_opening"
        const val REQUEST_CONFIRM_MFA_OFFSET_ACCOUNT_OPENING = "mfa_confirm_offset_account_opening"
        /**
         * The submitting constants carry keys ending in opening_approval, so logs show that text
         * and not the word submitting.
         */
        const val REQUEST_OFFSET_ACCOUNT_SUBMITTING_DETAILS = "mfa_details_offset_account_opening_approval"
        const val REQUEST_CONFIRM_MFA_OFFSET_ACCOUNT_SUBMITTING = "mfa_confirm_offset_account_opening_approval"
        const val REQUEST_CONFIRM_MFA_FORGOT_PASSWORD = "mfa_confirm_forgot_password"
        const val REQUEST_FORGOT_PASSWORD = "mfa_details_forgot_password"
        const val REQUEST_VERIFY_DEVICE_DETAILS = "mfa_details_verify_device"
        const val REQUEST_CONFIRM_MFA_VERIFY_DEVICE = "mfa_confirm_verify_device"
        const val REQUEST_CONFIRM_DEVICE_VERIFICATION_STATUS = "mfa_confirm_device_verification_status"

        /**
         * Keys for the three fetch-only AO detail calls.
         */
        const val REQUEST_AO_PENSION = "mfa_ao_pension"
        const val REQUEST_AO_AIP = "mfa_ao_aip"
        const val REQUEST_AO_ESI = "mfa_ao_esi"

        /**
         * Key for the available challenge types call, followed by the two device deregistration
         * keys.
         */
        const val REQUEST_AVAILABLE_CHALLENGE_TYPES = "mfa_available_challenge_types"
        const val REQUEST_CONFIRM_MFA_DEREGISTER = "mfa_confirm_deregister_device"
        const val REQUEST_DEREGISTER_DETAILS = "mfa_details_deregister_device"

        const val REQUEST_CLOSE_SAVINGS_ACCOUNT_DETAILS = "mfa_details_close_savings_account_activate"
        const val REQUEST_CONFIRM_MFA_CLOSE_SAVINGS_ACCOUNT = "mfa_confirm_close_savings_account"
        const val REQUEST_CDR_LOGIN_DETAILS = "mfa_cdr_login"

        /**
         * Key for task details requests, matching getTaskDetails.
         */
        const val REQUEST_GET_TASK_DETAILS = "get_task_details"
    }
}
