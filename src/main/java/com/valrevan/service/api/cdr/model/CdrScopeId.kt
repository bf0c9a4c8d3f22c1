package com.valrevan.service.api.cdr.model

/**
 * Constant names match the scope ids received.
 */
enum class CdrScopeId {
    CUSTOMER_BASIC, CUSTOMER_DETAIL, ACCOUNT_BASIC, ACCOUNT_DETAIL, TRANSACTION_READ, PAYMENTS, PAYEES, PROFILE, EMAIL
}
