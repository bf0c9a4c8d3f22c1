/*
 * Drives a paged login-history list: a PaginationLoader pulls 50-record pages from a
 * LoginHistoryLoader, and the inner callback turns each LoginHistoryDetails into a list item,
 * header or footer. On attach, the presenter subscribes to the loader's item stream, then fetches
 * all device records and only after storing them requests the first page, so device titles can use
 * registered device names. selectedIndex and devices are shared between the presenter's click
 * handlers and the callback. Refresh clears the selection so it is recomputed as rows are rebuilt.
 */
package app.registeredapps

import app.error.BaseErrorHandler
import app.security.view.ProgressView
import app.util.FormatUtils
import app.util.geoInfo
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem.PositionType
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryHeaderItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.device.management.repository.model.Device
import au.com.valrevan.pagination.PaginationLoader
import au.com.valrevan.pagination.PaginationLoader.LayoutManager
import au.com.valrevan.repository.securitysettings.model.LoginHistoryDetails
import au.com.valrevan.transaction.view.item.FooterErrorItem
import au.com.valrevan.transaction.view.item.FooterLoadingItem
import au.com.valrevan.widget.ToastHelper.ToastType
import analytics.AnalyticsTracker
import device.repository.DeviceRepository
import securitysettings.data.SecuritySettingsDataSource
import io.reactivex.Scheduler

class LoginHistoryPresenter(
    private val securitySettingsRepository: SecuritySettingsDataSource,
    private val deviceManagementRepository: DeviceRepository,
    private val currentAppInstallId: String,
    private val errorHandler: BaseErrorHandler,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : ConnectedDevicesPresenter3() {
    /**
     * Index of the row for the current app install, or NO_SELECTION (-1) until createItem finds
     * one; only the first match is kept.
     */
    private var selectedIndex = -1
    /**
     * Filled by watchLoginHistory and read by buildDeviceTitle to match login records to
     * registered devices by install ID.
     */
    private val devices = mutableListOf<Device>()

    private val securitySettingsSource by lazy {
        LoginHistoryLoader(securitySettingsRepository)
    }
    private val loaderCallback by lazy {
        LoginHistoryLoaderCallback()
    }
    /**
     * Created lazily on first use, after the callback and data source it needs; each page requests
     * 50 records.
     */
    private val paginationLoader by lazy {
        PaginationLoader(
                pageSize = 50,
                dataSource = securitySettingsSource,
                layoutManager = loaderCallback,
                uiScheduler = uiScheduler
        )
    }

    private fun closeView() {
        view?.close()
    }

    private fun showError(error: Throwable) {
        view?.showDialog(errorHandler.getErrorMessage(error), ToastType.ERROR)
    }

    override fun onCloseClicked() {
        closeView()
    }

    override fun onRetryClicked() {
        paginationLoader
                .loadNextPage()
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    override fun onRefreshClicked() {
        paginationLoader
                .refresh()
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // Cleared at subscription so createItem can pick the current install's row
                    // afresh from the reloaded records.
                    selectedIndex = NO_SELECTION
                }
                .doFinally {
                    view?.hideProgressBar()
                }
                .subscribe(analytics)
    }

    override fun onRevokeAllClicked() {
        // Ignores the click while a page is in flight, after an error, or when no pages remain, so
        // a page is never requested twice or past the end.
        if (paginationLoader.isLoading || paginationLoader.hasError() || !paginationLoader.hasMorePages()) {
            return
        }

        paginationLoader
                .loadNextPage()
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    override fun onAttach(view: ProgressView) {
        super.onAttach(view)
        watchLoginHistory()
    }

    private fun watchLoginHistory() {
        // Each emitted list replaces the shown items; an error in the stream is shown as an error
        // dialog.
        paginationLoader
                .observeItems()
                .observeOn(uiScheduler)
                .doFinally {
                    view?.hideProgressBar()
                }
                .subscribe(analytics = analytics, onError = {
                    showError(it)
                }, onNext = {
                    view?.showItems(it)
                })

        // Device records are fetched unfiltered and stored before the first page loads, because
        // buildDeviceTitle looks up device names in them.
        deviceManagementRepository
                .getDevices(onlyVerified = false)
                .flatMapCompletable {
                    devices.clear()
                    devices.addAll(it)
                    // If getDevices fails, this line is never reached and no page is requested
                    // here.
                    paginationLoader.loadNextPage()
                }
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .doFinally {
                    view?.hideProgressBar()
                }
                .subscribe(analytics)
    }

    /**
     * Supplies PaginationLoader with the rows around the records: a header placeholder, a loading
     * or error footer, and one item per record.
     */
    internal inner class LoginHistoryLoaderCallback : LayoutManager<LoginHistoryDetails> {
        override fun buildPlaceholderItems(isFirstLoad: Boolean, data: Any?): List<BaseItem<*, *>> {
            return listOf(LoginHistoryHeaderItem())
        }

        override fun buildLoadingItems(anchor: Any?): List<BaseItem<*, *>> {
            return when (anchor) {
                // No anchor means nothing is listed yet, so no loading footer is added; with an
                // anchor, the footer also needs an attached view for its text.
                null -> emptyList()
                else ->
                    when (view) {
                        null -> emptyList()
                        else -> listOf(FooterLoadingItem(view!!.getResourceString(R.string.login_history_footer_loading)))
                    }
            }
        }

        override fun buildErrorItems(error: Throwable, anchor: Any?): List<BaseItem<*, *>> {
            return listOf(FooterErrorItem(errorHandler.getErrorMessage(error)))
        }

        override fun buildFooterItems(anchor: Any?): List<BaseItem<*, *>> {
            return emptyList()
        }

        override fun createItem(
            dataItem: LoginHistoryDetails,
            index: Int,
            maxCount: Int,
            anchorPosition: Int,
            anchor: BaseItem<*, *>?
        ): BaseItem<*, *> {
            // Example: with anchorPosition 0 and maxCount 50, index 49 is the last item; with
            // maxCount 1, index 0 is both first and last, giving THE_ONLY_ONE_ITEM.
            val isLastItem = index + 1 == anchorPosition + maxCount
            val positionType = when {
                index == 0 && isLastItem -> PositionType.THE_ONLY_ONE_ITEM
                index == 0 && !isLastItem -> PositionType.FIRST_ITEM
                index > 0 && isLastItem -> PositionType.LAST_ITEM
                index > 0 && !isLastItem -> PositionType.IN_BETWEEN_ITEM
                else -> PositionType.IN_BETWEEN_ITEM
            }

            // Marks the first record from this app install; later matches keep the earlier index
            // until a refresh resets it.
            if (selectedIndex == NO_SELECTION && dataItem.installId == currentAppInstallId) {
                selectedIndex = index
            }

            // An existing item is reused while its position type is unchanged
            return if (anchor != null && (anchor as LoginHistoryDetailsItem).positionType == positionType) {
                anchor
            } else {
                // A new item is built when there is no anchor or its position type changed, such
                // as a former last item that now has records after it; a reused item keeps its
                // earlier text and selection flag.
                val deviceTitle = buildDeviceTitle(dataItem)
                // The record's template receives the app display name as its format argument.
                val eventDescription = String.format(dataItem.eventDescriptionTemplate, getAppDisplayName())
                val accessDate = with(FormatUtils) { dataItem.accessDate.formatServerDate() }
                val accessLocation = dataItem.accessLocation.geoInfo.summary
                LoginHistoryDetailsItem(deviceTitle, eventDescription, accessDate, accessLocation, selectedIndex == index, positionType)
            }
        }

        private fun buildDeviceTitle(element: LoginHistoryDetails): String {
            // Matches a device when any of its applications shares the record's install ID; null
            // when no stored device has it.
            val device = devices.find { it.applications.any { app -> app.installId == element.installId } }
            // Only Mobile records use registered device data, falling back to the record's own
            // name and type; other channels use the record's values as they are.
            val deviceName = if (element.channel == "Mobile") {
                device?.readableName ?: element.deviceName
            } else {
                element.deviceName
            }
            val deviceType = if (element.channel == "Mobile") {
                device?.model ?: element.deviceType
            } else {
                element.deviceType
            }

            // For non-Mobile records the type is wrapped in the trusted-browsers string; without
            // an attached view both this and the generic label are empty.
            val duplicateDeviceType = view?.let {
                if (element.channel == "Mobile") {
                    deviceType
                } else {
                    it.getResourceString(R.string.trusted_browsers_friendly_name, deviceType)
                }
            } ?: ""

            val type = view?.let {
                if (element.channel == "Mobile") {
                    it.getResourceString(R.string.security_settings_other_device)
                } else {
                    it.getResourceString(R.string.security_settings_other_browser)
                }
            } ?: ""

            // Example: a Mobile record with name "Work phone" and model "Pixel 7" gives "Work
            // phone - Pixel 7"; with no name it is just "Pixel 7"; with neither, the generic
            // other-device label.
            return when {
                deviceName.isNotEmpty() && deviceType.isNotEmpty() -> "$deviceName - $duplicateDeviceType"
                deviceName.isNotEmpty() && deviceType.isEmpty() -> "$deviceName - $type"
                deviceName.isEmpty() && deviceType.isNotEmpty() -> duplicateDeviceType
                else -> type
            }
        }

        private fun getAppDisplayName(): String {
            // Returns an empty string when no view is attached, and that empty string is then
            // passed to the template.
            return view?.getResourceString(au.com.afg.R.string.app_display_name)
                    ?.replace("Example Mobile Banking", "Mobile Banking") ?: ""
        }
    }

    companion object {
        /**
         * Equals selectedIndex's initial value, so a new presenter starts with nothing selected.
         */
        private const val NO_SELECTION = -1
    }
}
