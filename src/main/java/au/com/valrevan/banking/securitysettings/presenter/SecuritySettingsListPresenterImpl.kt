/*
 * Presents a tabbed list of security settings: attaching a view records one screen view, builds
 * that tab's items from RxJava Singles, adds a QR code entry and dividers, and delivers the list
 * on the UI scheduler. The password-date, consent-count and device-count sources each turn their
 * own failure into an error-carrying factory, so one failing source still lets the zip succeed.
 * Item clicks log an analytics event and then either fetch the password state or ask the view to
 * open that level. Each method reads the base class's view when it runs, and when that view is
 * null, loads do nothing or produce empty lists.
 */
package au.com.valrevan.banking.securitysettings.presenter

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import analytics.events.ClickConnectedDevicesEvent
import analytics.events.ClickConnectedThirdPartyAppsEvent
import analytics.events.ClickBrandAppsEvent
import analytics.events.ClickSecuritySetUpEvent
import analytics.events.ClickTrustedBrowsersEvent
import analytics.events.ClickUpdatePasswordEvent
import analytics.events.ShowAuthenticatorQrCodeEvent
import app.auth.UserRepository
import app.error.BaseErrorHandler
import app.notification2.NotificationRepository
import app.registeredapps.ConnectedDevicesState
import app.registeredapps.LastUpdatedItemFactory
import app.registeredapps.SecurityLevelItemProvider
import app.registeredapps.SecuritySettingsBasePresenter2
import app.registeredapps.SecuritySettingsItemFactory
import app.registeredapps.ThirdPartyAppsItemFactory
import app.registeredapps.TrustedBrowsersItemFactory
import app.security.view.PasswordStateView
import app.security.view.RecommendationTab
import app.security.view.SecurityLevelKind
import app.time.TimeSource
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.DividerItem
import authenticator.AuthAppProvider
import cdr.CdrRepository
import device.repository.DeviceRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import securitysettings.data.SecuritySettingsDataSource

internal class SecuritySettingsListPresenterImpl(
    notificationRepository: NotificationRepository,
    deviceManagementRepository: DeviceRepository,
    securitySettingsRepository: SecuritySettingsDataSource,
    kronosRepository: TimeSource,
    private val userRepository: UserRepository,
    cdrRepository: CdrRepository,
    private val authenticatorSetupRepository: AuthAppProvider,
    private val errorHandler: BaseErrorHandler,
    private val showThirdPartyApps: Boolean,
    private val enabled: Boolean,
    private val showCdrConnections: Boolean,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : SecuritySettingsBasePresenter2(notificationRepository, securitySettingsRepository, authenticatorSetupRepository) {
    /**
     * Takes only the first user emission; an empty stream, a repository error, or a null or blank
     * last-change date all end in onErrorReturn, which builds the error form of the factory
     * instead of failing.
     */
    private val lastUpdated: Single<LastUpdatedItemFactory> =
        userRepository.getUser().firstElement().toSingle()
            .map { user ->
                val lastPasswordChange = user.lastPasswordChange
                if (lastPasswordChange.isNullOrBlank()) {
                    throw NoPasswordLastUpdateDateException()
                }
                // The time source is passed as a function, not as a value, so the factory reads
                // the clock itself rather than getting a time fixed at this point.
                LastUpdatedItemFactory(user.lastPasswordChange ?: "") { kronosRepository.nowMillis() }
            }
            .onErrorReturn { LastUpdatedItemFactory(it) }

    /**
     * Only the number of consents is kept; a failed request becomes an error factory, just like
     * the other sources.
     */
    private val thirdPartyApps: Single<ThirdPartyAppsItemFactory> =
        cdrRepository.getConsents()
            .map { ThirdPartyAppsItemFactory(it.size) }
            .onErrorReturn { ThirdPartyAppsItemFactory(it) }

    /**
     * Only the device count is kept, and an error becomes an error-carrying state rather than a
     * failed Single.
     */
    private val connectedDevices: Single<ConnectedDevicesState> =
        deviceManagementRepository.getDevices()
            .map { ConnectedDevicesState(it.size) }
            .onErrorReturn { ConnectedDevicesState(it) }

    /**
     * Holds the password-state request so subscribePasswordState can check it before starting
     * another one.
     */
    private var subscription: Disposable? = null

    /**
     * Only the latest tab load is held here; loadItems disposes the previous load before it
     * replaces this.
     */
    private var itemsSubscription: Disposable? = null

    /**
     * Stays true for the life of this presenter, so later attaches, even on another tab, report no
     * further screen view.
     */
    private var trackedScreen: Boolean = false

    /**
     * Puts a divider after every item, including the last one, so three items become six entries.
     */
    private fun addDividers(list: List<BaseItem<*, *>>): List<BaseItem<*, *>> {
        return list.map { item ->
            listOf<BaseItem<*, *>>(item, DividerItem(DividerItem::class.java.simpleName, R.dimen.security_settings_item_content_margin_start))
        }.flatten()
    }

    /**
     * Without a view this yields an empty list. With one, the input [security level "Ultimate",
     * trusted browsers, devices] becomes [security level, devices], and the trusted-browser entry
     * is kept when no level is "Ultimate".
     */
    private fun filterRawData(rawData: Single<List<SecuritySettingsItemFactory>>): Single<List<SecuritySettingsItemFactory>> {
        if (view != null) {
            return rawData.map { rawDataList ->
                // Trusted browser entries are dropped once a security level is "Ultimate"
                val hasUltimate = rawDataList.any { item ->
                    item is SecurityLevelItemProvider && item.securityLevel == "Ultimate" }
                rawDataList.filterNot { item ->
                    item is TrustedBrowsersItemFactory && hasUltimate }
            }
        } else {
            return Single.just(emptyList())
        }
    }

    private fun subscribePasswordState() {
        // Skips a new request while the previous one is still held, so repeated clicks don't stack
        // password-state calls.
        if (!subscription.isSubscribed()) {
            val passwordState = userRepository.getPasswordState()
                .observeOn(uiScheduler)
            // The disposable is registered with the base presenter and also stored in
            // subscription, and that stored value is what the guard above checks.
            addSubscription(passwordState.subscribe(analytics,
                onError = { throwable -> view?.showSnackbar(errorHandler.getErrorMessage(throwable)) },
                onSuccess = { state -> view?.showPasswordState(state) }).also { subscription = it })
        }
    }

    /**
     * The screen name comes from whichever tab the view reports on the first call only.
     */
    private fun trackScreenOnce(view: PasswordStateView) {
        if (!trackedScreen) {
            val analyticsScreenView: AnalyticsScreenView = when (view.getTab()) {
                RecommendationTab.RECOMMENDATIONS ->
                        AnalyticsScreenView("Security settings recommendation")
                RecommendationTab.COMPLETED_STEPS ->
                        AnalyticsScreenView("Security settings steps taken")
                RecommendationTab.OTHER_OPTIONS ->
                        AnalyticsScreenView("Security settings other options")
            }
            analytics.trackScreenView(analyticsScreenView)
            trackedScreen = true
        }
    }

    private fun getSecurityItems(): Single<List<SecuritySettingsItem>> {
        // Zips two or three sources in a fixed order: last update, devices, then third-party apps
        // when showCdrConnections is set. Third-party entries are then dropped unless
        // showThirdPartyApps is true, so with CDR on and third-party off, consents are still
        // requested and then discarded.
        val rawData = Single.zip(listOf<Single<out SecuritySettingsItemFactory>>(lastUpdated, connectedDevices) +
            (if (showCdrConnections) listOf(thirdPartyApps) else emptyList())) { results -> results.toList() as List<SecuritySettingsItemFactory> }
            .map { securityRawDataList -> securityRawDataList.filter { item -> showThirdPartyApps || item !is ThirdPartyAppsItemFactory } }
        // No connection flag is passed, so every factory on this tab becomes an item.
        return createItems(rawData)
    }

    private fun getCompletedStepItems(filterConnected: Boolean): Single<List<SecuritySettingsItem>> {
        // Passing true keeps only the steps whose hasConnections() is true.
        return createItems(observeSecurityStepList(), filterConnected)
    }

    private fun getRecommendationItems(): Single<List<SecuritySettingsItem>> {
        // Applies the "Ultimate" filter first, then keeps only the steps without connections.
        return createItems(filterRawData(observeSecurityStepList()), false)
    }

    private fun createItems(
        rawData: Single<List<SecuritySettingsItemFactory>>,
        filterConnected: Boolean? = null
    ): Single<List<SecuritySettingsItem>> {
        // The view is captured once, so every item in this mapping is built against the same view
        // instance.
        val retrievedView = view
        return if (retrievedView != null) {
            rawData.map { rawDataList ->
                rawDataList
                .filter { filterConnected == null || it.hasConnections() == filterConnected }
                .map { it.createItem(retrievedView, errorHandler) }
            }
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Does nothing when no view is attached, so no progress bar or subscription is started.
     */
    private fun loadItems(tab: RecommendationTab) {
        val retrievedView = view
        if (retrievedView != null) {
            val securitySettingsItems = when (tab) {
                RecommendationTab.RECOMMENDATIONS -> getRecommendationItems()
                RecommendationTab.COMPLETED_STEPS -> getCompletedStepItems(true)
                RecommendationTab.OTHER_OPTIONS -> getSecurityItems()
            }

            val items = securitySettingsItems
                .map { list ->
                    val listItems = list.toMutableList<BaseItem<*, *>>()
                    // Built for every tab but added only where the when below allows, and Other
                    // options never gets it.
                    val qrCodeItem = SecuritySettingsItem(
                        SecurityLevelKind.QR_CODE,
                        "QR code",
                        "Activate Acme Authenticator by scanning QR code",
                        R.drawable.ic_qrcode_black
                    )
                    when (tab) {
                        RecommendationTab.RECOMMENDATIONS -> {
                            // The QR code option is only offered next to a security level recommendation
                            val hasSecurityLevel = list.firstOrNull { item ->
                                setOf(SecurityLevelKind.SECURITY_LEVEL, SecurityLevelKind.SECURITY_LEVEL_STANDARD_REMOVED)
                                    .contains(item.item.securityItemType)
                            } != null
                            if (hasSecurityLevel) {
                                listItems.add(qrCodeItem)
                            }
                        }
                        RecommendationTab.COMPLETED_STEPS -> {
                            listItems.add(qrCodeItem)
                        }
                        else -> {}
                    }
                    // Dividers are added after the QR item, so the QR item also gets a trailing
                    // divider.
                    addDividers(listItems).toList()
                }
                .doOnSubscribe { retrievedView.showProgressBar() }
                .observeOn(uiScheduler)
                .doFinally { retrievedView.hideProgressBar() }
            // Disposing first stops a slower, earlier load from delivering its items over this
            // one.
            itemsSubscription?.dispose()
            // On error the progress bar is hidden directly as well, before the snackbar and error
            // state are shown.
            itemsSubscription = items.subscribe(analytics,
                onError = { throwable ->
                    retrievedView.hideProgressBar()
                    retrievedView.showSnackbar(errorHandler.getErrorMessage(throwable))
                    retrievedView.showError()
                },
                onSuccess = { itemsList ->
                    if (itemsList.isEmpty()) {
                        // The list is empty only when the tab produced no items and no QR item was
                        // added, for example a recommendations tab with no security level entry.
                        // The empty list is still passed to showItems.
                        retrievedView.showError()
                    }
                    retrievedView.hideProgressBar()
                    retrievedView.showItems(itemsList)
                })
        }
    }

    /**
     * loadItems reads the base class's view, so the base attach runs before tracking and loading.
     */
    override fun onAttach(view: PasswordStateView) {
        super.onAttach(view)
        trackScreenOnce(view)
        loadItems(view.getTab())
    }

    override fun onCloseClicked() {
        val retrievedView = view
        if (retrievedView != null) {
            val recommendationView = retrievedView
            // The event name follows the tab the view reports when close is pressed, and closing
            // is skipped when no view is attached.
            val analyticsEventName: String = when (recommendationView.getTab()) {
                RecommendationTab.RECOMMENDATIONS ->
                        "security_settings_recommendation_close"
                RecommendationTab.COMPLETED_STEPS ->
                        "security_settings_steps_taken_close"
                RecommendationTab.OTHER_OPTIONS ->
                        "security_settings_other_options_close"
            }
            analytics.trackEvent(AnalyticsEvent(analyticsEventName))
            retrievedView.close()
        }
    }

    /**
     * Returns the flag given at construction and never recomputes it.
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun onItemSelected(itemType: SecurityLevelKind) {
        // Both security level kinds report the same setup click event, and every other kind has
        // its own event.
        val event: AnalyticsEvent = when (itemType) {
            SecurityLevelKind.SECURITY_LEVEL,
            SecurityLevelKind.SECURITY_LEVEL_STANDARD_REMOVED -> ClickSecuritySetUpEvent()
            SecurityLevelKind.REGISTERED_BROWSERS -> ClickTrustedBrowsersEvent()
            SecurityLevelKind.REGISTERED_APPS -> ClickBrandAppsEvent()
            SecurityLevelKind.UPDATE_PASSWORD -> ClickUpdatePasswordEvent()
            SecurityLevelKind.THIRD_PARTY_APPS -> ClickConnectedThirdPartyAppsEvent()
            SecurityLevelKind.CONNECTED_DEVICES -> ClickConnectedDevicesEvent()
            SecurityLevelKind.QR_CODE -> ShowAuthenticatorQrCodeEvent()
        }
        analytics.trackEvent(event)

        // A password update does not navigate. It requests the password state, and the view shows
        // the result or an error snackbar.
        if (itemType == SecurityLevelKind.UPDATE_PASSWORD) {
            subscribePasswordState()
        } else {
            val presenterView = view
            presenterView?.showSecurityLevel(itemType)
        }
    }

    /**
     * Reloads the current tab, which disposes any load still in progress.
     */
    override fun resetSelection() {
        val retrievedView = view
        if (retrievedView != null) {
            loadItems(retrievedView.getTab())
        }
    }

    /**
     * Thrown only inside the lastUpdated mapping and caught by its onErrorReturn, so it does not
     * reach subscribers.
     */
    class NoPasswordLastUpdateDateException : RuntimeException()

    companion object
}
