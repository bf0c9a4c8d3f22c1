package com.valrevan.service.api.mfa

import java.util.Locale

/**
 * Extension to match an API response status string, such as [MfaStatusDto.status],
 * to this enum class [Status], ignoring case.
 *
 * @receiver The nullable status string
 *
 * @return The matched enum instance [Status], or [Status.ERROR] for null or unmatched values
 */
fun String?.toStatusEnum() = when (this?.uppercase(Locale.getDefault())) {
    "COMPLETED" -> Status.COMPLETED
    "PENDING" -> Status.PENDING
    "PENDING_PEGA" -> Status.PENDING_PEGA
    "DECLINED" -> Status.DECLINED
    "CANCELLED" -> Status.CANCELLED
    "EXPIRED" -> Status.EXPIRED
    else -> Status.ERROR
}
