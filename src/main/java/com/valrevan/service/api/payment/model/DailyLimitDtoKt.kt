@file:JvmName("DailyLimitDtoKt")

package com.valrevan.service.api.payment.model

/**
 * Return the daily type of account level.
 */
private fun DailyLimitDto.getAccountLevelDailyLimitType(paymentType: String) : DailyLimitType? {
    // Only funds_transfer and npp have account-level limits; any other type returns null.
    return when (paymentType) {
        "funds_transfer" -> fundsTransferLimit
        "npp" -> nppLimit
        else -> null
    }
}

/**
 * The method to get appropriate daily type by input payment types
 *
 * @param paymentType The input Payment Types
 * @param level The type of level.
 */
fun DailyLimitDto.getDailyLimitType(paymentType: String, level: DailyLimitLevel) : DailyLimitType? {
    return when (level) {
        DailyLimitLevel.MAC_LEVEL -> getMacLevelDailyLimitType(paymentType)
        DailyLimitLevel.ACCOUNT_LEVEL -> getAccountLevelDailyLimitType(paymentType)
    }
}

private fun DailyLimitDto.getMacLevelDailyLimitType(paymentType: String) : DailyLimitType? {
    // Internal transfers have no MAC-level limit; every other type, including unknown ones, falls
    // back to userLimit.
    return when (paymentType) {
        "internal_transfer" -> null
        else -> userLimit
    }
}
