package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.HistoryContainer
import com.valrevan.service.api.payment.model.BbBankChequeInitiation
import com.valrevan.service.api.payment.model.BbBankChequeRequestPayloadDto
import com.valrevan.service.api.payment.model.BbPaymentRequestResponseDto
import com.valrevan.service.api.payment.model.BbTransactionInfo
import com.valrevan.service.api.payment.model.Delivery

import java.math.BigDecimal

class MfaBbBankChequeDto :
    MfaBbPaymentBaseDto<BbBankChequeRequestPayloadDto, BbPaymentRequestResponseDto>(),
    HistoryContainer {

    /**
     * The initiation
     */
    private val initiation: BbBankChequeInitiation?
        get() = request?.data?.initiation


    /***
     * Get delivery details from request
     * @return Returns delivery information that comes from request object
     */
    fun getDelivery(): Delivery? =
        initiation?.supplementaryData?.delivery


    /***
     * Get processing date from request
     * @return processing date that comes from request object
     */
    fun getProcessingDate(): String? =
        initiation?.supplementaryData?.processingDate


    /**
     * Gets the transaction amount
     *
     * @return the amount of the transaction
     */
    fun getTotalAmount(): BigDecimal {
        // A var because the apply block reassigns it; BigDecimal is immutable.
        var transactionAmount = BigDecimal.ZERO
        // Null transaction info leaves the total at zero.
        getTransactionInfo()?.forEach {
            // Entries without an amount are skipped, e.g. 10.50 + none + 4.50 = 15.00.
            it.instructedAmount?.amount?.apply {
                transactionAmount = transactionAmount.add(this)
            }
        }
        return transactionAmount
    }

    /**
     * Gets the transaction information
     *
     * @return the transaction information
     */
    fun getTransactionInfo(): List<BbTransactionInfo>? = initiation?.transactionInfo


    /**
     * Returns true if body contains only one creditor, otherwise returns false
     */
    fun isSingleCreditor() = getTransactionInfo()?.size == 1
}
