package au.com.valrevan.repository.securitysettings.model

import app.common.CachedResponse

data class RegisteredBrowserList(
    val registeredBrowserList: List<RegisteredBrowser> = emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {

    /**
     * Gets all the browsers of a certain type. Unknown types are reported
     * as `Other`. Results are ordered by last login, most recent first.
     */
    fun getBrowsers(type: String): List<RegisteredBrowser> {
        val browsers = ArrayList<RegisteredBrowser>()

        for (b in registeredBrowserList) {
            // check whether desired type is other...
            // if it is, any browser of an unknown type will match
            if ("Other" == type) {
                // if known browser, then skip...
                val browserType = if (null != b.description) b.description?.browserType else null

                // A null description or browserType counts as unknown, so such browsers land in
                // "Other".
                if (null != browserType && BrowserDescription.isKnownBrowser(browserType)) {
                    continue
                }
            } else {
                // only want a very specific type, so not match this unless has desired type...
                if (b.description?.browserType != type) {
                    // The match is exact and case-sensitive; a null browserType never matches a
                    // named type.
                    continue
                }
            }

            browsers.add(b)
        }

        // sortedByDescending is stable, so browsers with equal timestamps keep their original list
        // order.
        return browsers.sortedByDescending { it.lastLoginTimeStamp }
    }
}
