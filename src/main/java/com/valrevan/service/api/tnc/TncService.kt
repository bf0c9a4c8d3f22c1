package com.valrevan.service.api.tnc

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.tnc.model.AuthTncDto
import p00.b_2
import p00.v_2

interface TncService : ValrevanService {

    fun getAuthenticatorTnc(): v_2<AuthTncDto>

    fun markAuthenticatorTncAsRead(id: String): b_2

    companion object {

        /**
         * Request names are passed to snitchToAnalytics by TncServiceImpl to label each call.
         */
        const val REQUEST_GET_AUTHENTICATOR_TNC = "getAuthenticatorTnc"
        const val REQUEST_MARK_AUTHENTICATOR_TNC_READ = "markAuthenticatorTncAsRead"

        const val STATUS_UNREAD = "unread"
        const val STATUS_READ = "read"
    }
}
