/*
 * Loads the registered browsers and shows them either as a header plus one summary per browser
 * type, or as a single empty-state item when none are registered. Attaching triggers the first
 * load, and retry and revoke-all reload the same way. Each load hides content and shows progress
 * on subscribe, then hides progress when it terminates. Results are observed on the ui scheduler,
 * where they either replace the item list or show an error. The last list shown, kept in
 * browserItems, decides whether an error appears as the title or as a snackbar.
 */
package app.registeredapps

import app.error.BaseErrorHandler
import app.security.view.SecuritySettingsView
import app.util.FormatUtils.formatServerDate
import app.util.geoInfo
import analytics.AnalyticsTracker
import analytics.events.TrustedBrowserLoginHistoryEvent
import analytics.events.TrustedBrowserManageEvent
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsEmptyItem
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsGeneralHeaderItem
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowsersSummaryItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowser
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowserList
import io.reactivex.Scheduler
import securitysettings.data.SecuritySettingsDataSource

class TrustedBrowsersPresenter(private val securitySettingsRepository: SecuritySettingsDataSource,
                               private val errorHandler: BaseErrorHandler,
                               private val uiScheduler: Scheduler,
                               private val analytics: AnalyticsTracker) : TrustedBrowsersPresenter2() {

    override fun onBackClicked() {
        view?.close()
    }

    /**
     * Stays empty until a load succeeds with a view attached. Errors before then therefore replace
     * the title instead of showing a snackbar over existing items.
     */
    private var browserItems: List<BaseItem<*, *>> = emptyList()

    override fun onRevokeClicked(browserType: String) {
        view?.showFormMessage(browserType)
        analytics.trackEvent(TrustedBrowserManageEvent)
    }

    override fun onRefreshClicked() {
        view?.showEmptyState()
        analytics.trackEvent(TrustedBrowserLoginHistoryEvent)
    }

    override fun onRevokeAllClicked() {
        loadBrowsers() //refresh
    }

    override fun onRetry() {
        loadBrowsers()
    }

    override fun onAttach(view: SecuritySettingsView) {
        super.onAttach(view)
        loadBrowsers()
    }

    /**
     * Each call starts a new subscription, so repeated retries can overlap.
     */
    private fun loadBrowsers() {
        val observable = securitySettingsRepository
                .getRegisteredBrowsers()
                .observeOn(uiScheduler)
                .doOnSubscribe { onClearEvent() }
                .doFinally { onTerminatedEvent() }
        // If the view has detached by the time data arrives, the success lambda returns without
        // building or showing anything.
        observable.subscribe(analytics,
                onError = { showError(it) },
                onSuccess = { updateItems(buildListItems(it, view ?: return@subscribe)) })
    }

    private fun onClearEvent() {
        view?.hideContent()
        view?.showProgressBar()
    }

    private fun onTerminatedEvent() {
        view?.hideProgressBar()
    }

    /**
     * browserItems changes only while a view is attached, so it always matches what the view was
     * last given.
     */
    private fun updateItems(k1: List<BaseItem<*, *>>) {
        view?.let {
            browserItems = k1
            it.showItems(k1)
        }
    }

    private fun showError(e: Throwable) {
        val errorMessage = errorHandler.getErrorMessage(e)
        if (browserItems.isEmpty()) {
            view?.showTitle(errorMessage)
        } else {
            view?.showSnackbar(errorMessage)
        }
    }

    private fun buildListItems(list: RegisteredBrowserList, view: MvpView): List<BaseItem<*, *>> {
        val headerTitle = view.getResourceString(R.string.trusted_browsers_header_message)
        // An empty list yields only the empty-state item with the header text. Otherwise the
        // general header is followed by the per-type summaries.
        return if (list.registeredBrowserList.isEmpty()) {
            listOf(SecuritySettingsEmptyItem(R.drawable.ic_trusted_browsers_empty, headerTitle))
        } else listOf<BaseItem<*, *>>(
                SecuritySettingsGeneralHeaderItem(
                        headerTitle
                )
        ) + buildTrustedBrowserItems(list, view)
    }

    private fun buildTrustedBrowserItems(list: RegisteredBrowserList, view: MvpView): List<TrustedBrowsersSummaryItem> {
        // Keeps one entry per friendly browser type in first-seen order; for example, types A, B,
        // A give A, B. Each type is then replaced by its most recent browser and sorted newest
        // first.
        val uniqueBrowserTypes = list.registeredBrowserList
                .map { it.friendlyBrowserType }
                .distinct()
        return uniqueBrowserTypes.mapNotNull {
            findMostRecentBrowser(list, it)
        }
                .sortedWith(LastLoginComparator())
                .map {
                    TrustedBrowsersSummaryItem(
                            browserType = it.friendlyBrowserType,
                            browserNickName = it.description?.browserNickname ?: "",
                            lastAccessDate = it.lastLoginDate?.formatServerDate() ?: view.getResourceString(R.string.security_settings_unknown),
                            lastAccessLocation = getLocationName(it),
                            registeredBrowserNumber = list.getBrowsers(it.friendlyBrowserType).size
                    )
                }
    }

    private fun getLocationName(browser: RegisteredBrowser?): String {
        return browser?.meta?.lastAccessLocation?.geoInfo?.summary ?: ""
    }

    /**
     * Returns null when the type has no browsers, and mapNotNull then drops it. The first browser
     * seeds the maximum, so even zero or negative timestamps are picked. Only a strictly greater
     * timestamp replaces the current one, so ties keep the earlier browser; for example, 5, 9, 9
     * selects the first 9.
     */
    private fun findMostRecentBrowser(list: RegisteredBrowserList, browserType: String): RegisteredBrowser? {
        var result: RegisteredBrowser? = null
        var maxValue: Long = 0
        for (browser in list.getBrowsers(browserType)) {
            if (result == null) {
                result = browser
                maxValue = result.lastLoginTimeStamp
                continue
            }
            if (maxValue < browser.lastLoginTimeStamp) {
                result = browser
                maxValue = browser.lastLoginTimeStamp
            }
        }
        return result
    }

    /**
     * Swapping the arguments to compareValues reverses ascending order. For example, comparing 9
     * with 5 compares 5 to 9, giving a negative result, so 9 sorts first.
     */
    private class LastLoginComparator : Comparator<RegisteredBrowser> {

        /**
         * Comparison of RegisteredBrowser by last login timestamp, most recent first
         * -1  : left value is more recent
         * 0   : left and right values are equal
         * 1   : right value is more recent
         */
        override fun compare(left: RegisteredBrowser, right: RegisteredBrowser): Int =
                compareValues(right.lastLoginTimeStamp, left.lastLoginTimeStamp)
    }
}
