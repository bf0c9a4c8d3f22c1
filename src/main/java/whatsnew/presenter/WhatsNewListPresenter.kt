/*
 * Presenter for the What's New list screen. loadWhatsNew attaches the view, fetches the list from
 * the repository, keeps the latest items and shows them, then ties dark mode to whether swiping is
 * enabled. Closing, refreshing, and acting on either of two known item ids all mark the kept item
 * ids as seen in the repository and close the view.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import app.whatsnew.WhatsNewView
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import events.AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.Scheduler
import whatsnew.data.WhatsNewRepository

class WhatsNewListPresenter(
        private val whatsNewUIStatusModel: WhatsNewUIStatusModel,
        private val whatsNewRepository: WhatsNewRepository,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        appVersion: String
) : WhatsNewListPresenterBase() {

    private var whatsNewItems: List<WhatsNewItem>? = null

    /**
     * Constructing the presenter logs the display event once, before any view is attached.
     */
    init {
        analytics.trackEvent(AnalyticsEvent.WhatsNewDisplayed(appVersion))
    }

    // Marks the shown items as seen and closes the screen.
    private fun dismissWhatsNew() {
        subscribe(createWhatsNewRequest(), analytics, true)
        view?.close()
    }

    private fun createWhatsNewRequest(): Completable {
        // If the screen is dismissed before the list arrives, the items are still null and an
        // empty id list is sent.
        val versionIds = whatsNewItems?.map { it.id } ?: emptyList()
        return whatsNewRepository.markWhatsNewAsSeen(versionIds)
    }

    private fun observeDarkMode() {
        val darkMode = whatsNewUIStatusModel.isDarkModeObservable.observeOn(uiScheduler)
        darkMode.subscribe(analytics) { isDarkMode ->
           view?.setSwipeEnabled(isDarkMode)
        }
    }

    override fun loadWhatsNew(view: WhatsNewView, forceRefresh: Boolean) {
        super.onAttach(view)
        val whatsNew = whatsNewRepository.getWhatsNewList(forceRefresh).subscribeOn(uiScheduler).observeOn(uiScheduler)
        whatsNew.subscribe(analytics) { whatsNewList: List<WhatsNewItem> ->
            whatsNewItems = whatsNewList
            view.updateContent(whatsNewList)
        }
        observeDarkMode()
    }

    /**
     * Ids other than these two are ignored, and the screen stays open.
     */
    override fun onWhatsNewItemAction(whatsNewId: String) {
        if (whatsNewId == "whatsNewWallPaper") {
            view?.showEmptyState()
            dismissWhatsNew()
        } else if (whatsNewId == "whatsNewBrowserRego") {
            view?.hideLoading()
            dismissWhatsNew()
        }
    }

    override fun onClose() {
        dismissWhatsNew()
    }

    override fun onRefresh() {
        dismissWhatsNew()
    }
}
