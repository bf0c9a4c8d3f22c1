/*
 * Sets the presenter contract for a device list shown in an ItemListView: confirmation dialogs,
 * deregistering selected install ids, toggling rows and reloading.
 */
package devicemanagement

import au.com.valrevan.mvp.Presenter
import itemlist.ItemListView

abstract class DeviceListPresenter : Presenter<ItemListView>() {
    abstract fun verifyInstallIds(installIds: MutableList<String>)
    abstract fun showDeactivateDialog(installIds: MutableList<String>)
    abstract fun showActivateDialog(installIds: MutableList<String>)
    abstract fun onDeviceToggled(deviceId: String, isActive: Boolean)
    abstract fun onRefresh()
    abstract fun onRetry()
}
