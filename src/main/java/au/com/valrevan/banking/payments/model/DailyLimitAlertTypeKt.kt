/*
 * Defines the daily-limit alert codes as string constants in the JVM class DailyLimitAlertTypeKt,
 * with a helper that detects the not-reached code.
 */
@file:JvmName("DailyLimitAlertTypeKt")

package au.com.valrevan.banking.payments.model

const val DAILY_LIMIT_NOT_REACH = "daily_limit_not_reach"
const val DAILY_LIMIT_EXCEEDED_ACCOUNT_LEVEL = "daily_limit_exceeded_account_level"
const val DAILY_LIMIT_EXCEEDED_MAC_LEVEL = "daily_limit_exceeded_mac_level"
const val DAILY_LIMIT_NEED_DOWNLOAD_AUTHENTICATOR = "daily_limit_need_download_authenticator"
const val DAILY_LIMIT_2FA_EXEMPT = "daily_limit_2fa_exempt"
const val DAILY_LIMIT_NEED_ACTIVATE_AUTHENTICATOR = "daily_limit_need_activate_authenticator"

/**
 * Kotlin == compares string content, so any other value, including unknown codes, gives false.
 */
fun String.notReachDailyLimit(): Boolean = this == DAILY_LIMIT_NOT_REACH
