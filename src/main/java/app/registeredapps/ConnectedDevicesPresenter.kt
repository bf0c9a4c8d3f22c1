/*
 * Shows the applications installed on one device and lets the user deregister some or all of them.
 * On attach it starts a token update, loads devices, picks the one whose deviceId equals
 * view.getCode(), and builds a header item plus one sorted row per application. Deregistration
 * first marks rows as processing, then calls the repository with the current token. It either
 * finishes in showSuccess, or hands an MFA step to the view, whose results arrive through
 * getMfaResult and reach the same success and error paths. The fields items, logoutRequired and
 * deactivatingDevice carry state between these callbacks, which are observed on uiScheduler.
 */
package app.registeredapps

import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ConnectedDeviceAppDetailsItem
import au.com.valrevan.banking.securitysettings.view.item.ConnectedDeviceDetailsHeaderItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.device.management.repository.model.Application
import au.com.valrevan.device.management.repository.model.Device
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.widget.ToastHelper
import analytics.AnalyticsTracker
import analytics.events.DeactivateAllDevicesEvent
import analytics.events.DeactivateDeviceEvent
import app.account.UserAccountManager
import app.auth.UserRepository
import app.error.BaseErrorHandler
import app.mfa.MfaActivityAction
import app.token.TokenProvider
import app.util.FormatUtils
import app.util.geoInfo
import app.security.view.MfaView
import device.repository.DeviceRepository
import io.reactivex.Scheduler
import com.gojuno.koptional.component1
import com.gojuno.koptional.toOptional

class ConnectedDevicesPresenter(
        private val deviceManagementRepository: DeviceRepository,
        private val userRepository: UserRepository,
        private val userAccountRepository: UserAccountManager,
        private val rsaRepository: TokenProvider,
        private val currentAppInstallId: String,
        private val errorHandler: BaseErrorHandler,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker)
    : SecuritySettingsPresenter() {

    /**
     * Set by deactivateApps when the install IDs include this app's own install; showSuccess then
     * resets accounts instead of reloading.
     */
    private var logoutRequired: Boolean = false
    /**
     * Picks the success message in showSuccess: true after onBack deregisters every row, false
     * after onBrowserSelected deregisters one.
     */
    private var deactivatingDevice: Boolean = false
    /**
     * Rows currently shown; handleError uses its emptiness to choose a title or a dialog, and
     * collectSelectedInstallIds reads IDs from it.
     */
    private var items: List<BaseItem<*, *>> = emptyList()

    /**
     * Does nothing when no view is attached, so no request is made.
     */
    private fun loadDevices() {
        view?.let { view ->
            deviceManagementRepository.getDevices()
                    .observeOn(uiScheduler)
                    .doOnSuccess { devices ->
                        if (devices.isEmpty()) {
                            // An empty list still flows on: firstOrNull then gives an empty
                            // optional and onSuccess closes the view.
                            view.showError()
                        }
                    }
                    .map { devices ->
                        devices.firstOrNull { it.deviceId == view.getCode() }.toOptional()
                    }
                    .doOnSubscribe {
                        view.showProgressBar()
                        view.showMfaPrompt()
                        view.hideContent()
                    }
                    .doFinally {
                        // doFinally runs after success or error, so refreshItems always clears
                        // processing flags on the current rows.
                        view.hideProgressBar()
                        refreshItems()
                    }
                    .subscribe(
                            analytics,
                            onError = { handleError(it) },
                            onSuccess = { (device) ->
                                if (device != null && device.applications.isNotEmpty()) {
                                    // A device is shown only when it is found and has at least one
                                    // application; otherwise closeView runs instead of showing a
                                    // header alone.
                                    view.showRetry()
                                    val items = buildDeviceItems(device, view)
                                    setItemsAndShow(items)
                                } else {
                                    closeView()
                                }
                            }
                    )
        }
    }

    private fun subscribeMfaRequest() {
        // With no view attached nothing is subscribed; completion of the MFA stream reloads the
        // device list.
        view?.getMfaResult()?.subscribe(
                analytics,
                onComplete = {
                    loadDevices()
                },
                onError = {
                    handleError(it)
                },
                onNext = {
                    when (it) {
                        is MfaRequestResult.Success -> showSuccess()
                        is MfaRequestResult.Fail -> handleError(it.getThrowable())
                        is MfaRequestResult.Cancel -> view?.hideProgressBar()
                        // Pending and SessionTimeout results change nothing here.
                        MfaRequestResult.Pending -> {
                        } // NoOp
                        MfaRequestResult.SessionTimeout -> {
                        }
                    }
                }
        )
    }

    /**
     * Case-insensitive match, so "DEV" and "Dev" both give the dev icon; any other build type gets
     * the default icon.
     */
    private fun getMobileBankingIcon(buildType: String) = when {
        buildType.equals("dev", ignoreCase = true) -> au.com.afg.R.drawable.ic_one_ui_mb_32_dev
        buildType.equals("beta", ignoreCase = true) -> au.com.afg.R.drawable.ic_one_ui_mb_32_beta
        else -> au.com.afg.R.drawable.ic_one_ui_mb_32
    }

    private fun getAuthenticatorIcon(buildType: String) = when {
        buildType.equals("dev", ignoreCase = true) -> au.com.afg.R.drawable.ic_one_ui_auth_32_dev
        buildType.equals("beta", ignoreCase = true) -> au.com.afg.R.drawable.ic_one_ui_auth_32_beta
        else -> au.com.afg.R.drawable.ic_one_ui_auth_32
    }

    /**
     * Substring match: any identifier containing "mbanking" gets the banking name, and unmatched
     * identifiers are shown raw.
     */
    private fun getAppDisplayName(appIdentifier: String, view: MvpView): String = when {
        appIdentifier.contains("mbanking") -> view.getResourceString(R.string.valrevan_banking_app_name)
        appIdentifier.contains("authenticator") -> view.getResourceString(R.string.valrevan_authenticator_app_name)
        else -> appIdentifier
    }

    /**
     * Anything without "mbanking" gets an authenticator icon, including identifiers that
     * getAppDisplayName shows raw.
     */
    private fun getAppIcon(application: Application): Int = when {
        application.appIdentifier.contains("mbanking") -> getMobileBankingIcon(application.buildType)
        else -> getAuthenticatorIcon(application.buildType)
    }

    private fun closeView() {
        view?.close()
    }

    /**
     * Rebuilds every app row with processing false; other items pass through unchanged.
     */
    private fun refreshItems() {
        items = items.map {
            (it as? ConnectedDeviceAppDetailsItem)?.let { item -> updateProcessing(item, false) } ?: it
        }
        setItemsAndShow(items)
        view?.showMfaError()
    }

    /**
     * Only rows whose installId is listed get processing true; for ["a"] over rows a and b, only a
     * changes.
     */
    private fun markAppsDeactivated(installIds: List<String>) {
        items = items.map {
            (it as? ConnectedDeviceAppDetailsItem)?.run {
                if (installIds.contains(installId)) updateProcessing(this, true) else this
            } ?: it
        }
        setItemsAndShow(items)
    }

    /**
     * Builds a new item from the old one's fields instead of changing it, so the view receives a
     * fresh list.
     */
    private fun updateProcessing(item: ConnectedDeviceAppDetailsItem, isProcessing: Boolean) =
            ConnectedDeviceAppDetailsItem(
                    item.item.installId,
                    item.item.appName,
                    item.item.appIcon,
                    item.item.lastAccessDate,
                    item.item.lastAccessLocation,
                    isProcessing
            )

    private fun setItemsAndShow(items: List<BaseItem<*, *>>) {
        this.items = items
        view?.showItems(this.items)
    }

    private fun showSuccess() {
        view?.let {
            // deactivatingDevice was set by whichever entry point started the request.
            val text = if (deactivatingDevice) {
                it.getResourceString(R.string.connected_device_device_deactivated)
            } else {
                it.getResourceString(R.string.connected_device_app_deactivated)
            }
            it.showDialog(text, ToastHelper.ToastType.SUCCESS)
        }

        // When this app's own install was deregistered, the default account's mac is read before
        // clearAll, a new default account is created, and that value goes to showValue.
        if (logoutRequired) {
            val defaultAccount = userAccountRepository.getDefaultAccount()
            val username = defaultAccount.mac
            userRepository.clearAll()
            userAccountRepository.hasAccount(defaultAccount.id)
            userAccountRepository.createAccount(makeDefault = true)
            view?.showValue(username)
        } else {
            loadDevices()
        }
    }

    private fun handleError(e: Throwable) {
        val errorMessage = errorHandler.getErrorMessage(e)
        // With no rows yet the error fills the screen; otherwise it appears as a dialog over the
        // existing list.
        if (items.isEmpty()) {
            view?.showMfaSuccess()
            view?.showTitle(errorMessage)
        } else {
            view?.showDialog(errorMessage, ToastHelper.ToastType.ERROR)
        }
        refreshItems()
    }

    /**
     * The token update is not awaited; loadDevices and the MFA subscription start right away.
     */
    override fun onAttach(view: MfaView) {
        super.onAttach(view)
        // Update token
        rsaRepository.updateToken(view.getActivity())
                .subscribe(analytics)

        loadDevices()
        subscribeMfaRequest()
    }

    override fun onClose() = closeView()

    /**
     * Deregisters every app row currently in items, not a user-chosen subset.
     */
    override fun onBack() {
        deactivatingDevice = true
        deactivateApps(collectSelectedInstallIds())
        analytics.trackEvent(DeactivateAllDevicesEvent)
    }

    override fun onBrowserSelected(installId: String) {
        deactivatingDevice = false
        deactivateApps(listOf(installId))
        analytics.trackEvent(DeactivateDeviceEvent)
    }

    override fun onResume4() {
        loadDevices()
    }

    override fun refresh() {
        loadDevices()
    }

    /**
     * Returns the install IDs of all app rows; the header item is skipped by filterIsInstance.
     */
    private fun collectSelectedInstallIds() = items.filterIsInstance<ConnectedDeviceAppDetailsItem>().map { it.installId }

    private fun buildDeviceItems(device: Device, view: MvpView) =
            listOf<BaseItem<*, *>>(ConnectedDeviceDetailsHeaderItem(device.readableName)) + buildAppItems(device, view)

    private fun buildAppItems(device: Device, view: MvpView) =
            device.applications
                    .sortedWith(ApplicationOrderComparator())
                    .map {
                        val iconId = getAppIcon(it)
                        val value = when (it.installId) {
                            // The row for this install shows the active-session text in place of
                            // its last access date.
                            currentAppInstallId -> view.getResourceString(R.string.connected_device_active_session)
                            else -> with(FormatUtils) { it.lastAccess.formatServerDate() }
                        }
                        // A missing access location becomes an empty string, and each new row
                        // starts with processing false.
                        ConnectedDeviceAppDetailsItem(
                                it.installId,
                                getAppDisplayName(it.appIdentifier, view),
                                iconId,
                                value,
                                it.lastAccessLocation?.geoInfo?.summary ?: "",
                                false
                        )
                    }

    private fun deactivateApps(installIds: List<String>) {
        // Computed before the request starts so that showSuccess can read it when the call
        // completes.
        logoutRequired = installIds.contains(currentAppInstallId)
        deviceManagementRepository.deregister(installIds, rsaRepository.getToken())
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // Rows are marked as processing when the call is subscribed, before any
                    // response arrives.
                    markAppsDeactivated(installIds)
                    view?.showMfaPrompt()
                }.subscribe(
                        analytics,
                        onError = {
                            if (it is MfaActivityAction) {
                                // An MfaActivityAction error hands activityId and mfaAction to the
                                // view; the outcome later comes back through getMfaResult.
                                view?.showPair(it.activityId, it.mfaAction)
                            } else {
                                handleError(it)
                            }
                        },
                        onComplete = { showSuccess() }
                )
    }

    /**
     * Orders applications by type only: mbanking ranks 0, authenticator 1, anything else 3;
     * sortedWith is stable, so equal ranks keep the repository's order.
     */
    class ApplicationOrderComparator : Comparator<Application> {

        override fun compare(o1: Application, o2: Application): Int {

            val typeRank1 = if (o1.appIdentifier.contains("mbanking")) {
                0 // Mobile Banking first
            } else if (o1.appIdentifier.contains("authenticator")) {
                1 // Authenticator second
            } else {
                3
            }

            val typeRank2 = if (o2.appIdentifier.contains("mbanking")) {
                0 // Mobile Banking first
            } else if (o2.appIdentifier.contains("authenticator")) {
                1 // Authenticator second
            } else {
                3
            }
            // Example: authenticator against mbanking gives 1.compareTo(0), a positive result, so
            // mbanking sorts first.
            return typeRank1.compareTo(typeRank2)
        }
    }
}
