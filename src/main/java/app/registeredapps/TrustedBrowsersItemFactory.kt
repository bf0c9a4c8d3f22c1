/*
 * Builds the trusted-browsers row for the security settings list from a browser count alone. The
 * count drives the completed flag, which is true only above zero. It also drives the pluralised
 * pill text, where it is passed both as the quantity and as the format argument.
 */
package app.registeredapps

import app.security.view.SecurityLevelKind
import au.com.afg.R as DR
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler

class TrustedBrowsersItemFactory(private val browserCount: Int) : SecuritySettingsItemFactory {

    /**
     * For example, a count of 0 gives false and 2 gives true, so a negative count also reports no
     * connections.
     */
    override fun hasConnections() = browserCount > 0

    override fun createItem(view: MvpView, errorHandler: ServiceErrorHandler): SecuritySettingsItem {
        return SecuritySettingsItem(
                SecurityLevelKind.REGISTERED_BROWSERS,
                view.getResourceString(R.string.trusted_browsers_item_title),
                view.getResourceString(R.string.trusted_browsers_item_content),
                DR.drawable.ic_one_ui_browser_default_24,
                isCompleted = hasConnections(),
                pill = view.getQuantityString(R.plurals.trusted_browsers_number, browserCount, browserCount))
    }

}
