package app.registeredapps

import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler

/**
 * One step of the security settings list: whether it is done, and the row that shows it.
 */
interface SecuritySettingsItemFactory {
    fun hasConnections(): Boolean

    fun createItem(view: MvpView, errorHandler: ServiceErrorHandler): SecuritySettingsItem
}
