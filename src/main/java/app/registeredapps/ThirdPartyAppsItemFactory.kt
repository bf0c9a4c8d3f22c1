/*
 * Each instance is built for one outcome of loading consents, either a count or an error, and
 * createItem picks the row from whichever was given. With an error the row carries an error
 * message and no pill. With a count the pill shows the count in its plural form, and the row is
 * completed only when the count is above zero.
 */
package app.registeredapps

import app.security.view.SecurityLevelKind
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler

/**
 * The third-party apps entry of the security settings list, built from the number of data sharing
 * consents, or from the error that stopped them loading.
 */
internal class ThirdPartyAppsItemFactory : SecuritySettingsItemFactory {

    /**
     * Stays 0 when the instance is built from an error.
     */
    private var count: Int = 0

    private var error: Throwable? = null

    constructor(throwable: Throwable) {
        error = throwable
    }

    constructor(count: Int) {
        this.count = count
    }

    /**
     * Only a positive count counts as having connections.
     */
    override fun hasConnections(): Boolean = count > 0

    override fun createItem(view: MvpView, errorHandler: ServiceErrorHandler) =
        if (error != null) {
            SecuritySettingsItem(
                securityItemType = SecurityLevelKind.THIRD_PARTY_APPS,
                title = view.getResourceString(R.string.third_party_apps_title),
                content = view.getResourceString(R.string.third_party_apps_content),
                icon = au.com.afg.R.drawable.ic_one_ui_share_24,
                error = view.getResourceString(R.string.error_showing_third_party_apps)
            )
        } else {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 3 picks the plural form and fills in 3.
            SecuritySettingsItem(
                securityItemType = SecurityLevelKind.THIRD_PARTY_APPS,
                title = view.getResourceString(R.string.third_party_apps_title),
                content = view.getResourceString(R.string.third_party_apps_content),
                icon = au.com.afg.R.drawable.ic_one_ui_share_24,
                isCompleted = hasConnections(),
                pill = view.getQuantityString(
                    R.plurals.third_party_apps_pill,
                    count,
                    count
                )
            )
        }
}
