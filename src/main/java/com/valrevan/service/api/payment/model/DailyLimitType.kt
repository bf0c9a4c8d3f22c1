package com.valrevan.service.api.payment.model

/**
 * The data class that stores the limits of total, utilised and available of the account.
 */
data class DailyLimitType(
    val total : DailyLimitAmount?,
    val utilised : DailyLimitAmount?,
    val available : DailyLimitAmount?,
)
