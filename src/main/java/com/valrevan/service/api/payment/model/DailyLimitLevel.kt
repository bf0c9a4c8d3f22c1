package com.valrevan.service.api.payment.model

/**
 * Two levels at which a [daily limit][DailyLimitWrapperDto] is looked up: MAC_LEVEL and ACCOUNT_LEVEL.
 *
 * @see MAC_LEVEL
 * @see ACCOUNT_LEVEL
 *
 */
enum class DailyLimitLevel {

    /**
     * The funds_transfer and npp limits
     */
    ACCOUNT_LEVEL,

    /**
     * The `user_limit`
     */
    MAC_LEVEL
}
