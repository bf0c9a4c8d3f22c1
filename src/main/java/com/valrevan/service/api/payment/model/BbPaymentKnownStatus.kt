package com.valrevan.service.api.payment.model

/**
 * The statuses of a business-banking payment (and of its authorisations) that the app tells apart.
 */
enum class BbPaymentKnownStatus(val status: String) {
    RESPONSE_STATUS_PENDING_AUTHORISATION("PENDING_AUTHORISATION"),
    RESPONSE_STATUS_PARTIALLY_AUTHORISED("PARTIALLY_AUTHORISED"),
    RESPONSE_STATUS_AUTHORISED("AUTHORISED"),
    RESPONSE_STATUS_APPROVED("APPROVED"),
}
