/*
 * Declares the payment API as an RxJava contract. Through it a caller can submit, confirm, edit or
 * delete a PaymentRequestDto, ask for payment timing, daily limits and pending dual-authorisation
 * requests, and add or remove attachments. Results come back as Single, Completable or Observable,
 * so a caller must subscribe before it gets any outcome. The companion keeps shared string
 * constants for request names, query keys, payment types and statuses, frequencies, error codes,
 * authorisation states and schedule types.
 */
package com.valrevan.service.api.payment

import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.DailyLimitDto
import com.valrevan.service.api.payment.model.DailyLimitLevel
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto
import com.valrevan.service.api.payment.model.RecipientDto
import com.valrevan.service.api.payment.model.TimingPaymentResultDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import com.valrevan.service.api.transaction.model.DeleteAttachmentDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

interface PaymentService {

    companion object {

        /**
         * The confirm step has two separate names, V4 and V5, and either one can be chosen.
         */
        const val REQUEST_GET_PAYMENT_DETAILS = "getMfaPaymentDetails"
        const val REQUEST_POST_PAYMENT = "postPaymentRequest"
        const val REQUEST_DELETE_PAYMENT_REQUEST = "postDeletePaymentRequest"
        const val REQUEST_CONFIRM_PAYMENT = "postConfirmPaymentV4"
        const val REQUEST_CONFIRM_PAYMENT_V5 = "postConfirmPaymentV5"
        const val REQUEST_GET_PAYMENT_TIMING = "getPaymentTiming"
        const val REQUEST_GET_DUAL_AUTH_TRANSACTIONS = "getDualAuthTransactions"
        const val REQUEST_ADD_PAYMENT_ATTACHMENT = "addPaymentAttachment"
        const val REQUEST_DELETE_PAYMENT_ATTACHMENT = "deletePaymentAttachment"
        const val REQUEST_GET_DAILY_LIMIT = "getDailyLimit"

        /**
         * Query keys use both hyphens (dual-auth, account-id) and underscores (to_bsb,
         * resource_id), so each must be used exactly as written.
         */
        const val QUERY_PARAM_DUAL_AUTH = "dual-auth"
        const val QUERY_PARAM_SCHEDULED = "scheduled"

        const val QUERY_PARAM_BILLER_CODE = "biller_code"
        const val QUERY_PARAM_TO_ACCOUNT_NUMBER = "to_account_number"
        const val QUERY_PARAM_BSB = "to_bsb"
        const val QUERY_PARAM_ACCOUNT_ID = "account-id"
        const val QUERY_PARAM_RESOURCE_ID = "resource_id"

        const val QUERY_PARAM_PENDING_DUAL_AUTH = "pending-dual-auth"

        /**
         * The key sent is just "limit", whatever the constant's longer name suggests.
         */
        const val QUERY_PARAM_FROM_TRANSACTION_LIMIT = "limit"


        /**
         * The string "not_set" appears in the payment type, payment status, authorisation status
         * and schedule type groups, so the value alone does not show which group it came from.
         */
        const val PAYMENT_TYPE_INTERNAL_TRANSFER = "internal_transfer"
        const val PAYMENT_TYPE_FUNDS_TRANSFER = "funds_transfer"
        const val PAYMENT_TYPE_BPAY = "bpay"
        const val PAYMENT_TYPE_DIRECT_DEBIT = "direct_debit"
        const val PAYMENT_TYPE_NPP = "npp"
        const val PAYMENT_TYPE_NOT_SET = "not_set"

        const val PAYMENT_STATUS_COMPLETE = "complete"
        const val PAYMENT_STATUS_CANCELLED = "cancelled"
        const val PAYMENT_STATUS_READY = "ready"
        const val PAYMENT_STATUS_NOT_SET = "not_set"
        const val PAYMENT_STATUS_PENDING_AUTHORIZATION = "pending_authorization"
        const val PAYMENT_STATUS_TO_BE_PROCESSED = "to_be_processed"

        const val PAYMENT_RECURRING_FREQUENCY_WEEKLY = "weekly"
        const val PAYMENT_RECURRING_FREQUENCY_FORTNIGHTLY = "fortnightly"
        const val PAYMENT_RECURRING_FREQUENCY_MONTHLY = "monthly"
        const val PAYMENT_RECURRING_FREQUENCY_QUARTERLY = "quarterly"

        /**
         * Several values differ from their constant names: CAN_NOT_PAY_FROM_THIS_ACCOUNT is
         * "unacceptablePaymentMethod" and INVALID_MAKE_PAYMENT_EFT is "cashInvalidEFT". Matching
         * has to use the value, not the name.
         */
        const val PAYMENT_ERROR_AMOUNT_OUTSIDE_MIN_AND_MAX = "amountOutsideMinAndMax"
        const val PAYMENT_ERROR_INVALID_MAKE_PAYMENT_CRN = "invalidMakePaymentCRN"
        const val PAYMENT_ERROR_INVALID_MAKE_PAYMENT_EFT = "cashInvalidEFT"
        const val PAYMENT_ERROR_INVALID_DATE_NOT_WITHIN_NEXT_12_MONTHS = "invalidDateNotWithinNext12Months"
        const val PAYMENT_ERROR_INVALID_DATE_AFTER_TODAY = "invalidDateAfterToday"
        const val PAYMENT_ERROR_INVALID_PAYMENT_DATE = "invalidPaymentDate"
        const val PAYMENT_ERROR_CAN_NOT_PAY_FROM_THIS_ACCOUNT = "unacceptablePaymentMethod"
        const val PAYMENT_ERROR_CAN_NOT_PAY_ON_NON_WORKING_DAYS = "notePublicHolidayPaymentNextBusinessDay"
        const val PAYMENT_ERROR_BPAY_DAILY_LIMIT_EXCEEDED = "bPayDailyLimitExceeded"
        const val PAYMENT_ERROR_INSUFFICIENT_FUNDS = "paymentInsufficientFunds"
        const val PAYMENT_ERROR_AMOUNT_NOT_ENTERED = "amountNotEntered"
        const val PAYMENT_ERROR_DAILY_LIMIT_EXCEEDED = "dailyLimitExceeded"
        const val PAYMENT_ERROR_PAY_ANYONE_DAILY_LIMIT_EXCEEDED = "payAnyoneDailyLimitExceeded"
        const val PAYMENT_ERROR_NPP_LIMIT_BREACHED = "nppLimitBreached"
        const val PAYMENT_ERROR_ACCOUNT_LIMIT_BREACHED = "accountLimitBreached"

        const val AUTHORIZATION_STATUS_PENDING = "pending"
        const val AUTHORIZATION_STATUS_AUTHORIZED = "authorized"
        const val AUTHORIZATION_STATUS_PENDING_DUAL = "pending_dual"
        const val AUTHORIZATION_STATUS_NOT_SET = "not_set"

        const val SCHEDULE_TYPE_IMMEDIATE = "immediate"
        const val SCHEDULE_TYPE_DEFERRED = "deferred"
        const val SCHEDULE_TYPE_RECURRING = "recurring"
        const val SCHEDULE_TYPE_NOT_SET = "not_set"

    }

    /**
     * accountId may be null here and in editPaymentRequest, but it is required in every other
     * account-based call.
     */
    fun postPaymentRequest(
            accountId: String?,
            payment: PaymentRequestDto
    ): Single<PaymentResponseWrapperDto>

    /**
     * A Completable gives only success or an error, with no response body.
     */
    fun postDeletePaymentRequest(payment: PaymentRequestDto): Completable

    /**
     * Two separate flags go with the request. The result is a PaymentRequestDto, not the wrapper
     * that postPaymentRequest returns.
     */
    fun postConfirmPayment(
            accountId: String?,
            payment: PaymentRequestDto,
            dualAuth: Boolean,
            scheduled: Boolean): Single<PaymentRequestDto>

    /**
     * Overloaded by its parameters: this form takes a whole payment with the account id second.
     */
    fun getPaymentTiming(
            payment: PaymentRequestDto,
            accountId: String
    ): Single<TimingPaymentResultDto>

    /**
     * This form takes a recipient and a schedule type string, such as one of the SCHEDULE_TYPE
     * values, with the account id first.
     */
    fun getPaymentTiming(
            accountId: String,
            recipient: RecipientDto,
            scheduleType: String
    ): Single<TimingPaymentResultDto>

    /**
     * pendingDualAuth is an Int, not a Boolean, so any integer can be passed.
     */
    fun getDualAuthPendingPaymentRequests(
            accountId: String,
            pendingDualAuth: Int
    ): Single<PaymentRequestDtoListWrapper>

    /**
     * The file and its display name are passed separately, so the name does not have to match the
     * file on disk.
     */
    fun addPaymentAttachment(paymentResourceId: String,
                             file: File,
                             fileName: String): Single<AddAttachmentDto>

    /**
     * This is the only call that returns an Observable, which may emit more than one
     * DeleteAttachmentDto.
     */
    fun deleteAttachment(paymentResourceId: String,
                         attachmentId: String): Observable<DeleteAttachmentDto>

    /**
     * The limit returned depends on both the payee and the DailyLimitLevel asked for.
     */
    fun getDailyLimitOfAccount(accountId: String,
                               payeeDto: PayeeDto,
                               dailyLimitLevel: DailyLimitLevel): Single<DailyLimitDto>

    fun editPaymentRequest(
            accountId: String?,
            payment: PaymentRequestDto
    ): Single<PaymentRequestDto>
}
