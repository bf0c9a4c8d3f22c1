/*
 * Serializable result of an application submission: a required status, plus an optional code,
 * creation time, lifetime in days and account details.
 */
package au.com.valrevan.repository.ntb.model

import java.io.Serializable
import java.util.Calendar

data class NtbSubmitApplicationResponse(
        val status: SubmitStatus,
        val authCode: String? = null,
        val createdDate: Calendar? = null,
        val timeToLiveInDays: Int? = null,
        val resourceId: String?,
        val productId: String? = null,
        val bsb: String? = null,
        val accountNumber: String? = null,
        val accountName: String? = null
) : Serializable
