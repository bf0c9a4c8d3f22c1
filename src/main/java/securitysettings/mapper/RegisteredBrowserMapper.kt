/*
 * Copies a registered-browser DTO into the domain model field by field without substituting
 * defaults, and rebuilds the nested meta and description objects.
 */
package securitysettings.mapper

import au.com.valrevan.repository.securitysettings.model.BrowserDescription
import au.com.valrevan.repository.securitysettings.model.BrowserMeta
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowser
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserDto

class RegisteredBrowserMapper {
    fun map(browser: RegisteredBrowserDto): RegisteredBrowser {
        val mac = browser.mac
        val fingerprint = browser.fingerprint
        val trusted = browser.trusted
        val createdDate = browser.createdDate
        val lastLoginDate = browser.lastLoginDate
        val meta = browser.meta
        // A null meta or description stays null in the result; inside each let, it is the same
        // object as meta or description, so the mixed names read the same values.
        val metaModel = meta?.let { BrowserMeta(meta.brand, it.location, it.lastAccessLocation) }
        val description = browser.description
        val descriptionModel =
            description?.let { BrowserDescription(description.browserType, it.browserNickname) }

        // Positional arguments must follow the RegisteredBrowser constructor order.
        return RegisteredBrowser(
            mac,
            fingerprint,
            trusted,
            createdDate,
            lastLoginDate,
            metaModel,
            descriptionModel
        )
    }
}
