package com.valrevan.service.api.network

/**
 * Told when a call comes back unauthenticated, so that the session ends.
 */
interface HttpStatusTracker {

    fun httpSessionTimedOut()
}
