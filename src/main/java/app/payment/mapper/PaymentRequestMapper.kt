/*
 * Maps a PaymentRequest into the PaymentRequestDto sent to the payment API, starting from the DTO
 * returned by the TwoFaResponseTransformer base toDto. Plain fields are copied as they are, nulls
 * included. The three string-coded fields skip the value "not_set". The schedule, authorization
 * and additional-info objects are handed to their own mappers only when present.
 */
package app.payment.mapper

import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentRequestDto
import app.twofa.TwoFaResponseTransformer

class PaymentRequestMapper : TwoFaResponseTransformer<PaymentRequestDto, PaymentRequest>() {

    /**
     * The nested mappers are created once per PaymentRequestMapper and reused on every toDto call.
     */
    private val scheduleMapper = PaymentScheduleDtoMapper()
    private val authorizationMapper = AuthorizationMapper()
    private val additionalInfoMapper = PaymentAdditionalInfoMapper()

    override fun toDto(paymentRequest: PaymentRequest): PaymentRequestDto {
        // The base class supplies the DTO instance, and the assignments below are applied on top
        // of it.
        val dto = super.toDto(paymentRequest)

        dto.id = paymentRequest.id
        dto._checksum = paymentRequest._checksum

        dto.accountType = paymentRequest.accountType
        dto.action = paymentRequest.action
        dto.alreadyAuthedByUser = paymentRequest.isAlreadyAuthedByUser
        dto.amount = paymentRequest.amount
        dto.billerCode = paymentRequest.billerCode
        dto.billerShortName = paymentRequest.billerShortName
        dto.bpayReceiptNumber = paymentRequest.bpayReceiptNumber
        dto.channelId = paymentRequest.channelId
        dto.description = paymentRequest.description
        dto.fromAccountName = paymentRequest.fromAccountName
        dto.fromAccountId = paymentRequest.fromAccountId
        dto.receiptNumber = paymentRequest.receiptNumber
        dto.eftCode = paymentRequest.eftCode
        dto.remitter = paymentRequest.remitter
        dto.rsaTransactionId = paymentRequest.rsaTransactionId
        dto.toAccountId = paymentRequest.toAccountId
        dto.toAccountNumber = paymentRequest.toAccountNumber

        dto.bsbCode = paymentRequest.bsbCode
        dto.fromAccountNumber = paymentRequest.fromAccountNumber
        dto.referenceNumber = paymentRequest.referenceNumber
        dto.toAccountName = paymentRequest.toAccountName
        dto.payId = paymentRequest.payId
        dto.payIdName = paymentRequest.payIdName
        dto.payIdType = paymentRequest.payIdType
        dto.endToEndId = paymentRequest.endToEndId
        dto.serviceLevel = paymentRequest.serviceLevel

        dto.creationDateTime = paymentRequest.creationDateTime

        // A "not_set" value leaves the DTO field untouched instead of sending that string. The
        // same rule applies to status and scheduleType below.
        if (paymentRequest.paymentType != "not_set") {
            dto.paymentType = paymentRequest.paymentType
        }
        if (paymentRequest.status != "not_set") {
            dto.status = paymentRequest.status
        }
        if (paymentRequest.scheduleType != "not_set") {
            dto.scheduleType = paymentRequest.scheduleType
        }
        // A null nested object leaves the matching DTO field unset instead of mapping an empty
        // object.
        paymentRequest.schedule?.run {
            dto.schedule = scheduleMapper.toScheduleDto(this)
        }
        paymentRequest.authorization?.run {
            dto.authorization = authorizationMapper.toDto(this)
        }

        paymentRequest.paymentAdditionalInfo?.run {
            dto.paymentAdditionalInfo = additionalInfoMapper.toDto(this)
        }


        return dto
    }
}
