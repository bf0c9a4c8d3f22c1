/*
 * Builds the connected-devices row for the security settings list from either a failure or a
 * device count, so callers get one item however the count lookup ended. The constructor used
 * decides which of the two item shapes createItem returns.
 */
package app.registeredapps

import app.security.view.SecurityLevelKind
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler

internal class ConnectedDevicesState : SecuritySettingsItemFactory {

    private var count: Int = 0

    private var error: Throwable? = null

    /**
     * Leaves count at 0, so hasConnections reports false for a failed state.
     */
    constructor(throwable: Throwable) {
        error = throwable
    }

    constructor(count: Int) {
        this.count = count
    }

    override fun hasConnections(): Boolean = count > 0

    /**
     * A non-null error wins: the item carries an error string and has no pill or completion flag.
     * Otherwise the count drives both; for example, count 3 gives isCompleted true and a plural
     * pill formatted with 3, while count 0 gives isCompleted false.
     */
    override fun createItem(view: MvpView, errorHandler: ServiceErrorHandler) =
        if (error != null) {
            SecuritySettingsItem(
                securityItemType = SecurityLevelKind.CONNECTED_DEVICES,
                title = view.getResourceString(R.string.connected_devices_title),
                content = view.getResourceString(R.string.connected_devices_content),
                icon = au.com.afg.R.drawable.ic_one_ui_mobile_24,
                error = view.getResourceString(R.string.error_showing_devices)
            )
        } else {
            SecuritySettingsItem(
                securityItemType = SecurityLevelKind.CONNECTED_DEVICES,
                title = view.getResourceString(R.string.connected_devices_title),
                content = view.getResourceString(R.string.connected_devices_content),
                icon = au.com.afg.R.drawable.ic_one_ui_mobile_24,
                isCompleted = hasConnections(),
                pill = view.getQuantityString(
                    R.plurals.connected_devices_pill,
                    count,
                    count
                )
            )
        }

}
