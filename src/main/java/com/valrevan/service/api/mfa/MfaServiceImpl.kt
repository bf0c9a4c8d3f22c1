/*
 * Wraps the MFA endpoints of the channel-services API as RxJava Singles and Completables, so
 * callers get typed results instead of raw response wrappers. Each operation has the same shape:
 * one API call, then an optional mapper that unwraps the payload or fails the Single, then an
 * analytics tag as the last step. Details reads end in MfaDetailsResult, which pairs a Status
 * derived by toStatusEnum with the payload and the server's error list. Three flows make extra
 * reads before mapping: new-to-bank and offset applications come from NewToBankAPI, and a term
 * deposit reads its application and then its product from ProductionApi.
 * MfaTermDepositResultMapper then writes both onto the activity wrapper it was built with.
 * toStatusEnum never yields Status.UNKNOWN; that value appears here only through getMboPayment.
 */
package com.valrevan.service.api.mfa

import analytics.AnalyticsTracker
import android.os.Build
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.NewToBankAPI
import com.valrevan.service.api.ProductionApi
import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.MfaService.ChallengeType
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_ADD_PAYEE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_AO_AIP
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_AO_ESI
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_AO_PENSION
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_AVAILABLE_CHALLENGE_TYPES
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_BB_BULK_BPAY_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_BB_FILE_PAYMENT_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_BB_GROUP_PAYMENT_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_BB_PAYMENT_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_BROWSER_REGISTER_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CANCEL_MFA_ACTIVITY
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CARD_ACTIVATE_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CARD_SET_PIN_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CDR_LOGIN_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CHALLENGE_MFA_DEVICE_VERIFICATION
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CLOSE_SAVINGS_ACCOUNT_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CMA_JOINT_APPROVAL_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_DEVICE_VERIFICATION_STATUS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_ADD_PAYEE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_BB_BULK_BPAY
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_BB_FILE_PAYMENT
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_BB_GROUP_PAYMENT
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_BB_PAYMENT
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_BROWSER_REGISTER
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_CARD_ACTIVATE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_CARD_SET_PIN
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_CHANGE_PASSWORD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_CLOSE_SAVINGS_ACCOUNT
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_CMA_JOINT_APPROVAL
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_DEREGISTER
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_EDIT_PAYEE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_EGIFT_CARD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_FORGOT_PASSWORD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_NPP
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_OFFSET_ACCOUNT_OPENING
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_OFFSET_ACCOUNT_SUBMITTING
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_PAYMENT
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_SECURITY_PREFERENCE_UPDATE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_TERM_DEPOSIT_OPENING
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_TXN_ACCOUNT_OPENING
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_UCD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_CONFIRM_MFA_VERIFY_DEVICE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_DECLINE_MFA
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_DEREGISTER_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_EDIT_PAYEE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_EGIFT_CARD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_FORGOT_PASSWORD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_GET_AUTHORISATIONS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_GET_STATUS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_GET_TASK_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_MFA_TRIGGER_CHALLENGE
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_OFFSET_ACCOUNT_OPENING_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_OFFSET_ACCOUNT_SUBMITTING_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_PAYMENT_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_PENDING_ACTIONS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_SECURITY_PREFERENCE_UPDATE_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_TERM_DEPOSIT_OPENING_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_TXN_ACCOUNT_OPENING_DETAILS
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_UCD
import com.valrevan.service.api.mfa.MfaService.Companion.REQUEST_VERIFY_DEVICE_DETAILS
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.mfa.model.MfaCancelDto
import com.valrevan.service.api.mfa.model.MfaChallengeDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequestDto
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
import com.valrevan.service.api.twofa.model.VerifyDeviceRequestDto
import com.valrevan.service.api.twofa.model.VerifyDeviceResponseDto
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import com.valrevan.service.api.user.model.UcdDto
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale

/**
 * Extension to match an API response status string, such as [MfaStatusDto.status],
 * to this enum class [Status], ignoring case.
 *
 * @receiver The nullable status string
 *
 * @return The matched enum instance [Status], or [Status.ERROR] for null or unmatched values
 */
fun String?.toStatusEnum() = when (this?.uppercase(Locale.ROOT)) {
    "COMPLETED" -> Status.COMPLETED
    "PENDING" -> Status.PENDING
    "PENDING_PEGA" -> Status.PENDING_PEGA
    "DECLINED" -> Status.DECLINED
    "CANCELLED" -> Status.CANCELLED
    "EXPIRED" -> Status.EXPIRED
    else -> Status.ERROR
}

/**
 * Each details call reads the activity through its own typed endpoint and hands the wrapper to the
 * flow's mapper; each confirm call posts the confirmation with the requestId as the device-info
 * header. Every call is tagged with its REQUEST_ name through snitchToAnalytics.
 */
class MfaServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        private val newToBankAPI: NewToBankAPI,
        private val productionApi: ProductionApi,
        analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), MfaService {

    /**
     * PendingActionsMapper keeps only actions whose status string equals "PENDING" exactly and
     * case-sensitively, so "PENDING_PEGA" or lower-case "pending" entries are dropped. For
     * example, [PENDING, COMPLETED, pending] becomes one item. A null data block gives a null list
     * and a null status rather than an empty list.
     */
    override fun getPendingActions(): Single<PendingActionDataDto> =
            channelServicesAPI.getPendingActions()
                    .flatMap(PendingActionsMapper)
                    .snitchToAnalytics(REQUEST_PENDING_ACTIONS)

    /**
     * The server keeps only the pending activities of the challenge channels, so the mapper passes
     * every action on.
     */
    override fun getPendingActionsV2(): Single<PendingActionV2DataDto> =
            channelServicesAPI.getPendingActionsV2(Status.PENDING.name, ChallengeType.values().map { it.id })
                    .flatMap(PendingActionsV2Mapper)
                    .snitchToAnalytics(REQUEST_PENDING_ACTIONS)

    /**
     * No mapper is applied, so the wrapper reaches the caller as the API returned it, including
     * any error list the caller must check itself.
     */
    override fun getAuthorisations(activityId: String): Single<MfaAuthorisationsWrapperDto> =
            channelServicesAPI.getAuthorisations(activityId)
                    .snitchToAnalytics(REQUEST_GET_AUTHORISATIONS)

    /**
     * The request body carries challengeType.id rather than the enum name. isPush is passed
     * through unchanged and may be null, leaving any default to the API side.
     */
    override fun generateChallenge(activityId: String, challengeType: ChallengeType, isPush: Boolean?): Single<MfaChallengeDto> =
            channelServicesAPI.triggerMfaChallenge(MfaChallengeRequestDto(activityId, challengeType.id), isPush)
                    .flatMap(GenerateChallengeMapper)
                    .snitchToAnalytics(REQUEST_MFA_TRIGGER_CHALLENGE)

    override fun getStatus(activityId: String): Single<Status> =
            channelServicesAPI.getMfaActivityStatus(activityId)
                    .map(MfaStatusMapper)
                    .snitchToAnalytics(REQUEST_GET_STATUS)

    /**
     * ConfirmMfaPaymentLambda is applied with flatMap, so it returns a SingleSource and can turn a
     * response without the expected payload into an error instead of an emission.
     */
    override fun confirmMfaPayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<PaymentRequestDto> =
            channelServicesAPI.confirmMfaPayment(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaPaymentLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_PAYMENT)

    /**
     * The MfaDetailsResult carries a Status next to the PaymentRequestDto, so a screen can branch
     * on COMPLETED, DECLINED or EXPIRED from this one read without calling getStatus.
     */
    override fun getMfaPaymentDetails(activityId: String): Single<MfaDetailsResult<PaymentRequestDto>> =
            channelServicesAPI.getMfaPaymentDetails(activityId)
                    .flatMap(MfaPaymentMapper)
                    .snitchToAnalytics(REQUEST_PAYMENT_DETAILS)

    /**
     * Like every decline call in this class, this one shares the REQUEST_DECLINE_MFA tag, so
     * analytics cannot tell the payment kinds apart by tag alone.
     */
    override fun declineMfaBbPayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbSinglePaymentDto> =
            channelServicesAPI.declineMfaBbSinglePayment(activityId, decline)
                    .flatMap(DeclineMfaBbPaymentMapper)
                    .snitchToAnalytics(REQUEST_DECLINE_MFA)

    /**
     * Reads the single business-banking payment through its own endpoint;
     * MfaBbPaymentDetailsMapper builds the status-bearing result from that wrapper.
     */
    override fun getMfaBbPaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbSinglePaymentDto>> =
            channelServicesAPI.getMfaBbSinglePayment(activityId)
                    .flatMap(MfaBbPaymentDetailsMapper)
                    .snitchToAnalytics(REQUEST_BB_PAYMENT_DETAILS)

    /**
     * Returns the API's Completable directly, so success carries no payload and any failure
     * surfaces as onError.
     */
    override fun declineMfaChallenge(activityId: String, decline: MfaDecliningDto): Completable =
            channelServicesAPI.declineMfa(activityId, decline)
                    .snitchToAnalytics(REQUEST_DECLINE_MFA)

    /**
     * This is the generic confirm for activities with no typed payload. The typed confirm methods
     * below are needed when the caller must read the updated request back.
     */
    override fun confirmMfaChallenge(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Completable =
            channelServicesAPI.confirmMfa(activityId, confirmation, requestId)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA)

    /**
     * BbPaymentConfirmMapper unwraps the confirmed single payment, so the caller receives the
     * MfaBbSinglePaymentDto rather than the response wrapper.
     */
    override fun confirmMfaBbPayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbSinglePaymentDto> =
            channelServicesAPI.confirmMfaBbSinglePayment(activityId, confirmation, requestId)
                    .flatMap(BbPaymentConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_BB_PAYMENT)

    /**
     * The DTT decline has its own endpoint and mapper, but no matching details or confirm method
     * in this class.
     */
    override fun declineMfaBbDttPayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbDttPaymentDto> =
            channelServicesAPI.declineMfaBbDttPayment(activityId, decline)
                    .flatMap(DeclineMfaBbDttPaymentMapper)
                    .snitchToAnalytics(REQUEST_DECLINE_MFA)

    /**
     * ignoreElement discards the confirmation response and completes once the Single succeeds.
     * Errors from the call still pass through to the Completable.
     */
    override fun confirmNppCreation(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Completable =
            channelServicesAPI.confirmNppCreation(activityId, confirmation, requestId)
                    .ignoreElement()
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_NPP)

    /**
     * The endpoint names the call for analytics; the status mapper's null is reported as
     * [Status.UNKNOWN].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <RESPONSE_DATA : Any, RESPONSE_WRAPPER : ChannelResponseWrapperDto<RESPONSE_DATA>> getMboPayment(
            endpoint: String,
            service: ChannelServicesAPI.() -> Single<RESPONSE_WRAPPER>,
            mapStatus: RESPONSE_DATA.() -> Status?
    ): Single<MfaDetailsResult<RESPONSE_DATA>> =
            service(channelServicesAPI)
                    .flatMap(GetMboPaymentMapper { mapStatus(it as RESPONSE_DATA) ?: Status.UNKNOWN })
                    .map { it as MfaDetailsResult<RESPONSE_DATA> }
                    .snitchToAnalytics(endpoint)

    /**
     * The request lambda runs with channelServicesAPI as its receiver, so the caller picks the
     * endpoint, for example { declineSomething(id, decline) }, and names it through endpoint for
     * the analytics tag. The cast to Single<REQUEST_AND_RESPONSE> is unchecked because of type
     * erasure. A wrapper whose payload has another type therefore passes here and only fails with
     * ClassCastException where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <REQUEST_PAYLOAD, RESPONSE_DATA : Any, REQUEST_AND_RESPONSE : MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>, RESPONSE_WRAPPER : ChannelResponseWrapperDto<REQUEST_AND_RESPONSE>> declineMboPayment(
            endpoint: String,
            request: ChannelServicesAPI.() -> Single<RESPONSE_WRAPPER>
    ): Single<REQUEST_AND_RESPONSE> =
            request(channelServicesAPI)
                    .flatMap { DeclineMboPaymentLambda(it) as Single<REQUEST_AND_RESPONSE> }
                    .snitchToAnalytics(endpoint)

    /**
     * Mirrors declineMboPayment with MboPaymentConfirmMapper. The caller-supplied endpoint names
     * the call for analytics, and the same unchecked cast defers any type mismatch to the point of
     * use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <REQUEST_PAYLOAD, RESPONSE_DATA : Any, REQUEST_AND_RESPONSE : MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>, RESPONSE_WRAPPER : ChannelResponseWrapperDto<REQUEST_AND_RESPONSE>> confirmMboPayment(
            endpoint: String,
            request: ChannelServicesAPI.() -> Single<RESPONSE_WRAPPER>
    ): Single<REQUEST_AND_RESPONSE> =
            request(channelServicesAPI)
                    .flatMap { MboPaymentConfirmMapper(it) as Single<REQUEST_AND_RESPONSE> }
                    .snitchToAnalytics(endpoint)

    /**
     * A new MfaCancelDto built with its default constructor is sent each time, so nothing about
     * the activity but its id comes from the caller.
     */
    override fun cancelActivity(activityId: String): Completable =
            channelServicesAPI.cancelMfa(activityId, MfaCancelDto())
                    .snitchToAnalytics(REQUEST_CANCEL_MFA_ACTIVITY)

    /**
     * Returns the raw file wrapper. It shares the REQUEST_BB_FILE_PAYMENT_DETAILS tag with
     * getMfaBbFilePaymentDetails, so both calls count under one name.
     */
    override fun getBbPaymentFile(activityId: String): Single<MfaBbPaymentFilesWrapper> =
            channelServicesAPI.getBbPaymentFile(activityId)
                    .snitchToAnalytics(REQUEST_BB_FILE_PAYMENT_DETAILS)

    /**
     * DeclineMfaBbFilePaymentMapper unwraps the declined file payment from the response before it
     * is emitted.
     */
    override fun declineMfaBbFilePayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbFilePaymentDto> =
            channelServicesAPI.declineMfaBbFilePayment(activityId, decline)
                    .flatMap(DeclineMfaBbFilePaymentMapper)
                    .snitchToAnalytics(REQUEST_DECLINE_MFA)

    /**
     * BbFilePaymentConfirmMapper unwraps the confirmed file payment, so the caller gets an
     * MfaBbFilePaymentDto.
     */
    override fun confirmMfaBbFilePayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbFilePaymentDto> =
            channelServicesAPI.confirmMfaBbFilePayment(activityId, confirmation, requestId)
                    .flatMap(BbFilePaymentConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_BB_FILE_PAYMENT)

    /**
     * This is the status-bearing counterpart of getBbPaymentFile: the same activity is read
     * through a different endpoint and mapped into MfaDetailsResult.
     */
    override fun getMfaBbFilePaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbFilePaymentDto>> =
            channelServicesAPI.getMfaBbFilePayment(activityId)
                    .flatMap(GetMfaBbFilePaymentDetailsMapper)
                    .snitchToAnalytics(REQUEST_BB_FILE_PAYMENT_DETAILS)

    /**
     * The group-payment decline goes to its own endpoint; DeclineMfaBbGroupPaymentMapper turns the
     * response into the group payment DTO.
     */
    override fun declineMfaBbGroupPayment(activityId: String, decline: MfaDecliningDto): Single<MfaBbGroupPaymentDto> =
            channelServicesAPI.declineMfaBbGroupPayment(activityId, decline)
                    .flatMap(DeclineMfaBbGroupPaymentMapper)
                    .snitchToAnalytics(REQUEST_DECLINE_MFA)

    /**
     * BbGroupPaymentConfirmMapper unwraps the confirmed group payment for the caller.
     */
    override fun confirmMfaBbGroupPayment(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbGroupPaymentDto> =
            channelServicesAPI.confirmMfaBbGroupPayment(activityId, confirmation, requestId)
                    .flatMap(BbGroupPaymentConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_BB_GROUP_PAYMENT)

    /**
     * MfaBbGroupPaymentDetailsMapper builds the status-bearing result for a group payment.
     */
    override fun getMfaBbGroupPaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbGroupPaymentDto>> =
            channelServicesAPI.getMfaBbGroupPayment(activityId)
                    .flatMap(MfaBbGroupPaymentDetailsMapper)
                    .snitchToAnalytics(REQUEST_BB_GROUP_PAYMENT_DETAILS)

    /**
     * Bulk BPAY declines also use the shared REQUEST_DECLINE_MFA tag.
     */
    override fun declineMfaBbBulkBPay(activityId: String, decline: MfaDecliningDto): Single<MfaBbBulkBPayDto> =
            channelServicesAPI.declineMfaBbBulkBPay(activityId, decline)
                    .flatMap(DeclineMfaBbBulkBPayMapper)
                    .snitchToAnalytics(REQUEST_DECLINE_MFA)

    /**
     * BbBulkBPayConfirmMapper unwraps the confirmed bulk BPAY batch.
     */
    override fun confirmMfaBbBulkBPay(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaBbBulkBPayDto> =
            channelServicesAPI.confirmMfaBbBulkBPay(activityId, confirmation, requestId)
                    .flatMap(BbBulkBPayConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_BB_BULK_BPAY)

    /**
     * GetMfaBbBulkBPayDetailsMapper wraps the bulk BPAY payload with its status and errors.
     */
    override fun getMfaBbBulkBPayDetails(activityId: String): Single<MfaDetailsResult<MfaBbBulkBPayDto>> =
            channelServicesAPI.getMfaBbBulkBPay(activityId)
                    .flatMap(GetMfaBbBulkBPayDetailsMapper)
                    .snitchToAnalytics(REQUEST_BB_BULK_BPAY_DETAILS)

    /**
     * The confirmed payee comes back as a BbPayeeDto through MfaAddPayeeConfirmMapper. The same
     * DTO type serves the add and edit payee flows.
     */
    override fun confirmMfaAddPayee(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<BbPayeeDto> =
            channelServicesAPI.confirmMfaAddPayee(activityId, confirmation, requestId)
                    .flatMap(MfaAddPayeeConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_ADD_PAYEE)

    /**
     * Reads a pending add-payee activity; GetMfaAddPayeeMapper gives its status next to the payee.
     */
    override fun getMfaAddPayee(activityId: String): Single<MfaDetailsResult<BbPayeeDto>> =
            channelServicesAPI.getMfaAddPayee(activityId)
                    .flatMap(GetMfaAddPayeeMapper)
                    .snitchToAnalytics(REQUEST_ADD_PAYEE)

    /**
     * ConfirmMfaChangePasswordLambda unwraps the change-password details from the confirmation
     * response.
     */
    override fun confirmMfaChangePassword(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<ChangePasswordMfaDetailsDto> =
            channelServicesAPI.confirmChangePassword(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaChangePasswordLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_CHANGE_PASSWORD)

    /**
     * This read is tagged REQUEST_CONFIRM_MFA_CHANGE_PASSWORD, the same tag as the confirm call
     * above, rather than a separate details tag.
     */
    override fun getMfaChangePasswordDetails(activityId: String): Single<MfaDetailsResult<ChangePasswordMfaDetailsDto>> =
            channelServicesAPI.getMfaChangePasswordDetails(activityId)
                    .flatMap(MfaChangePasswordDetailsMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_CHANGE_PASSWORD)

    /**
     * The API method called is confirmMfEditPayee, as it stands on ChannelServicesAPI; its
     * response is unwrapped to a BbPayeeDto.
     */
    override fun confirmMfaEditPayee(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<BbPayeeDto> =
            channelServicesAPI.confirmMfEditPayee(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaEditPayeeLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_EDIT_PAYEE)

    /**
     * MfaEditPayeeMapper gives the edited payee with its status.
     */
    override fun getMfaEditPayee(activityId: String): Single<MfaDetailsResult<BbPayeeDto>> =
            channelServicesAPI.getMfaEditPayee(activityId)
                    .flatMap(MfaEditPayeeMapper)
                    .snitchToAnalytics(REQUEST_EDIT_PAYEE)

    /**
     * The eGift card purchase is carried as a PurchaseRequestDto, the same type the confirm call
     * below returns.
     */
    override fun getMfaEgiftCard(activityId: String): Single<MfaDetailsResult<PurchaseRequestDto>> =
            channelServicesAPI.getMfaEgiftCardDetails(activityId)
                    .flatMap(MfaEgiftCardMapper)
                    .snitchToAnalytics(REQUEST_EGIFT_CARD)

    /**
     * ConfirmMfaEgiftCardLambda unwraps the confirmed purchase request.
     */
    override fun confirmMfaEgiftCard(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<PurchaseRequestDto> =
            channelServicesAPI.confirmMfaEgiftCard(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaEgiftCardLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_EGIFT_CARD)

    /**
     * The API method is confirmMfaCardActivation; CardActivateConfirmMapper unwraps the activation
     * details.
     */
    override fun confirmMfaCardActivate(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaCardActivateDetailsDto> =
            channelServicesAPI.confirmMfaCardActivation(activityId, confirmation, requestId)
                    .flatMap(CardActivateConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_CARD_ACTIVATE)

    /**
     * MfaCardActivateDetailsMapper pairs the activation details with their status.
     */
    override fun getMfaCardActivateDetails(activityId: String): Single<MfaDetailsResult<MfaCardActivateDetailsDto>> =
            channelServicesAPI.getMfaCardActivateDetails(activityId)
                    .flatMap(MfaCardActivateDetailsMapper)
                    .snitchToAnalytics(REQUEST_CARD_ACTIVATE_DETAILS)

    /**
     * CardSetPinConfirmMapper unwraps the set-PIN details after confirmation.
     */
    override fun confirmMfaCardSetPin(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaCardSetPinDetailsDto> =
            channelServicesAPI.confirmMfaCardSetPin(activityId, confirmation, requestId)
                    .flatMap(CardSetPinConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_CARD_SET_PIN)

    /**
     * MfaCardSetPinDetailsMapper pairs the set-PIN details with their status.
     */
    override fun getMfaCardSetPinDetails(activityId: String): Single<MfaDetailsResult<MfaCardSetPinDetailsDto>> =
            channelServicesAPI.getMfaCardSetPinDetails(activityId)
                    .flatMap(MfaCardSetPinDetailsMapper)
                    .snitchToAnalytics(REQUEST_CARD_SET_PIN_DETAILS)

    /**
     * BrowserRegisterConfirmMapper unwraps the registered browser's request details.
     */
    override fun confirmMfaBrowserRegister(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<BrowserRegisterRequestDetailsDto> =
            channelServicesAPI.confirmMfaBrowserRegister(activityId, confirmation, requestId)
                    .flatMap(BrowserRegisterConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_BROWSER_REGISTER)

    /**
     * MfaBrowserRegisterDetailsMapper gives the browser registration request with its status.
     */
    override fun getMfaBrowserRegisterDetails(activityId: String): Single<MfaDetailsResult<BrowserRegisterRequestDetailsDto>> =
            channelServicesAPI.getMfaBrowserRegisterDetails(activityId)
                    .flatMap(MfaBrowserRegisterDetailsMapper)
                    .snitchToAnalytics(REQUEST_BROWSER_REGISTER_DETAILS)

    /**
     * ConfirmMfaSecurityPreferenceUpdateLambda unwraps the updated security preferences.
     */
    override fun confirmMfaSecurityPreferenceUpdate(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<SecurityPreferenceUpdateDto> =
            channelServicesAPI.confirmMfaSecurityPreferenceUpdate(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaSecurityPreferenceUpdateLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_SECURITY_PREFERENCE_UPDATE)

    /**
     * MfaSecurityPreferenceUpdateMapper gives the preference change with its status.
     */
    override fun getMfaSecurityPreferenceUpdate(activityId: String): Single<MfaDetailsResult<SecurityPreferenceUpdateDto>> =
            channelServicesAPI.getMfaSecurityPreferenceUpdate(activityId)
                    .flatMap(MfaSecurityPreferenceUpdateMapper)
                    .snitchToAnalytics(REQUEST_SECURITY_PREFERENCE_UPDATE_DETAILS)

    /**
     * The confirm returns the whole activity wrapper, not an inner request. It is tagged
     * REQUEST_CONFIRM_MFA_TXN_ACCOUNT_OPENING, matching the details read tagged
     * REQUEST_TXN_ACCOUNT_OPENING_DETAILS.
     */
    override fun confirmMfaNtbAccountOpening(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> =
            channelServicesAPI.confirmMfaNtbAccountOpening(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaNtbAccountOpeningLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_TXN_ACCOUNT_OPENING)

    /**
     * The activity names the application; the application itself is read from the new-to-bank API
     * and set on the activity before it is mapped.
     */
    override fun getMfaNtbAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> =
            channelServicesAPI.getMfaNtbAccountOpeningDetails(activityId)
                    .flatMap { details ->
                        details.data?.request?.applicationId
                                ?.let { newToBankAPI.getApplication(it).map(MfaNtbAccountOpeningUpdater(details)) }
                                ?: Single.just(details)
                    }
                    .flatMap(MfaNtbAccountOpeningMapper)
                    .snitchToAnalytics(REQUEST_TXN_ACCOUNT_OPENING_DETAILS)

    /**
     * ConfirmMfaUcdLambda unwraps the UcdDto from the confirmation response.
     */
    override fun confirmMfaUcd(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<UcdDto> =
            channelServicesAPI.confirmMfaUcd(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaUcdLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_UCD)

    /**
     * MfaUcdResultMapper emits the inner request as the data, not the whole activity, and fails
     * with MacServiceThrowable("Data not found") when that request is null. A present request with
     * a missing status string still emits, with Status.ERROR.
     */
    override fun getMfaUcd(activityId: String): Single<MfaDetailsResult<UcdDto>> =
            channelServicesAPI.getMfaUcd(activityId)
                    .flatMap(MfaUcdResultMapper)
                    .snitchToAnalytics(REQUEST_UCD)

    /**
     * ConfirmMfaCmaJointApprovalLambda returns the joint-approval activity wrapper after
     * confirmation.
     */
    override fun confirmMfaCmaJointApproval(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> =
            channelServicesAPI.confirmMfaCmaJointApproval(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaCmaJointApprovalLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_CMA_JOINT_APPROVAL)

    /**
     * The API method is getMfaCmaJointApproval; MfaCmaJointApprovalDetailsMapper builds the
     * status-bearing result.
     */
    override fun getMfaCmaJointApprovalDetails(activityId: String): Single<MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> =
            channelServicesAPI.getMfaCmaJointApproval(activityId)
                    .flatMap(MfaCmaJointApprovalDetailsMapper)
                    .snitchToAnalytics(REQUEST_CMA_JOINT_APPROVAL_DETAILS)

    /**
     * ConfirmMfaOffsetAccountOpeningLambda returns the offset opening activity wrapper.
     */
    override fun confirmMfaOffsetAccountOpening(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> =
            channelServicesAPI.confirmMfaOffsetAccountOpening(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaOffsetAccountOpeningLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_OFFSET_ACCOUNT_OPENING)

    /**
     * Unlike the offset submitting flow, this read makes no extra application call before mapping.
     */
    override fun getMfaOffsetAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> =
            channelServicesAPI.getMfaOffsetAccountOpeningDetails(activityId)
                    .flatMap(MfaOffsetAccountOpeningMapper)
                    .snitchToAnalytics(REQUEST_OFFSET_ACCOUNT_OPENING_DETAILS)

    /**
     * The submitting confirm returns MfaOpeningAccountSubmittingActivityDetailsWrapperDto, a
     * different wrapper from the offset opening flow above.
     */
    override fun confirmMfaOffsetAccountSubmitting(activityId: String, confirmation: MfaConfirmationDto, requestId: String?): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> =
            channelServicesAPI.confirmMfaOffsetAccountSubmitting(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaOffsetAccountSubmittingLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_OFFSET_ACCOUNT_SUBMITTING)

    /**
     * As for the new-to-bank opening, the offset application is read and set on the activity.
     */
    override fun getMfaOffsetAccountSubmittingDetails(activityId: String): Single<MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> =
            channelServicesAPI.getMfaOffsetAccountSubmittingDetails(activityId)
                    .flatMap { details ->
                        details.data?.request?.applicationId
                                ?.let { newToBankAPI.getOffsetApplication(it).map(MfaOffsetAccountSubmittingUpdater(details)) }
                                ?: Single.just(details)
                    }
                    .flatMap(MfaOffsetAccountSubmittingMapper)
                    .snitchToAnalytics(REQUEST_OFFSET_ACCOUNT_SUBMITTING_DETAILS)

    /**
     * The confirm has no extra reads; only the details read below also fetches the application and
     * the product. There the application is read first because the product id comes from its
     * payload, and a failure of either read fails the whole Single. The mapper writes both onto
     * the details wrapper and emits that wrapper, or fails with "Data not found" when its request
     * is null. That check happens only after both reads.
     */
    override fun confirmMfaTermDepositAccountOpening(
        activityId: String,
        confirmation: MfaConfirmationDto,
        requestId: String?
    ): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> =
            channelServicesAPI.confirmMfaTermDepositAccountOpening(activityId, confirmation, requestId)
                    .flatMap(ConfirmMfaTermDepositAccountOpeningLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_TERM_DEPOSIT_OPENING)

    /**
     * The activity names the term deposit application, and the application names its product: both
     * are read and set on the activity by [MfaTermDepositResultMapper].
     */
    override fun getMfaTermDepositAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> =
            channelServicesAPI.getMfaTermDepositAccountOpeningDetails(activityId)
                    .flatMap { details ->
                        newToBankAPI.getTDApplication(details.data?.request?.applicationId.orEmpty())
                                .flatMap { application ->
                                    productionApi.getTermDepositProduct(
                                            application.data?.payload?.newAccountDetails?.productId.orEmpty(),
                                            ProductionApi.HEADER_VALUE_TERM_DEPOSIT_PRODUCT
                                    ).map { product -> MfaTermDepositPairer(application, product) }
                                }
                                .flatMap(MfaTermDepositResultMapper(details))
                    }
                    .snitchToAnalytics(REQUEST_TERM_DEPOSIT_OPENING_DETAILS)

    /**
     * ForgotPasswordConfirmMapper unwraps the password recovery request from the confirmation
     * response.
     */
    override fun confirmForgotPassword(
            activityId: String,
            confirmation: MfaConfirmationDto,
            requestId: String?
    ): Single<RecoverPasswordRequestDto> =
            channelServicesAPI.confirmForgotPassword(activityId, confirmation, requestId)
                    .flatMap(ForgotPasswordConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_FORGOT_PASSWORD)

    /**
     * MfaForgotPasswordMapper gives the recovery request with its status.
     */
    override fun getMfaForgotPasswordDetails(
            activityId: String
    ): Single<MfaDetailsResult<RecoverPasswordRequestDto>> =
            channelServicesAPI.getMfaForgotPasswordDetails(activityId)
                    .flatMap(MfaForgotPasswordMapper)
                    .snitchToAnalytics(REQUEST_FORGOT_PASSWORD)

    /**
     * Despite the confirm name, this calls getDeviceVerificationStatus with no activity id.
     * Success completes without a value, and any failure surfaces as onError.
     */
    override fun confirmDeviceVerificationStatus(): Completable =
            channelServicesAPI.getDeviceVerificationStatus()
                    .snitchToAnalytics(REQUEST_CONFIRM_DEVICE_VERIFICATION_STATUS)

    /**
     * ConfirmVerifyDeviceLambda returns the device-verification activity details after
     * confirmation.
     */
    override fun confirmVerifyDevice(
            activityId: String,
            confirmation: MfaConfirmationDto,
            requestId: String?
    ): Single<MfaVerifyDeviceActivityDetailsDto> =
            channelServicesAPI.confirmVerifyDevice(activityId, confirmation, requestId)
                    .flatMap(ConfirmVerifyDeviceLambda)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_VERIFY_DEVICE)

    /**
     * MfaVerifyDeviceResultMapper emits the whole data block, not an inner request, and errors
     * with "Data not found" only when data is null. Status comes from the same block, so a null
     * data block cannot reach the status step.
     */
    override fun getMfaVerifyDeviceDetails(
            activityId: String
    ): Single<MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>> =
            channelServicesAPI.getMfaVerifyDeviceDetails(activityId)
                    .flatMap(MfaVerifyDeviceResultMapper)
                    .snitchToAnalytics(REQUEST_VERIFY_DEVICE_DETAILS)

    /**
     * GetAoPensionMapper builds the status-bearing pension result.
     */
    override fun getAoPension(
            activityId: String
    ): Single<MfaDetailsResult<MfaAoPensionDto>> =
            channelServicesAPI.getMfaAoPension(activityId)
                    .flatMap(GetAoPensionMapper)
                    .snitchToAnalytics(REQUEST_AO_PENSION)

    /**
     * GetAoAipMapper builds the status-bearing AIP result.
     */
    override fun getAoAip(
            activityId: String
    ): Single<MfaDetailsResult<MfaAoAipDto>> =
            channelServicesAPI.getMfaAoAip(activityId)
                    .flatMap(GetAoAipMapper)
                    .snitchToAnalytics(REQUEST_AO_AIP)

    /**
     * GetAoEsiMapper builds the status-bearing ESI result.
     */
    override fun getAoEsi(
            activityId: String
    ): Single<MfaDetailsResult<MfaAoEsiDto>> =
            channelServicesAPI.getMfaAoEsi(activityId)
                    .flatMap(GetAoEsiMapper)
                    .snitchToAnalytics(REQUEST_AO_ESI)

    /**
     * The preference list is returned unmapped; the caller picks a challenge type from it to pass
     * to generateChallenge.
     */
    override fun getAvailableChallengeTypes(
            activityId: String
    ): Single<MfaPreferenceListWrapperDto> =
            channelServicesAPI.getAvailableChallengeTypes(activityId)
                    .snitchToAnalytics(REQUEST_AVAILABLE_CHALLENGE_TYPES)

    /**
     * DeregisterDeviceConfirmMapper unwraps the deactivation request after confirmation.
     */
    override fun confirmDeregisterDevice(
            activityId: String,
            confirmation: MfaConfirmationDto,
            requestId: String?
    ): Single<DeactivateDevicesRequestDto> =
            channelServicesAPI.confirmDeregisterDevice(activityId, confirmation, requestId)
                    .flatMap(DeregisterDeviceConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_DEREGISTER)

    /**
     * The activity id goes as the device-info header; the device type is the device's model, as at
     * login.
     */
    override fun getDeviceVerificationActivityId(
            activityId: String?,
            deviceName: String,
            applicationName: String,
            secretQAndAs: List<SecretQAndADto>?
    ): Single<VerifyDeviceResponseDto> =
            channelServicesAPI.challengeMfaDeviceVerification(activityId, VerifyDeviceRequestDto(deviceName, applicationName, Build.MODEL, secretQAndAs))
                    .toDataOrThrowable()
                    .snitchToAnalytics(REQUEST_CHALLENGE_MFA_DEVICE_VERIFICATION)

    /**
     * MfaDeregisterDeviceDetailsMapper gives the deactivation request with its status.
     */
    override fun getMfaDeregisterDevice(
            activityId: String
    ): Single<MfaDetailsResult<DeactivateDevicesRequestDto>> =
            channelServicesAPI.getMfaDeregisterDevice(activityId)
                    .flatMap(MfaDeregisterDeviceDetailsMapper)
                    .snitchToAnalytics(REQUEST_DEREGISTER_DETAILS)

    /**
     * The API method is getMfaCloseSavingsAccount; MfaCloseSavingsAccountDetailsMapper adds the
     * status.
     */
    override fun getMfaCloseSavingsAccountDetails(
        activityId: String
    ): Single<MfaDetailsResult<CloseSavingsAccountDto>> =
            channelServicesAPI.getMfaCloseSavingsAccount(activityId)
                    .flatMap(MfaCloseSavingsAccountDetailsMapper)
                    .snitchToAnalytics(REQUEST_CLOSE_SAVINGS_ACCOUNT_DETAILS)

    /**
     * CloseSavingsAccountConfirmMapper unwraps the closed account's details after confirmation.
     */
    override fun confirmCloseSavingsAccount(
        activityId: String,
        confirmation: MfaConfirmationDto,
        requestId: String?
    ): Single<CloseSavingsAccountDto> =
            channelServicesAPI.confirmMfaCloseSavingsAccount(activityId, confirmation, requestId)
                    .flatMap(CloseSavingsAccountConfirmMapper)
                    .snitchToAnalytics(REQUEST_CONFIRM_MFA_CLOSE_SAVINGS_ACCOUNT)

    /**
     * MfaCdrLoginDetailsMapper gives the CDR login details with their status.
     */
    override fun getMfaCdrLogin(
        activityId: String
    ): Single<MfaDetailsResult<MfaCdrLoginDetailsDto>> =
            channelServicesAPI.getMfaCdrLogin(activityId)
                    .flatMap(MfaCdrLoginDetailsMapper)
                    .snitchToAnalytics(REQUEST_CDR_LOGIN_DETAILS)

    /**
     * The raw task wrapper is returned; atEvent tells the API at which event the tasks are read.
     * getTasks reuses this method, so its calls are also tagged REQUEST_GET_TASK_DETAILS, and it
     * drops null entries and a null list.
     */
    override fun getTaskDetails(
        activityId: String,
        atEvent: GetTasksAtEvent
    ): Single<TaskDetailsWrapperDto> =
            channelServicesAPI.getTaskDetails(activityId, atEvent)
                    .snitchToAnalytics(REQUEST_GET_TASK_DETAILS)

    /**
     * The tasks of an activity as its details are read; a response without tasks gives an empty
     * list.
     */
    override fun getTasks(activityKey: String): Single<TaskListDto> =
            getTaskDetails(activityKey, GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS)
                    .map { TaskListDto(it.data.orEmpty().filterNotNull()) }

    /**
     * Builds a new MacServiceThrowable from only the old one's HTTP status code, error type, url
     * and message. Nothing else on the old throwable, such as a cause, is passed to the new one.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable = MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
    )
}
