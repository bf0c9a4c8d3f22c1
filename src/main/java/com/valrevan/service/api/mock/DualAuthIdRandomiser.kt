/*
 * Gives every payment request in the wrapper its own random UUID as ID, so repeated loads of the
 * same mock data yield distinct IDs; the wrapper is changed in place and returned.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper

import java.util.UUID

/**
 * append a unique DualAuth ID
 */
internal object DualAuthIdRandomiser : (PaymentRequestDtoListWrapper) -> PaymentRequestDtoListWrapper {
    override fun invoke(mockPaymentRequestDtoList: PaymentRequestDtoListWrapper): PaymentRequestDtoListWrapper {
        mockPaymentRequestDtoList.mPaymentRequestDtoList.forEach { dualAuth ->
            dualAuth.id = UUID.randomUUID().toString()
        }
        return mockPaymentRequestDtoList
    }

}
