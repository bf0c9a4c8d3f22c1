/*
 * Drives the trusted-browser screen by loading registered browsers from the repository, turning
 * those that match the screen title into a header and detail items, and pushing them to the
 * attached view. The items list is the shared state. Revoke actions rewrite it as soon as their
 * request is subscribed, before the server answers. Every revoke or nickname request then reloads
 * the list from the repository when it ends, whether it succeeded or failed. Results are observed
 * on uiScheduler, so view calls and item updates run there. A load starts on attach, onAction and
 * refresh.
 */
package app.registeredapps

import analytics.AnalyticsTracker
import analytics.events.BrowserRevokeAllEvent
import analytics.events.BrowserRevokeEvent
import analytics.events.EditNicknameEvent
import app.error.BaseErrorHandler
import app.security.view.ScreenView
import app.util.FormatUtils
import app.util.geoInfo
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowserDetailsHeaderItem
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowserDetailsItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowserList
import au.com.valrevan.widget.ToastHelper.ToastType
import io.reactivex.Scheduler
import securitysettings.data.SecuritySettingsDataSource

internal class TrustedBrowsersPresenterImpl(
    securitySettingsRepository: SecuritySettingsDataSource,
    errorHandler: BaseErrorHandler,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
) : SecurityActionPresenter() {

    private val repository = securitySettingsRepository

    private val errorHandler = errorHandler

    private val uiScheduler = uiScheduler

    private val analytics = analytics

    /**
     * The init block sets this to an empty list, so it is always assigned. showError uses its
     * emptiness to tell a first-load failure from a later one.
     */
    private lateinit var items: List<BaseItem<*, *>>

    init {
        items = listOf()
    }

    /**
     * Flags every browser item and leaves the header untouched before re-rendering.
     */
    private fun markAllRevoked() {
        items = items.map {
            when (it) {
                is TrustedBrowserDetailsItem -> it.copyAsRevoked()
                else -> it
            }
        }
        view?.showItems(items)
    }

    /**
     * Only the item with a matching fingerprint is flagged; if none matches, the list is
     * re-rendered unchanged.
     */
    private fun markRevoked(fingerprint: String) {
        items = items.map {
            when (it) {
                is TrustedBrowserDetailsItem -> if (it.fingerprint == fingerprint) it.copyAsRevoked() else it
                else -> it
            }
        }
        view?.showItems(items)
    }

    /**
     * Rebuilds the item from its wrapped data and passes true as the final argument, where
     * buildBrowserItems passes false.
     */
    private fun TrustedBrowserDetailsItem.copyAsRevoked(): TrustedBrowserDetailsItem {
        return TrustedBrowserDetailsItem(
            this.item.fingerprint,
            this.item.browserFriendlyName,
            this.item.browserNickName,
            this.item.lastAccessDate,
            this.item.lastAccessLocation,
            this.item.registrationDate,
            this.item.registrationLocation,
            true
        )
    }

    private fun updateItems(newItems: List<BaseItem<*, *>>) {
        items = newItems
        view?.showItems(items)
    }

    /**
     * Each call starts a fresh subscription. Progress is shown on subscribe and hidden in
     * doFinally on both success and failure.
     */
    private fun loadRegisteredBrowsers() {
        val observable = repository.getRegisteredBrowsers()
            .observeOn(uiScheduler)
            .doOnSubscribe {
                view?.showProgressBar()
                view?.hideContent()
                view?.showSuccess()
            }
            .doFinally {
                view?.hideProgressBar()
                view?.showPrompt()
            }

        observable.subscribe(analytics, onError = { showError(it) }, onSuccess = {
            view?.run {
                // If the repository returns no browsers at all, the view's own no-argument
                // showError runs. If browsers exist but none match the screen title, the screen
                // closes. Otherwise the items are rebuilt.
                when {
                    it.registeredBrowserList.isEmpty() -> showError()
                    it.getBrowsers(getScreenTitle()).isEmpty() -> closeScreen()
                    else -> {
                        showRetry()
                        updateItems(buildItems(it, this))
                    }
                }
            }
        })
    }

    /**
     * Puts the header first, then one detail item per browser whose type matches the screen title.
     */
    private fun buildItems(list: RegisteredBrowserList, view: ScreenView) : MutableList<BaseItem<*, *>> {
        val items : MutableList<BaseItem<*, *>> = mutableListOf()
        items.add(TrustedBrowserDetailsHeaderItem(view.getScreenTitle()))
        items.addAll(buildBrowserItems(list, view.getScreenTitle(), view))
        return items
    }

    private fun buildBrowserItems(list: RegisteredBrowserList, browserType: String, view: ScreenView): List<TrustedBrowserDetailsItem> {
        return list.getBrowsers(browserType).map {
            // Missing meta or geo data falls back to empty location summaries below.
            val lastAccess = it.meta?.lastAccessLocation?.geoInfo
            val location = it.meta?.location?.geoInfo

            // A missing nickname gives a friendly name built from the browser type and an empty
            // nickname, and a missing date gives the unknown string. Last access uses the default
            // server-date format; registration uses the dd MMM yyyy pattern.
            TrustedBrowserDetailsItem(
                fingerprint = it.fingerprint ?: "",
                browserFriendlyName = it.description?.browserNickname
                        ?: view.getResourceString(R.string.trusted_browsers_friendly_name,
                            it.friendlyBrowserType),
                browserNickName = it.description?.browserNickname ?: "",
                lastAccessDate = it.lastLoginDate?.let { date -> with(FormatUtils) { date.formatServerDate() } }
                        ?: view.getResourceString(R.string.security_settings_unknown),
                lastAccessLocation = lastAccess?.summary ?: "",
                registrationDate = it.createdDate?.let { date -> with(FormatUtils) { date.formatServerDate("dd MMM yyyy", false) } }
                        ?: view.getResourceString(R.string.security_settings_unknown),
                registrationLocation = location?.summary ?: "",
                false
            )
        }
    }

    private fun showError(throwable: Throwable) {
        val errorMessage = errorHandler.getErrorMessage(throwable)
        // With no items yet, nothing is on screen, so the message goes into the title area with a
        // cancel action. Otherwise an error dialog appears over the existing list.
        if (items.isEmpty()) {
            view?.run {
                showTitle(errorMessage)
                showCancel()
            }
        } else {
            view?.showDialog(errorMessage, ToastType.ERROR)
        }
    }

    /**
     * Counts detail items only, which excludes the header but includes items already flagged
     * revoked.
     */
    private fun hasSingleBrowser() : Boolean {
        val browsers = items.filterIsInstance<TrustedBrowserDetailsItem>()
        return browsers.size == 1
    }

    private fun collectFingerprints() : List<String> {
        val browsers = items.filterIsInstance<TrustedBrowserDetailsItem>()
        return browsers.map { it.fingerprint }
    }

    private fun closeScreen() {
        view?.close()
    }

    override fun close() {
        closeScreen()
    }

    override fun onAction() {
        loadRegisteredBrowsers()
    }

    /**
     * The list is reloaded in doFinally whether the update succeeds or fails. The analytics event
     * is tracked on submission, not on success.
     */
    override fun submit(fingerprint: String, nickname: String) {
        val observable = repository.updateBrowserNickname(fingerprint, nickname)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                view?.hideContent()
                view?.showProgressBar()
            }
            .doFinally {
                view?.hideProgressBar()
                loadRegisteredBrowsers()
            }

        observable.subscribe(analytics,
            onError = {
                showError(it)
            }, onComplete = {
                view?.run {
                    showDialog(getResourceString(R.string.trusted_browsers_nickname_updated), ToastType.SUCCESS)
                }
            })

        analytics.trackEvent(EditNicknameEvent)
    }

    /**
     * Revokes every browser in the current items. Fingerprints are collected before the request,
     * and all items are flagged on subscribe, so a later error goes to the dialog path of
     * showError.
     */
    override fun onSelect(browserType: String) {
        val observable = repository.revokeAllTrustedBrowsers(collectFingerprints())
            .observeOn(uiScheduler)
            .doOnSubscribe {
                markAllRevoked()
                view?.showSuccess()
            }
            .doFinally {
                loadRegisteredBrowsers()
            }

        observable.subscribe(analytics,
            onError = {
                showError(it)
            }, onComplete = {
                view?.run {
                    showDialog(getResourceString(R.string.trusted_browsers_revoked), ToastType.SUCCESS)
                }
            })

        analytics.trackEvent(BrowserRevokeAllEvent)
    }

    /**
     * Revokes the one browser with this fingerprint; browserName is used only for the analytics
     * event.
     */
    override fun onEdit(fingerprint: String, browserName: String) {
        val observable = repository.revokeTrustedBrowser(fingerprint)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                markRevoked(fingerprint)
            }
            .doFinally {
                loadRegisteredBrowsers()
            }

        observable.subscribe(analytics,
            onError = {
                showError(it)
            }, onComplete = {
                view?.run {
                    // This reads the items before the reload replaces them, so they still include
                    // the item just flagged; a list that held one browser gets
                    // trusted_browsers_revoked.
                    showDialog(getResourceString(
                        if (hasSingleBrowser()) R.string.trusted_browsers_revoked else R.string.trusted_browser_revoked
                    ), ToastType.SUCCESS)
                }
            })

        analytics.trackEvent(BrowserRevokeEvent(browserName))
    }

    override fun refresh() {
        loadRegisteredBrowsers()
    }

    /**
     * Each attach triggers a fresh load after the base attach.
     */
    override fun onAttach(view: ScreenView) {
        super.onAttach(view)
        loadRegisteredBrowsers()
    }
}
