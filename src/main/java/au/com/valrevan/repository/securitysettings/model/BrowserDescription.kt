package au.com.valrevan.repository.securitysettings.model

import java.io.Serializable

/**
 * The kind of a trusted browser and the nickname the customer gave it.
 */
data class BrowserDescription(
    val browserType: String?,
    val browserNickname: String?
) : Serializable {

    companion object {
        private val KNOWN_BROWSERS = listOf("Safari", "Internet Explorer", "Opera", "Firefox", "Chrome")

        /**
         * The browser types that have their own icon; any other type is grouped as "Other".
         */
        fun isKnownBrowser(browserType: String): Boolean = browserType in KNOWN_BROWSERS
    }
}
