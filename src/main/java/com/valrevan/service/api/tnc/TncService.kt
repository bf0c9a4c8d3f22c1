/*
 * Declares the reactive calls that fetch the authenticator terms document and mark one as read,
 * plus request names and read-status strings.
 */
package com.valrevan.service.api.tnc

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.tnc.model.AuthTncDto
import io.reactivex.Completable
import io.reactivex.Single

interface TncService : ValrevanService {

    fun getAuthenticatorTnc(): Single<AuthTncDto>

    fun markAuthenticatorTncAsRead(id: String): Completable

    companion object {

        /**
         * These names are passed to snitchToAnalytics together with each call's stream.
         */
        const val REQUEST_GET_AUTHENTICATOR_TNC = "getAuthenticatorTnc"
        const val REQUEST_MARK_AUTHENTICATOR_TNC_READ = "markAuthenticatorTncAsRead"

        const val STATUS_UNREAD = "unread"
        const val STATUS_READ = "read"
    }
}
