package com.valrevan.service.api.cdr.model

/**
 * How an account's data may be shared under CDR; constant names match the JSON values.
 */
enum class DisclosureOption {
    PRE_APPROVAL, NON_DISCLOSURE, NOT_APPLICABLE
}
