/*
 * Carries the result of submitting an application, with every field nullable and defaulting to
 * null, and implements java.io.Serializable so it can be serialized whole.
 */
package au.com.valrevan.repository.termdeposit.model

import java.io.Serializable

data class SubmitTDApplicationResponse(
    val status: String? = null,
    val resourceId: String? = null,
    val channelId: String? = null,
    val bsb: String? = null,
    val accountNumber: String? = null,
    val accountName: String? = null
) : Serializable
