/*
 * Lint limits Strings marked with DailyLimitAlertType to the six daily-limit alert constants; the
 * annotation is kept only in source, so the check never runs at runtime.
 */
package au.com.valrevan.banking.payments.model

import androidx.annotation.StringDef

@StringDef(DAILY_LIMIT_NOT_REACH, DAILY_LIMIT_EXCEEDED_ACCOUNT_LEVEL, DAILY_LIMIT_EXCEEDED_MAC_LEVEL,
    DAILY_LIMIT_NEED_DOWNLOAD_AUTHENTICATOR, DAILY_LIMIT_2FA_EXEMPT,
DAILY_LIMIT_NEED_ACTIVATE_AUTHENTICATOR
)
@Retention(AnnotationRetention.SOURCE)
annotation class DailyLimitAlertType
