/*
 * Turns a security level name into one settings item. Only the exact string "Standard" counts as
 * having no connections; any other value marks the item completed and selects
 * SECURITY_LEVEL_STANDARD_REMOVED. The level string itself is shown unchanged as the pill.
 */
package app.registeredapps

import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto
import app.security.view.SecurityLevelKind

class SecurityLevelItemProvider(
    @SecurityPreferenceDto.Companion.SecurityLevelName val securityLevel: String
) : SecuritySettingsItemFactory {

    /**
     * Exact, case-sensitive comparison: "standard" or an empty string counts as having
     * connections.
     */
    override fun hasConnections(): Boolean = securityLevel != "Standard"

    override fun createItem(view: MvpView, errorHandler: ServiceErrorHandler) = SecuritySettingsItem(
            securityItemType = if (securityLevel == "Standard") {
                SecurityLevelKind.SECURITY_LEVEL
            } else {
                SecurityLevelKind.SECURITY_LEVEL_STANDARD_REMOVED
            },
            title = view.getResourceString(R.string.security_level_title),
            content = view.getResourceString(R.string.security_level_content),
            icon = au.com.afg.R.drawable.ic_one_ui_lock_24,
            isCompleted = hasConnections(),
            pill = securityLevel
    )
}
