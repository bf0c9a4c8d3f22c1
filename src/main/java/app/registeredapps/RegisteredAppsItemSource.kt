/*
 * Builds the registered-apps row for the security settings list from a registration flag and an
 * app count, with its text taken from the view.
 */
package app.registeredapps

import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import app.security.view.SecurityLevelKind
import com.valrevan.service.api.ServiceErrorHandler

class RegisteredAppsItemSource(private val registered: Boolean,
                               private val count: Int) : SecuritySettingsItemFactory {

    /**
     * True only when registered with a count of 2 or more, so registered with a count of 1 gives
     * false.
     */
    override fun hasConnections(): Boolean = registered && count >= 2

    /**
     * count is passed twice: once to pick the plural form, once to fill its placeholder.
     */
    override fun createItem(view: MvpView, errorHandler: ServiceErrorHandler) = SecuritySettingsItem(
        SecurityLevelKind.REGISTERED_APPS,
        view.getResourceString(R.string.registered_apps_item_title),
        view.getResourceString(R.string.registered_apps_item_content),
        au.com.afg.R.drawable.ic_one_ui_auth_24,
        0,
        hasConnections(),
        view.getQuantityString(R.plurals.registered_apps_item_pill, count, count)
    )
}
