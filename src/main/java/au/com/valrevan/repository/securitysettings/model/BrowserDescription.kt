package au.com.valrevan.repository.securitysettings.model

import java.io.Serializable

/**
 * The kind of a trusted browser and the nickname the customer gave it.
 */
data class BrowserDescription(
    val browserType: String?,
    val browserNickname: String?
) : Serializable
