/*
 * Parses the action's timestamp strings into epoch milliseconds and derives its expiry from server
 * time plus lifetime.
 */
@file:JvmName("PendingMfaActionKt")

package au.com.valrevan.repository.mfa.model

import app.util.parseCalendar

fun PendingMfaAction.getCreatedTimeMs(): Long? = eventTime.parseCalendar(getDateFormat())?.timeInMillis

fun PendingMfaAction.getDateFormat(): String = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"

/**
 * Example: serverTime parsing to 1000 with lifeTimeMs 300000 gives 301000; null if serverTime
 * fails to parse.
 */
fun PendingMfaAction.getExpiryTime(): Long? = getServerTimeMs()?.plus(lifeTimeMs)

fun PendingMfaAction.getServerTimeMs(): Long? = serverTime.parseCalendar(getDateFormat())?.timeInMillis
