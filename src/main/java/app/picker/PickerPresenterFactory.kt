/*
 * Keeps the picker items and the selected index, and builds a SelectItemPresenter from them once
 * schedulers and analytics are supplied.
 */
package app.picker

import analytics.AnalyticsTracker
import au.com.valrevan.picker.model.SelectItem
import io.reactivex.Scheduler
import picker.ItemPickerPresenter
import picker.SelectItemPresenter

class PickerPresenterFactory(
    private val items: ArrayList<SelectItem>, private val selectedIndex: Int
) {

    fun createPresenter(
        uiScheduler: Scheduler, ioScheduler: Scheduler, analytics: AnalyticsTracker
    ): ItemPickerPresenter {
        // Every presenter from this factory gets the same held items and index.
        return SelectItemPresenter(uiScheduler, ioScheduler, analytics, items, selectedIndex)
    }

}
