/*
 * Turns a receipt's payment type string into an enum constant.
 */
package com.valrevan.service.api.transaction.model

enum class ReceiptPaymentType(val type: String = ""){
    OSKO("OSKO"),
    NPP("NPP"),
    FUNDS_TRANSFER("Funds transfer"),
    UNKNOWN();

    companion object {
        /**
         * The match is exact and case-sensitive, and the lookup map is rebuilt on each call.
         * "Funds transfer" gives FUNDS_TRANSFER, while "funds transfer" or null gives UNKNOWN.
         */
        fun fromString(type: String?): ReceiptPaymentType =
            if (type == null) UNKNOWN else values().associateBy(ReceiptPaymentType::type)[type] ?: UNKNOWN
    }

}
