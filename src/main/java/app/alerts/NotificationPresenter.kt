package app.alerts

import app.alerts.view.NotificationView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.notification.model.Alert

/**
 * Presenter containing logic for the notification view.
 */
abstract class NotificationPresenter : Presenter<NotificationView>() {
    /**
     * Select a specific tab.
     */
    abstract fun selectTab(selectedTabPosition: Int)

    /**
     * Handles a search for the given text.
     */
    abstract fun onSearch(searchText: String)

    /**
     * Called when a page is selected.
     */
    abstract fun onPageSelected(pageSelected: Int)

    /**
     * Called when an alert has been selected.
     */
    abstract fun onAlertSelected(alertSelected: Alert)

    /**
     * Called when the content should be refreshed.
     */
    abstract fun onRefresh()

    /**
     * Called when an item is clicked.
     */
    abstract fun onClick(currentPosition: Int)

}
