/*
 * Stores a registered browser's identity, trust flag, dates and description. It turns the login
 * date into a timestamp once, at construction, and works out a display browser type each time it
 * is read.
 */
package au.com.valrevan.repository.securitysettings.model

import app.util.FormatUtils

/**
 * Identifies a registered browser.
 */
data class RegisteredBrowser(
    var mac: String? = null,
    var fingerprint: String? = null,
    var trusted: Boolean = false,
    var createdDate: String? = null,
    var lastLoginDate: String? = null,
    var meta: BrowserMeta? = null,
    var description: BrowserDescription? = null
) {
    // Parsed once from the initial lastLoginDate; 0 when it cannot be parsed
    val lastLoginTimeStamp: Long

    val friendlyBrowserType: String
        get() {
            val browserType = if (null != description) description?.browserType else null
            // A missing or unrecognised browser type falls back to the Other label.
            return if (null != browserType && BrowserDescription.isKnownBrowser(browserType)) {
                browserType
            } else "Other"
        }

    init {
        val c = FormatUtils.parseDate(
            lastLoginDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )

        // When lists are sorted most recent first, a zero puts the browser behind any login dated
        // after the epoch.
        lastLoginTimeStamp = c?.timeInMillis ?: 0
    }
}
