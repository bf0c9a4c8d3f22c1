package com.valrevan.service.api.payment.model

/**
 * Payment types the app recognises by name at the end of a transaction's classifier.
 */
enum class KnownPaymentType {
    BPAY
}
