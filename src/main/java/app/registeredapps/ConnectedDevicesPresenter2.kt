/*
 * Loads the device list when the presenter is attached, retried or refreshed, and turns it into
 * one header row plus one summary row per device. The loaded devices and the built rows are both
 * kept. A tapped row is matched back to its device through the devices, and the rows decide
 * whether a failed load shows a full-screen message or a snackbar. Each load hides the content and
 * shows progress on subscribe, then hides progress when it ends, whether it succeeds or fails.
 */
package app.registeredapps

import analytics.AnalyticsTracker
import app.error.BaseErrorHandler
import app.security.view.AppsView
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ConnectedDeviceSummaryItem
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsGeneralHeaderItem
import au.com.valrevan.device.management.repository.model.Device
import au.com.valrevan.telrario.item.BaseItem
import device.DeviceId
import device.repository.DeviceRepository
import io.reactivex.Scheduler

/**
 * The connected devices list: one row per device, this device marked, and a header that links to
 * the login history. A row opens that device's manage screen.
 */
class ConnectedDevicesPresenter2(
    private val deviceManagementRepository: DeviceRepository,
    private val deviceId: DeviceId,
    private val errorHandler: BaseErrorHandler,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : SecuritySettingsPresenter2() {

    /**
     * The last loaded devices, searched by id when a row is tapped.
     */
    private var devices: List<Device> = emptyList()

    /**
     * The rows last shown. They stay empty until the first successful load, which is what makes
     * showError put the message in the title.
     */
    private var items: List<BaseItem<*, *>> = emptyList()

    override fun onAttach(view: AppsView) {
        super.onAttach(view)
        loadDevices()
    }

    override fun onClose() {
        view?.close()
    }

    override fun onLoginHistorySelected() {
        // The login history action only shows the view's empty state.
        view?.showEmptyState()
    }

    override fun onConnectedDeviceSelected(deviceId: String) {
        // An id that is not in the last loaded list is ignored.
        val device = devices.firstOrNull { it.deviceId == deviceId } ?: return
        view?.showAppPair(device.deviceId, device.model)
    }

    override fun showRetry() {
        loadDevices()
    }

    override fun refresh() {
        loadDevices()
    }

    private fun loadDevices() {
        deviceManagementRepository.getDevices()
            .observeOn(uiScheduler)
            .doOnSubscribe {
                view?.hideContent()
                view?.showProgressBar()
            }
            .doFinally { view?.hideProgressBar() }
            .subscribe(
                analytics,
                onError = { showError(it) },
                onSuccess = { showDevices(it) }
            )
    }

    private fun showDevices(devices: List<Device>) {
        // Without an attached view nothing is stored, so devices and items keep their earlier
        // values.
        val view = view ?: return
        this.devices = devices
        // A device is marked as this one when any of its applications has an installId equal to
        // this device's id. The last argument is how many applications the device has.
        items = listOf<BaseItem<*, *>>(
            SecuritySettingsGeneralHeaderItem(view.getResourceString(R.string.connected_devices_header_message))
        ) + devices.map { device ->
            ConnectedDeviceSummaryItem(
                device.deviceId,
                device.model,
                device.readableName,
                device.applications.any { it.installId == deviceId.deviceId },
                device.applications.size
            )
        }
        view.showItems(items)
    }

    /**
     * With nothing listed the error takes the screen; otherwise a snackbar keeps the list.
     */
    private fun showError(e: Throwable) {
        val message = errorHandler.getErrorMessage(e)
        if (items.isEmpty()) {
            view?.showTitle(message)
        } else {
            view?.showSnackbar(message)
        }
    }
}
