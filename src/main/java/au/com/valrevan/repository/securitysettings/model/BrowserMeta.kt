package au.com.valrevan.repository.securitysettings.model

import java.io.Serializable

/**
 * Where a trusted browser was registered and last used.
 */
data class BrowserMeta(
    val brand: String?,
    val location: String?,
    val lastAccessLocation: String?
) : Serializable
