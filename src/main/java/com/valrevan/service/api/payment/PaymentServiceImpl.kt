/*
 * Adapts payment operations to the channel API: each public method builds path, query or body
 * arguments from payment DTOs, picks an endpoint version where the input calls for one, and wraps
 * the resulting Rx stream with snitchToAnalytics under an operation label. The public stream
 * methods report local validation failures as error streams rather than throwing, so callers see
 * them only on subscription. Both payment-timing entry points share one flow: a
 * createPaymentTimingRequest overload turns either a PaymentRequestDto or an account id plus
 * RecipientDto into a TimingPaymentRequestDto, then the private getPaymentTiming sends it and
 * unwraps exactly one result.
 */
package com.valrevan.service.api.payment

import analytics.AnalyticsTracker

import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.DailyLimitDto
import com.valrevan.service.api.payment.model.DailyLimitLevel
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto
import com.valrevan.service.api.payment.model.RecipientDto
import com.valrevan.service.api.payment.model.TimingAccountDetailsDto
import com.valrevan.service.api.payment.model.TimingPaymentRequestDto
import com.valrevan.service.api.payment.model.TimingPaymentResultDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import com.valrevan.service.api.transaction.model.AddAttachmentDtoWrapper
import com.valrevan.service.api.transaction.model.DeleteAttachmentDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MediaType
import okhttp3.RequestBody

import java.io.File

internal class PaymentServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker) :
    BaseChannelService(channelServicesAPI, analytics),
    PaymentService {
    /**
     * Returns a fresh MacServiceThrowable built from the old one's status code, error type, url
     * and message.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
        )
    }

    override fun postPaymentRequest(
        accountToken: String?,
        paymentRequest: PaymentRequestDto
    ): Single<PaymentResponseWrapperDto> {
        // Payment type "npp" goes to the V5 endpoint; every other type, including null, uses the
        // default endpoint.
        val resp = when (paymentRequest.paymentType) {
            "npp" -> channelServicesAPI.postPaymentRequestV5(accountToken, paymentRequest)
            else -> channelServicesAPI.postPaymentRequest(accountToken, paymentRequest)
        }
        return resp.snitchToAnalytics("postPaymentRequest")
    }

    override fun addPaymentAttachment(
        accountToken: String,
        file: File,
        mimeType: String
    ): Single<AddAttachmentDto> {
        // The map becomes the multipart parts of the upload; its one entry holds the file body
        // typed with the caller's MIME type.
        val attachments = HashMap<String, RequestBody>()
        val multipartBody = RequestBody.create(MediaType.parse(mimeType), file)
        // The part name also carries the file name into the Content-Disposition header
        val key = "document\"; filename=\"" + file.name
        attachments[key] = multipartBody
        val resp: Single<AddAttachmentDtoWrapper> = channelServicesAPI.postPaymentAttachment(accountToken, attachments)
        // The response wrapper is unwrapped to its addAttachmentDto before the analytics wrapping.
        return resp.map { it.addAttachmentDto }
            .snitchToAnalytics("addPaymentAttachment")
    }

    override fun deleteAttachment(
        accountToken: String,
        attachmentId: String
    ): Observable<DeleteAttachmentDto> {
        // An empty token or id fails the stream at once without calling the API; the token is
        // checked first, so if both are empty the token error is reported.
        if (accountToken.isEmpty()) {
            return Observable.error(IllegalArgumentException("accountToken can not be null or empty"))
        }
        return if (attachmentId.isEmpty()) {
            Observable.error(IllegalArgumentException("attachmentId can not be null or empty"))
        } else {
            channelServicesAPI.deletePaymentAttachment(attachmentId, accountToken)
                .map { it.mDeleteAttachmentDto }
                .flatMap { deleteAttachmentDto: DeleteAttachmentDto ->
                    val status = deleteAttachmentDto.status
                    // Only an exact "success" status passes; a null or any other status, such as
                    // "failed", becomes a MacServiceThrowable, so subscribers never receive an
                    // unsuccessful DTO.
                    if (status != null && status == "success") {
                        Observable.just<DeleteAttachmentDto>(deleteAttachmentDto)
                    } else {
                        Observable.error<DeleteAttachmentDto>(MacServiceThrowable("Status is not success"))
                    }
                }
                .snitchToAnalytics("deletePaymentAttachment")
        }
    }

    /**
     * Builds a timing request from a full payment request: from.accountId and date are always set,
     * and each TimingAccountDetailsDto is created before its fields are written. The destination
     * takes toAccountId when present; otherwise bpay copies biller code and reference,
     * funds_transfer copies BSB and account number, and any other type throws.
     */
    @Throws(MacServiceThrowable::class)
    fun createPaymentTimingRequest(paymentRequestDto: PaymentRequestDto, paymentRequesteDate: String): TimingPaymentRequestDto {
        val timingPaymentRequestDto = TimingPaymentRequestDto()

        timingPaymentRequestDto.from = TimingAccountDetailsDto()
        timingPaymentRequestDto.from.accountId = paymentRequestDto.fromAccountId
        timingPaymentRequestDto.date = paymentRequesteDate
        timingPaymentRequestDto.to = TimingAccountDetailsDto()

        // A destination account id wins regardless of paymentType, so a bpay request that has
        // toAccountId set sends no biller code.
        if (paymentRequestDto.toAccountId != null) {
            timingPaymentRequestDto.to.accountId = paymentRequestDto.toAccountId
        } else {
            when (paymentRequestDto.paymentType) {
                "bpay" -> {
                    timingPaymentRequestDto.to.billerCode = paymentRequestDto.billerCode
                    timingPaymentRequestDto.to.reference = paymentRequestDto.referenceNumber
                }
                "funds_transfer" -> {
                    timingPaymentRequestDto.to.bsb = paymentRequestDto.bsbCode
                    timingPaymentRequestDto.to.accountNumber = paymentRequestDto.toAccountNumber
                }
                else -> {
                    throw MacServiceThrowable("paymentRequestDto.paymentType(" + paymentRequestDto.paymentType + ") not supported yet")
                }
            }
        }
        return timingPaymentRequestDto
    }

    /**
     * Turns a throw from the builder into Single.error so the caller sees it on subscription, then
     * delegates to the private overload.
     */
    override fun getPaymentTiming(paymentRequestDto: PaymentRequestDto, paymentRequestDate: String): Single<TimingPaymentResultDto> {
        val timingPaymentRequestDto: TimingPaymentRequestDto
        try {
            timingPaymentRequestDto = createPaymentTimingRequest(paymentRequestDto, paymentRequestDate)
        } catch (throwable: MacServiceThrowable) {
            return Single.error(throwable)
        }
        return getPaymentTiming(timingPaymentRequestDto)
    }
    /**
     * Recipient variant that validates before building: it throws for an empty fromAccountId, for
     * a recipient with neither account id nor payee, or for a payee-only recipient with no payment
     * type.
     */
    @Throws(MacServiceThrowable::class)
    fun createPaymentTimingRequest(
        fromAccountId: String,
        recipientDto: RecipientDto,
        paymentRequestDate: String
    ): TimingPaymentRequestDto {

        if (fromAccountId.isEmpty()) {
            throw MacServiceThrowable("fromAccountId can not be null or empty")
        }

        if (recipientDto.toAccountId == null && recipientDto.toPayee == null) {
            throw MacServiceThrowable("toAccountId or toPayeemust be different than nunll")
        }

        // The payee type check applies only when no account id is given, since an account id makes
        // the type irrelevant.
        if (recipientDto.toAccountId == null && recipientDto.toPayee != null) {
            if (recipientDto.toPayee?.paymentType == null) {
                throw MacServiceThrowable("recipientDto.toPayee.paymentType can not be null")
            }
        }

        val timingPaymentRequestDto = TimingPaymentRequestDto()

        timingPaymentRequestDto.from = TimingAccountDetailsDto()
        timingPaymentRequestDto.from.accountId = fromAccountId
        timingPaymentRequestDto.date = paymentRequestDate
        timingPaymentRequestDto.to = TimingAccountDetailsDto()


        if (recipientDto.toAccountId != null) {
            timingPaymentRequestDto.to.accountId = recipientDto.toAccountId
        } else {
            // Same mapping as the other builder, but the fields are read from toPayee; an
            // unsupported type throws.
            when (recipientDto.toPayee?.paymentType) {
                "bpay" -> {
                    timingPaymentRequestDto.to.billerCode = recipientDto.toPayee?.billerCode
                    timingPaymentRequestDto.to.reference = recipientDto.toPayee?.reference
                }
                "funds_transfer" -> {
                    timingPaymentRequestDto.to.bsb = recipientDto.toPayee?.bsb
                    timingPaymentRequestDto.to.accountNumber = recipientDto.toPayee?.accountNumber
                }
                else -> throw MacServiceThrowable("recipientDto.toPayee.paymentType not supported yet")
            }
        }

        return timingPaymentRequestDto
    }
    /**
     * Same flow as the PaymentRequestDto overload: a builder throw becomes Single.error, otherwise
     * the request is sent.
     */
    override fun getPaymentTiming(
        fromAccountId: String,
        recipientDto: RecipientDto,
        paymentRequestDate: String
    ): Single<TimingPaymentResultDto> {
        val timingPaymentRequestDto: TimingPaymentRequestDto
        try {
            timingPaymentRequestDto = createPaymentTimingRequest(fromAccountId, recipientDto, paymentRequestDate)
        } catch (macServiceThrowable: MacServiceThrowable) {
            return Single.error(macServiceThrowable)
        }

        return getPaymentTiming(timingPaymentRequestDto)
    }

    /**
     * Sends the request and requires data with exactly one element: null data becomes an error,
     * and a size such as 0 or 2 becomes an error naming that size; only data[0] is ever emitted.
     */
    private fun getPaymentTiming(timingPaymentRequestDto: TimingPaymentRequestDto): Single<TimingPaymentResultDto> {
        val resp = channelServicesAPI.getPaymentTiming(timingPaymentRequestDto)
        return resp.flatMap {
            val data = it.data
            when {
                data == null -> Single.error(MacServiceThrowable("timingPaymentResultWrapperDto.getData() is null"))
                data.size != 1 -> Single.error(MacServiceThrowable("timingPaymentResultWrapperDto.getData().size() != 1 -> " + data.size))
                else -> Single.just(data[0])
            }
        }.snitchToAnalytics("getPaymentTiming")
    }

    override fun postConfirmPayment(
        accountToken: String?,
        paymentRequest: PaymentRequestDto,
        dualAuth: Boolean,
        useV5: Boolean
    ): Single<PaymentRequestDto> {
        // The id is preferred over channelId; if both are null the call fails before any network
        // request. Only the V4 path uses this value, because V5 takes the whole request.
        val paymentRequestId: String? = if (paymentRequest.id != null) paymentRequest.id else paymentRequest.channelId

        if (paymentRequestId == null) {
            return Single.error<PaymentRequestDto>(
                MacServiceThrowable(
                    "payment request must include an id or a channel id"
                )
            )
        }

        // Rewrites "mortgages" to "mortgage" in place, mutating the caller's DTO before it is
        // sent.
        if (paymentRequest.paymentAdditionalInfo != null && paymentRequest.paymentAdditionalInfo?.accountSource != null && paymentRequest.paymentAdditionalInfo?.accountSource == "mortgages") {
            paymentRequest.paymentAdditionalInfo?.accountSource = "mortgage"
        }

        val queryParams = HashMap<String, Any>()
        // The dual-auth flag is set whenever dualAuth is true, and otherwise only when
        // authorization requires dual auth and the user has not already authed. For example,
        // dualAuth=false, requireDualAuth=true and alreadyAuthedByUser=false give {"dual-auth":
        // true}; in any other case with dualAuth false the map stays empty.
        if (!dualAuth) {
            if (paymentRequest.authorization != null && paymentRequest.authorization?.requireDualAuth == true && !paymentRequest.alreadyAuthedByUser) {
                queryParams["dual-auth"] = true
            }
        } else {
            queryParams["dual-auth"] = true
        }
        // useV5 picks the endpoint; both branches unwrap the response with toDataOrThrowable.
        return if (useV5) {
            channelServicesAPI.postConfirmPaymentV5(accountToken, queryParams, paymentRequest)
                .toDataOrThrowable()
                .snitchToAnalytics("postConfirmPaymentV5")

        } else {
            channelServicesAPI.postConfirmPaymentV4(accountToken, paymentRequestId, queryParams, paymentRequest)
                .toDataOrThrowable()
                .snitchToAnalytics("postConfirmPaymentV4")
        }
    }

    override fun postDeletePaymentRequest(paymentRequest: PaymentRequestDto): Completable {
        // A null id fails the Completable without calling the API.
        if (paymentRequest.id == null) {
            return Completable.error(MacServiceThrowable("payment request id must not be null"))
        }
        return channelServicesAPI.postDeletePaymentRequest(paymentRequest.id, paymentRequest)
            .snitchToAnalytics("postDeletePaymentRequest")
    }

    override fun editPaymentRequest(
        accountToken: String?,
        paymentRequest: PaymentRequestDto
    ): Single<PaymentRequestDto> {
        return channelServicesAPI.editPaymentRequest(accountToken, paymentRequest.id, paymentRequest)
            .toDataOrThrowable()
            .snitchToAnalytics("postPaymentRequest")
    }

    override fun getDailyLimitOfAccount(
        resourceId: String,
        selectedPayee: PayeeDto,
        level: DailyLimitLevel
    ): Single<DailyLimitDto> {
        // resource_id is always sent; account number and BSB are added only when non-null, and
        // biller_code only at MAC_LEVEL. For example, a BSB payee at another level gives
        // resource_id, to_account_number and to_bsb.
        var map = HashMap<String, Any>()
        map.put("resource_id", resourceId)
        selectedPayee.accountNumber?.let { map.put("to_account_number", it) }
        selectedPayee.bsb?.let { map.put("to_bsb", it) }
        if (level == DailyLimitLevel.MAC_LEVEL) {
            selectedPayee.billerCode?.let { map.put("biller_code", it) }
        }
        return channelServicesAPI.getDailyLimitOfAccount(map)
            .toDataOrThrowable()
            .snitchToAnalytics("getDailyLimit")
    }

    override fun getDualAuthPendingPaymentRequests(
        accountId: String,
        limit: Int
    ): Single<PaymentRequestDtoListWrapper> {
        // scheduled and pending-dual-auth are fixed to true, while limit and account-id come from
        // the caller.
        val map = HashMap<String, Any>()
        map.put("limit", limit)
        map.put("account-id", accountId)
        map["scheduled"] = true
        map["pending-dual-auth"] = true
        return channelServicesAPI.getDualAuthTransactions(map).snitchToAnalytics("getDualAuthTransactions")
    }

}
