/*
 * Derives display text and status checks for a consent record from its raw string fields. Each
 * helper goes through getTalviVexStatus, so a blank or unknown status yields null and matches
 * neither status group. Dates are parsed by toDate, and an unparseable or missing date displays as
 * empty text.
 */
package com.valrevan.service.api.cdr.model

import app.common.formatCapitalized
import app.util.FormatUtils
import app.util.formatDate
import com.valrevan.service.api.cdr.model.TalviVexStatus.ENABLED
import com.valrevan.service.api.cdr.model.TalviVexStatus.EXPIRED
import com.valrevan.service.api.cdr.model.TalviVexStatus.REVOKED
import com.valrevan.service.api.cdr.model.TalviVexStatus.SUSPENDED
import java.util.Locale

/**
 * Upper-cases before lookup, so "revoked" maps to REVOKED; an unmatched name makes valueOf throw,
 * and that becomes null.
 */
fun TalviVex.getTalviVexStatus(): TalviVexStatus? {
    return if (status.isNullOrBlank()) null
    else try {
        TalviVexStatus.valueOf(status!!.toUpperCase(Locale.ROOT))
    } catch (e: Exception) {
        null
    }
}

fun TalviVex.getDataSharingPeriod(): String {
    return if (getTalviVexStatus() == ENABLED) {
        "${getStartDateForDisplay()} to ${getEndDateForDisplay()}"
    } else {
        "${getStatusForDisplay()} on ${getEndDateForDisplay()}"
    }
}

/**
 * Only REVOKED ends at revocationDate; every other status, null included, ends at expiryDate.
 */
fun TalviVex.getEndDate() = when (getTalviVexStatus()) {
    REVOKED -> revocationDate?.toDate()
    else -> expiryDate?.toDate()
}

fun TalviVex.getEndDateForDisplay() = getEndDate()?.formatDate("d MMM yyyy") ?: ""

fun TalviVex.getStartDateForDisplay() = startDate?.toDate()?.formatDate("d MMM yyyy") ?: ""

private fun TalviVex.getStatusForDisplay() = getTalviVexStatus()?.name?.formatCapitalized() ?: ""

fun TalviVex.isStatusEnabledOrSuspended() = getTalviVexStatus() in setOf(ENABLED, SUSPENDED)

fun TalviVex.isStatusRevokedOrExpired() = getTalviVexStatus() in setOf(REVOKED, EXPIRED)

private fun String.toDate() = FormatUtils.parseDateWithFormats(
        dateString = this,
        dateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd"))?.time
