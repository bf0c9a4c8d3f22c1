/*
 * A serializable value holder whose fields are all nullable and default to null, so callers can
 * set any subset by name.
 */
package au.com.valrevan.repository.mfa.model

import java.io.Serializable

data class BrowserRegisterRequestDetails(
        val browserType: String? = null,
        val fingerprint: String? = null,
        val address: String? = null,
        val timestamp: Long? = null,
        val long: Double? = null,
        val lat: Double? = null
) : Serializable
